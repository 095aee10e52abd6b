package com.pridedex.lili.view.activity.common

import android.os.Bundle
import android.view.View
import com.foundation.base.mvp.CommonActivity
import com.pridedex.interfaces.presenter.IVideoBusyPresenter
import com.pridedex.interfaces.support.IImSupport
import com.pridedex.interfaces.support.ILoginSupport
import com.wcn.yinian.R

/**
 * "ui/busy/video": the user called (extra targetId) is in another call. 给TA留言 opens the chat
 * with them instead; 知道了 closes the screen.
 */
class BusyVideoActivity : CommonActivity() {
    lateinit var imService: IImSupport
    lateinit var videoBusyPresenter: IVideoBusyPresenter
    lateinit var loginService: ILoginSupport

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_busy_video)
        val targetId = intent.getStringExtra("targetId").orEmpty()
        findViewById<View>(R.id.tv_leave_message).setOnClickListener {
            imService.startConversation(this, targetId)
            finish()
        }
        findViewById<View>(R.id.tv_busy_close).setOnClickListener { finish() }
    }
}
