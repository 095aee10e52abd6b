package com.pridedex.lili.utils

import android.content.Context
import android.content.pm.PackageManager

/**
 * Whether the companion protection app is installed. Its package is named by the manifest
 * meta-data "protect_app_package"; a build that names none has no such app.
 */
object ProtectAppChecker {
    fun isInstalled(context: Context): Boolean {
        val info = context.packageManager.getApplicationInfo(context.packageName, PackageManager.GET_META_DATA)
        val protectPackage = info.metaData?.getString("protect_app_package") ?: return false
        return try {
            context.packageManager.getPackageInfo(protectPackage, 0)
            true
        } catch (e: PackageManager.NameNotFoundException) {
            false
        }
    }
}
