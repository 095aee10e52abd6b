package com.foundation.base.utils

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import androidx.appcompat.app.AlertDialog

/** Click guard, account ids and the install-app prompt under renamed names. */
@Suppress("ClassName")
object pdf4 {
    private const val WECHAT_PACKAGE = "com.tencent.mm"
    private const val ALIPAY_PACKAGE = "com.eg.android.AlipayGphone"

    /** Click guard; see [ClickUtils]. */
    @JvmStatic
    fun zroae(): Boolean = ClickUtils.isFastClick()

    /** Click guard with a window of [windowMs]; see [ClickUtils]. */
    @JvmStatic
    fun cwg4e(windowMs: Long): Boolean = ClickUtils.isFastClick(windowMs)

    /** The customer-service account id, or null; see [AppUtils.getCustomerServiceId]. */
    @JvmStatic
    fun ibov6b(): String? = AppUtils.getCustomerServiceId()

    /** The system (official) account id, "" when unknown; see [ServiceIds]. */
    @JvmStatic
    fun cc7d(): String = ServiceIds.officialAccountId()

    /**
     * Asks whether to install a missing app (type 1 WeChat, otherwise Alipay) with [message]; on
     * yes it opens the app's page in the app store.
     */
    @JvmStatic
    fun crob2(activity: Activity, type: Int, message: String) {
        if (activity.isFinishing) return
        val packageName = if (type == 1) WECHAT_PACKAGE else ALIPAY_PACKAGE
        AlertDialog.Builder(activity)
            .setTitle("温馨提示")
            .setMessage(message)
            .setNegativeButton("取消", null)
            .setPositiveButton("立即安装") { _, _ ->
                val intent = Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$packageName"))
                try {
                    activity.startActivity(intent)
                } catch (e: ActivityNotFoundException) {
                    // No app store on this device.
                }
            }
            .show()
    }
}
