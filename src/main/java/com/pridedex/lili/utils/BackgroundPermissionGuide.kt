/*
 * Decides whether to show a confirm popup asking the user to enable notifications or
 * battery-optimization exemption, and shows it on the main thread over the top activity.
 * onMessageReceived is the entry point: it reads the saved count and last-shown time from
 * SharedPreferences and passes them to shouldShow, which uses isMissingAny's check of the real
 * system state. An in-memory flag plus the stored count and timestamp limit the popup to once per
 * process, at most three times in total, and at least 48 hours apart.
 */
package com.pridedex.lili.utils

import android.app.Activity
import android.content.Context
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.os.PowerManager
import androidx.core.app.NotificationManagerCompat
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.SPStaticUtils
import popup.PopupKit

/**
 * 通知或电池优化未开启时，提示一次跳转系统设置。
 * 约束：本次进程只触发一次；通过 SharedPreferences 控制时间间隔与次数；须有 Activity 可展示弹窗；审核模式下不提示。
 */
object BackgroundPermissionGuide {

    private const val SP_LAST = "bg_permission_guide_last_ms"
    private const val SP_COUNT = "bg_permission_guide_count"
    private const val MIN_INTERVAL_MS = 48L * 60L * 60L * 1000L
    private const val MAX_TIMES = 3

    /**
     * Checked both before and after posting to the main thread, because several calls can be
     * queued before the first one sets it.
     */
    @Volatile
    private var shownThisProcess = false

    fun isMissingAny(context: Context): Boolean {
        val nm = NotificationManagerCompat.from(context)
        val notifOk = nm.areNotificationsEnabled()
        if (!notifOk) return true
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            val pm = context.getSystemService(Context.POWER_SERVICE) as? PowerManager
            // A missing PowerManager counts as fine, so only an app confirmed as not exempt
            // triggers the prompt.
            val batteryOk = pm?.isIgnoringBatteryOptimizations(context.packageName) ?: true
            if (!batteryOk) return true
        }
        return false
    }

    /**
     * @param openSettings 用户点击“去设置”后执行
     */
    fun onMessageReceived(auditMode: Boolean, openSettings: (Activity) -> Unit) {
        if (shownThisProcess) return

        Handler(Looper.getMainLooper()).post {
            if (shownThisProcess) return@post
            val activity = ActivityUtils.getTopActivity() ?: return@post
            if (activity.isFinishing) return@post

            val count = SPStaticUtils.getInt(SP_COUNT, 0)
            val last = SPStaticUtils.getLong(SP_LAST, 0L)
            val now = System.currentTimeMillis()
            if (!shouldShow(count, last, now, auditMode, isMissingAny(activity))) return@post

            // The flag and counters are written before the popup is built, so a show that throws
            // still uses up one of the allowed times.
            shownThisProcess = true
            SPStaticUtils.put(SP_COUNT, count + 1)
            SPStaticUtils.put(SP_LAST, System.currentTimeMillis())

            try {
                PopupKit.PopupBuilder(activity)
                    .asConfirm(
                        "别错过TA的消息",
                        "检测到通知或后台运行权限没有完全开启，App 在后台时可能收不到新消息。花 1 分钟设置一下？",
                        "暂不",
                        "去设置",
                        {
                            openSettings(activity)
                        },
                        { },
                        false
                    ).show()
            } catch (_: Exception) {
                // 弹窗展示失败时忽略
            }
        }
    }

    fun shouldShow(
        count: Int,
        lastMs: Long,
        nowMs: Long,
        auditMode: Boolean,
        missingAny: Boolean,
    ): Boolean {
        if (auditMode || !missingAny) return false
        if (count >= MAX_TIMES) return false
        // No stored time means this is the first showing. Otherwise, with the last showing at hour
        // 0, a check at hour 47 returns false and a check at hour 48 returns true.
        if (lastMs <= 0L) return true
        return nowMs - lastMs >= MIN_INTERVAL_MS
    }
}
