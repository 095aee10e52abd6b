/*
 * Runs a singleton once-per-second countdown and sends the remaining seconds to registered
 * listeners, both as HH:MM:SS and as a raw count. TheConstants.isTyUi() picks between two modes.
 * In one, a per-account deadline in epoch milliseconds is stored in its own prefs file and ticked
 * by a coroutine loop. In the other, a global remaining-seconds value is driven by a
 * CountDownUtils flow that saves each tick and starts a new round when it finishes. Both modes
 * share the listener list, which is copied before each dispatch.
 */
package com.pridedex.lili.manager

import com.blankj.utilcode.util.SPStaticUtils
import com.blankj.utilcode.util.SPUtils
import com.foundation.base.mvp.BaseApplication
import com.pridedex.interfaces.TheConstants
import com.pridedex.lili.support.LoginSupportImpl_
import com.pridedex.lili.utils.CountDownUtils

import java.util.Locale

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onStart

class BigPackageCountdownManager private constructor() {
    /**
     * Guards only the non-TyUi path and is cleared in onCompletion.
     */
    private var isRunning = false
    /**
     * Both loops run in MainScope on the main thread, and the scope is never cancelled.
     */
    private val scope: CoroutineScope = MainScope()
    /**
     * In seconds; the default is 24 * 3600 = 86400.
     */
    private var mRemainTime: Long = 24 * 60 * 60
    /**
     * Together with newskinAccount, this records which account's loop is live, so a repeat start
     * can be skipped.
     */
    private var newskinJob: Job? = null
    private var newskinAccount: String = ""
    /**
     * Keyed by account id, with the deadline as epoch milliseconds.
     */
    private val newskinPrefs by lazy { SPUtils.getInstance("newskin_reward_deadlines") }

    private fun accountId(): String {
        val accountManager = LoginSupportImpl_.getInstance_(BaseApplication.getAppContext())
        return accountManager.getUserId() ?: ""
    }

    companion object {
        val instance: BigPackageCountdownManager by lazy {
            BigPackageCountdownManager()
        }
    }

    interface OnBigPackageListener {
        fun onTicking(timeString: String)
        /**
         * Both overloads are called back to back on each tick.
         */
        fun onTicking(time: Long)
    }

    private val listeners = mutableListOf<OnBigPackageListener>()

    /**
     * For example, 3725 gives 01:02:05; hours are not capped, so 90000 gives 25:00:00.
     */
    internal fun formatTime(time: Long): String {
        val hour = time / (60 * 60)
        val min = time % (60 * 60) / 60
        val second = time % 60
        return String.format(Locale.getDefault(), "%02d:%02d:%02d", hour, min, second)
    }

    init {
        initTime()
    }

    private fun initTime() {
        val timeTmp = SPStaticUtils.getLong("big_package_remain_time", 0L)
        // A missing or non-positive stored value restarts from a full 24 hours.
        mRemainTime = if (timeTmp <= 0) {
            24 * 60 * 60L
        } else {
            timeTmp
        }
    }

    private fun startNewskinCount(
        countdownStartAction: (() -> Unit)?,
        restartCountdownAction: (() -> Unit)?
    ) {
        val account = accountId()
        if (account.isBlank()) {
            return
        }
        // The same account with a live job is a no-op; otherwise the old job is cancelled and
        // replaced.
        if (newskinAccount == account && newskinJob?.isActive == true) {
            return
        }
        newskinJob?.cancel()
        newskinAccount = account

        // 截止时间按账号保存，切回该账号时沿用同一个截止时间。
        var deadline = newskinPrefs.getLong(account, 0L)
        // The first time, the deadline is seeded from the global remaining seconds clamped to
        // 0..86400; for example, a stored 3600 gives now + 3,600,000 ms.
        if (deadline == 0L) {
            val defaultRemain = SPStaticUtils.getLong(
                "big_package_remain_time",
                24 * 60 * 60L
            ).coerceIn(0L, 24 * 60 * 60L)
            deadline = System.currentTimeMillis() + defaultRemain * 1000L
            newskinPrefs.put(account, deadline)
        }

        newskinJob = scope.launch {
            countdownStartAction?.invoke()
            // The loop ends silently, without restartCountdownAction, once the logged-in user
            // changes.
            while (accountId() == account) {
                val remain =
                    ((deadline - System.currentTimeMillis() + 999L) / 1000L).coerceAtLeast(0L)
                // The snapshot lets listeners add or remove themselves during a callback.
                listeners.toList().forEach {
                    it.onTicking(formatTime(remain))
                    it.onTicking(remain)
                }
                // Listeners still get the 0 tick first; the stored deadline stays, so
                // isNewskinExpired then returns true.
                if (remain == 0L) {
                    restartCountdownAction?.invoke()
                    break
                }
                delay(1000)
            }
        }
    }

    fun addListener(onBigPackageListener: OnBigPackageListener) {
        // Removing before adding moves an existing listener to the end and prevents duplicates.
        if (listeners.contains(onBigPackageListener)) {
            listeners.remove(onBigPackageListener)
        }
        listeners.add(onBigPackageListener)
    }

    fun isNewskinExpired(): Boolean {
        if (!TheConstants.isTyUi()) {
            return false
        }
        val deadline = newskinPrefs.getLong(accountId(), 0L)
        // False when no deadline is stored.
        return deadline > 0L && deadline <= System.currentTimeMillis()
    }

    fun removeListener(onBigPackageListener: OnBigPackageListener) {
        listeners.remove(onBigPackageListener)
    }

    fun startCount(
        onStart: (() -> Unit)? = null,
        onComplete: (() -> Unit)? = null
    ) {
        if (TheConstants.isTyUi()) {
            startNewskinCount(onStart, onComplete)
            return
        }
        // While a round is running, a repeat call is ignored and its callbacks never run.
        if (isRunning) {
            return
        }
        isRunning = true
        // Reloads the saved value, so a new round resumes where the last saved tick left off.
        initTime()
        CountDownUtils.countdown(
            mRemainTime,
            1L,
            onTick = {
                mRemainTime = it
                SPStaticUtils.put("big_package_remain_time", mRemainTime)
                listeners.toList().forEach { action ->
                    action.onTicking(formatTime(mRemainTime))
                    action.onTicking(it)
                }
            })
            .onStart {
                onStart?.invoke()
            }
            .onCompletion {
                // Cleared before the restart so the recursive startCount is not blocked. Because
                // the restart passes an empty onComplete and no onStart, the caller's callbacks
                // fire only for the first round.
                isRunning = false
                // 倒计时结束后重新开始一轮
                startCount(onComplete = { })
                onComplete?.invoke()
            }
            .launchIn(scope)
    }
}
