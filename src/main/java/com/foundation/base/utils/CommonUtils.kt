/*
 * Passes click checks, account ids, the official name and count formatting on to the shared
 * helpers, and reads the app's version name.
 */
package com.foundation.base.utils

import android.content.Context
import android.content.pm.PackageManager

object CommonUtils {
    @JvmStatic
    fun isFastClick(): Boolean = ClickUtils.isFastClick()

    @JvmStatic
    fun isFastClickIn(windowMs: Long): Boolean = ClickUtils.isFastClick(windowMs)

    /**
     * This is the same check as isFastClickIn. It uses the one app-wide window in ClickUtils, so
     * an accepted click elsewhere makes this one count as fast.
     */
    @JvmStatic
    fun isFastDoubleClick(windowMs: Long): Boolean = ClickUtils.isFastClick(windowMs)

    @JvmStatic
    fun getOfficialId(): String = ServiceIds.officialAccountId()

    @JvmStatic
    fun getOfficialName(): String = SavedSettings.systemUserName()

    @JvmStatic
    fun getServiceId(): String? = ServiceIds.serviceAccountId()

    @JvmStatic
    fun getSystemUserId(): String = ServiceIds.officialAccountId()

    /**
     * Widens the float to a double first. For example, 1500f gives "1.5k".
     */
    @JvmStatic
    fun prettyCount(value: Float): String = NumberUtils.prettyCount(value.toDouble())

    /** The app's versionName, or "" when it cannot be read. */
    @JvmStatic
    fun getVersionName(context: Context): String = try {
        context.packageManager.getPackageInfo(context.packageName, 0).versionName ?: ""
    } catch (e: PackageManager.NameNotFoundException) {
        ""
    }
}
