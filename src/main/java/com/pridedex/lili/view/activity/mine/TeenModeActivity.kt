package com.pridedex.lili.view.activity.mine

import android.os.Bundle
import android.widget.TextView
import com.foundation.base.mvp.CommonActivity
import com.pridedex.interfaces.support.ILoginSupport

/** The teen-mode page of the "mine" tab. */
class TeenModeActivity : CommonActivity() {
    lateinit var loginService: ILoginSupport

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(TextView(this).apply { text = "青少年模式" })
    }
}
