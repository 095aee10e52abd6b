package com.foundation.base.utils

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.appcompat.app.AlertDialog

object AppUtils {
    private const val WECHAT_PACKAGE = "com.tencent.mm"
    private const val ALIPAY_PACKAGE = "com.eg.android.AlipayGphone"

    @JvmStatic
    @JvmOverloads
    fun isFastClick(windowMs: Long = ClickUtils.DEFAULT_WINDOW_MS): Boolean =
        ClickUtils.isFastClick(windowMs)

    @JvmStatic
    fun getSystemUserId(): String = ServiceIds.officialAccountId()

    @JvmStatic
    fun getCustomerServiceId(): String? = SavedSettings.customerServiceId()

    /** The customer-service phone number from the saved settings, or null. */
    @JvmStatic
    fun getServicePhone(): String? = SavedSettings.servicePhone()

    /** Opens the dialer with [phone] filled in; the user places the call. */
    @JvmStatic
    fun callPhone(context: Context, phone: String?) {
        if (phone.isNullOrBlank()) return
        val intent = Intent(Intent.ACTION_DIAL, Uri.parse("tel:$phone"))
        if (context !is android.app.Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        try {
            context.startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            // No dialer on this device.
        }
    }

    /**
     * Asks whether to install a missing app (type 1 WeChat, otherwise Alipay) with [message]; on
     * yes it opens the app's page in the app store.
     */
    @JvmStatic
    fun showInstallAppDialog(activity: Activity, type: Int, message: String) {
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
