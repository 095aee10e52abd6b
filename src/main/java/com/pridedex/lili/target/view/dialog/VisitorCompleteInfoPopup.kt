package com.pridedex.lili.target.view.dialog

import android.app.Activity
import android.view.View
import com.foundation.base.mvp.ComponentUtils
import com.foundation.base.utils.XClickUtils
import com.lxj.xpopup.core.CenterPopupView
import com.lxj.xpopup.util.XPopupUtils
import com.pridedex.interfaces.router.IRouterManager
import com.wcn.yinian.R
import javax.inject.Inject

/**
 * Asks a visitor (audit mode) to complete the profile: 去完善 opens the profile editor
 * ("ui/info/edit"), 暂不 closes it.
 */
class VisitorCompleteInfoPopup(private val activity: Activity) : CenterPopupView(activity) {
    @Inject
    lateinit var routerService: IRouterManager

    override fun getImplLayoutId(): Int = R.layout.popup_goto_complete_info

    override fun getMaxWidth(): Int = (XPopupUtils.getAppWidth(context) * 0.8f).toInt()

    override fun onCreate() {
        super.onCreate()
        // routerService is lateinit; it is set here, before any tap can read it.
        ComponentUtils.inject(this, context)
        findViewById<View>(R.id.tv_cancel).setOnClickListener { dismiss() }
        findViewById<View>(R.id.tv_confirm).setOnClickListener {
            if (XClickUtils.isFastClick()) return@setOnClickListener
            dismiss()
            routerService.routeToPath(activity, "ui/info/edit")
        }
    }
}
