/*
 * Takes a greeting text and saves it through greetingPresenter, which reports back in
 * onGreetingSet. The screen closes only on success; otherwise the message is shown and the input
 * is kept.
 */
package com.pridedex.lili.view.activity.mine

import android.os.Bundle
import android.view.View
import android.widget.EditText
import com.foundation.base.mvp.CommonActivity
import com.pridedex.interfaces.presenter.IGreetingPresenter
import com.pridedex.interfaces.router.IRouterManager
import com.pridedex.interfaces.view.IGreetingActivity
import com.wcn.yinian.R

/** "ui/greeting/record": the greeting the user's greetings carry, kept on the server. */
class GreetingActivity : CommonActivity(), IGreetingActivity {
    lateinit var greetingPresenter: IGreetingPresenter

    lateinit var routerService: IRouterManager

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_greeting)
        createCenterTitle("招呼语")
        greetingPresenter.onCreate(this)
        findViewById<View>(R.id.tv_save).setOnClickListener {
            val text = findViewById<EditText>(R.id.et_greeting).text.toString().trim()
            // The check uses the trimmed text, so input made only of whitespace counts as empty
            // and sends no request.
            if (text.isEmpty()) showToast("请输入招呼语") else greetingPresenter.setGreeting(text)
        }
    }

    override fun onGreetingSet(success: Boolean, message: String) {
        showToast(message)
        if (success) finish()
    }

    override fun onDestroy() {
        // Here the presenter is detached before super.onDestroy rather than after it.
        greetingPresenter.onDestroy(this)
        super.onDestroy()
    }
}
