/*
 * Sets the launcher icon badge count on a few vendors' devices and remembers the last value set.
 * setCount normalizes the count, stores it in lastCount, and picks a path by manufacturer name: a
 * content-provider call for Huawei and Honor, or a broadcast for Samsung. Other brands get no
 * launcher call. For Xiaomi, the count reaches the badge only through applyToNotification, which
 * defaults to lastCount. Every vendor call swallows any Throwable.
 */
package com.pridedex.lili.utils

import android.app.Notification
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle

/**
 * 按各厂商协议设置桌面角标：Huawei/Honor 通过 launcher 的 ContentProvider，Samsung 通过广播，
 * 小米/红米在通知上设置消息数。
 */
object BadgeHelper {

    @Volatile
    var lastCount = 0
        private set

    /**
     * Null or negative becomes 0, so -3 gives 0 and 5 stays 5.
     */
    fun normalize(count: Int?): Int = if (count == null || count < 0) 0 else count

    fun setCount(context: Context?, count: Int?) {
        val app = context?.applicationContext ?: return
        val n = normalize(count)
        lastCount = n
        try {
            when {
                isHuawei() -> huaweiLike(app, n, "content://com.huawei.android.launcher.settings/badge/")
                isHonor() -> {
                    // Honor launchers are tried with their own authority first and fall back to
                    // the Huawei one if that call reports failure.
                    if (!huaweiLike(app, n, "content://com.hihonor.android.launcher.settings/badge/")) {
                        huaweiLike(app, n, "content://com.huawei.android.launcher.settings/badge/")
                    }
                }
                isSamsung() -> samsung(app, n)
                else -> {}
            }
        } catch (_: Throwable) {
        }
    }

    fun applyToNotification(notification: Notification?, count: Int = lastCount) {
        if (notification == null) return
        try {
            notification.number = count
            // 小米/红米通过反射设置 extraNotification 的消息数（编译不依赖）
            if (isXiaomi()) {
                // Uses reflection on a vendor field and method; on ROMs without them, the lookup
                // throws and is swallowed.
                val extra = notification.javaClass.getDeclaredField("extraNotification").get(notification) ?: return
                extra.javaClass.getDeclaredMethod("setMessageCount", Int::class.javaPrimitiveType).invoke(extra, count)
            }
        } catch (_: Throwable) {
        }
    }

    /**
     * Lowercased so that a value such as "HUAWEI" matches. Because the checks use contains, the
     * order of branches in setCount decides which path a name matching several brands takes.
     */
    private val brand: String
        get() = (Build.MANUFACTURER ?: "").lowercase()

    fun isHonor(): Boolean = brand.contains("honor")

    fun isHuawei(): Boolean = brand.contains("huawei")

    fun isSamsung(): Boolean = brand.contains("samsung")

    fun isXiaomi(): Boolean = brand.contains("xiaomi") || brand.contains("redmi")

    private fun huaweiLike(ctx: Context, count: Int, authorityUri: String): Boolean {
        return try {
            // Returns false without making a call when the app has no launcher activity, which
            // lets the Honor path try the Huawei authority.
            val clsName = launcherClass(ctx) ?: return false
            val extra = Bundle().apply {
                putString("package", ctx.packageName)
                putString("class", clsName)
                putInt("badgenumber", count)
            }
            ctx.contentResolver.call(Uri.parse(authorityUri), "change_badge", null, extra)
            true
        } catch (_: Throwable) {
            false
        }
    }

    private fun samsung(ctx: Context, count: Int) {
        val clsName = launcherClass(ctx) ?: return
        ctx.sendBroadcast(
            Intent("android.intent.action.BADGE_COUNT_UPDATE").apply {
                putExtra("badge_count", count)
                putExtra("badge_count_package_name", ctx.packageName)
                putExtra("badge_count_class_name", clsName)
            }
        )
    }

    private fun launcherClass(ctx: Context): String? =
        ctx.packageManager.getLaunchIntentForPackage(ctx.packageName)?.component?.className
}
