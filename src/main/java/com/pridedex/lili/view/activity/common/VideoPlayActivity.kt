/*
 * Holds one player view for the activity's whole life: onCreate finds it, points it at the url
 * extra, turns on looping and starts it, and onDestroy releases it.
 */
package com.pridedex.lili.view.activity.common

import android.os.Bundle
import com.foundation.base.mvp.CommonActivity
import com.pridedex.interfaces.presenter.IVideoPlayPresenter
import com.pridedex.interfaces.router.IRouterManager
import com.pridedex.interfaces.support.ICheckSupport
import com.pridedex.interfaces.support.IDynamicActionSupport
import com.pridedex.interfaces.support.IImSupport
import com.pridedex.interfaces.support.ILoginSupport
import com.wcn.yinian.R
import com.yc.video.player.VideoPlayer

/** "ui/video/play": plays the video at the "url" extra over the whole screen, looping. */
class VideoPlayActivity : CommonActivity() {
    lateinit var routerService: IRouterManager

    lateinit var checkService: ICheckSupport

    lateinit var loginService: ILoginSupport

    lateinit var videoPlayPresenter: IVideoPlayPresenter

    lateinit var imService: IImSupport

    lateinit var dynamicActionSupport: IDynamicActionSupport

    private lateinit var player: VideoPlayer<*>

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_video_play)
        player = findViewById(R.id.video_player)
        player.setUrl(intent.getStringExtra("url"))
        player.setLooping(true)
        player.start()
    }

    override fun onDestroy() {
        // Release comes before super.onDestroy so playback stops before the activity's own
        // teardown; player is always set by then, since onCreate assigned it.
        player.release()
        super.onDestroy()
    }
}
