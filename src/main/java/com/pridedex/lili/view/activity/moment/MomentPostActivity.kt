package com.pridedex.lili.view.activity.moment

import android.os.Bundle
import android.view.View
import android.widget.EditText
import com.foundation.base.mvp.CommonActivity
import com.pridedex.interfaces.presenter.IMomentPostPresenter
import com.pridedex.interfaces.support.ILoginSupport
import com.pridedex.interfaces.view.IMomentPostActivity
import com.wcn.yinian.R

/** "ui/post/moment": writes a text moment and posts it. */
class MomentPostActivity : CommonActivity(), IMomentPostActivity {
    lateinit var loginService: ILoginSupport

    lateinit var postPresenter: IMomentPostPresenter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_moment_post)
        createCenterTitle("发布动态")
        postPresenter.onCreate(this)
        findViewById<View>(R.id.tv_post).setOnClickListener {
            val content = findViewById<EditText>(R.id.et_content).text.toString().trim()
            if (content.isEmpty()) showToast("请输入动态内容") else postPresenter.postMoment(content)
        }
    }

    override fun onPostResult(success: Boolean, message: String) {
        showToast(message)
        if (success) finish()
    }

    override fun onDestroy() {
        postPresenter.onDestroy(this)
        super.onDestroy()
    }
}
