package com.pridedex.lili.view.activity.mine

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.core.view.isVisible
import com.foundation.base.mvp.CommonActivity
import com.foundation.base.utils.CommonUtils
import com.pridedex.interfaces.base.IConfigManager
import com.pridedex.interfaces.presenter.ICertifyPresenter
import com.pridedex.interfaces.router.IRouterManager
import com.pridedex.interfaces.support.ILoginSupport
import com.pridedex.interfaces.support.IWxSupport
import com.wcn.yinian.R

/**
 * My certifications: the real-person status and the way to the ID-card certification. Logging out
 * is offered unless the caller passes hideLogout (the Mine tab does).
 */
class MyCertificationActivity : CommonActivity() {
    lateinit var wxService: IWxSupport
    lateinit var certifyPresenter: ICertifyPresenter
    lateinit var routerService: IRouterManager
    lateinit var loginService: ILoginSupport

    /** Nothing in the app provides a config manager yet, so this stays null. */
    @JvmField
    var configService: IConfigManager? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_my_certification)
        findViewById<View>(R.id.ll_back).setOnClickListener { finish() }
        findViewById<TextView>(R.id.fbvd6).text = "我的认证"
        findViewById<View>(R.id.tv_id_card).setOnClickListener {
            if (CommonUtils.isFastClickIn(1000)) return@setOnClickListener
            routerService.routeToActivityForResult(this, "ui/idcard/certify", 2)
        }
        val logout = findViewById<View>(R.id.tv_logout)
        logout.isVisible = !intent.getBooleanExtra("hideLogout", false)
        logout.setOnClickListener { loginService.logout() }
    }

    override fun onResume() {
        super.onResume()
        findViewById<TextView>(R.id.tv_real_status).text =
            if (loginService.client?.real_people == true) "已认证" else "未认证"
    }
}
