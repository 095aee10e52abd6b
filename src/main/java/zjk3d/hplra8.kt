package zjk3d

import android.content.Context
import android.net.Uri
import audio.AudioPlayerCallback
import audio.AudioPlayerManager

/**
 * AudioPlayerManager under its renamed name: df70() is getInstance(), uabu2f(..) is startPlay(..),
 * nqh67() is stopPlay().
 */
class hplra8 private constructor() {
    fun uabu2f(context: Context, uri: Uri, callback: AudioPlayerCallback?) {
        AudioPlayerManager.getInstance().startPlay(context, uri, callback)
    }

    fun nqh67() {
        AudioPlayerManager.getInstance().stopPlay()
    }

    companion object {
        private val shared = hplra8()

        @JvmStatic
        fun df70(): hplra8 = shared
    }
}
