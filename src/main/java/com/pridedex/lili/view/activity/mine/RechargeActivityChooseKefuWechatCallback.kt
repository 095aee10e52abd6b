/*
 * Runs after the customer-service WeChat request. It frees the recharge lock and toasts on
 * failure, then opens the system-user conversation whether or not the request succeeded.
 */
package com.pridedex.lili.view.activity.mine

import com.foundation.base.utils.AppUtils


class RechargeActivityChooseKefuWechatCallback(private val activity: RechargeActivity) : (Boolean, String?) ->
Unit {
    override fun invoke(isSuccess: Boolean, errorMsg: String?) {
        activity.releaseRechargeLock()
        if (!isSuccess) {
            activity.showToast(errorMsg ?: "请求失败，请稍后重试")

        }
        activity.imService.updateSystemUser()
        activity.imService.startConversation(activity, AppUtils.getSystemUserId())
    }
}
