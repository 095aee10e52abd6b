package com.pridedex.lili.view.activity.mine

import android.os.Bundle
import android.view.View
import android.widget.TextView
import com.blankj.utilcode.util.SPStaticUtils
import com.foundation.base.mvp.CommonActivity
import com.pridedex.interfaces.support.ILoginSupport
import com.suke.widget.SwitchButton
import com.wcn.yinian.R

/** The teen-mode page of the "mine" tab: its switch keeps "teen_mode", which TeenModeGate reads. */
class TeenModeActivity : CommonActivity() {
    lateinit var loginService: ILoginSupport

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_teen_mode)
        findViewById<View>(R.id.ll_back).setOnClickListener { finish() }
        findViewById<TextView>(R.id.fbvd6).text = "未成年模式"
        findViewById<SwitchButton>(R.id.sw_teen_mode).apply {
            isChecked = SPStaticUtils.getBoolean("teen_mode")
            setOnCheckedChangeListener { _, on -> SPStaticUtils.put("teen_mode", on) }
        }
    }
}
