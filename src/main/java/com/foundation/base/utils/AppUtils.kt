package com.foundation.base.utils

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri

object AppUtils {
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
}
