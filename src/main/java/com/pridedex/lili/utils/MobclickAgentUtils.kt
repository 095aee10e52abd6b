/*
 * Sends the two one-key login outcome events to Umeng analytics, each as a fixed event name
 * reported through the context given at construction.
 */
package com.pridedex.lili.utils

import android.content.Context
import com.umeng.analytics.MobclickAgent

/** The app's analytics events (Umeng). */
class MobclickAgentUtils(private val context: Context) {

    fun handleOneClickLoginSuccessful() {
        MobclickAgent.onEvent(context, "one_click_login_successful")
    }

    fun handleOneClickLoginFailed() {
        MobclickAgent.onEvent(context, "one_click_login_failed")
    }
}
