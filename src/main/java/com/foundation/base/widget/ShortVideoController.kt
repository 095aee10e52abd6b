package com.foundation.base.widget

import android.content.Context
import android.widget.ImageView
import com.yc.video.controller.BaseVideoController
import com.yc.video.player.VideoPlayer

/**
 * The controller over a short video: a cover picture ([thumb]) until the video plays, and a listener
 * for the player's play states (the VideoPlayer.STATE_* values).
 */
class ShortVideoController(context: Context) : BaseVideoController(context) {

    val thumb: ImageView = ImageView(context).apply { scaleType = ImageView.ScaleType.CENTER_CROP }

    private var playStateListener: ((Int) -> Unit)? = null

    init {
        addView(thumb, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
    }

    fun setPlayStateListener(listener: (Int) -> Unit) {
        playStateListener = listener
    }

    override fun onPlayStateChanged(playState: Int) {
        when (playState) {
            VideoPlayer.STATE_PLAYING -> thumb.visibility = GONE
            VideoPlayer.STATE_IDLE -> thumb.visibility = VISIBLE
        }
        playStateListener?.invoke(playState)
    }
}
