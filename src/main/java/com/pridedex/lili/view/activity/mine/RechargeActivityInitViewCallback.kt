/*
 * Handles the result of claiming a recharge bonus item. It stops loading, opens the reward dialog
 * for targetItem and then reloads the bonus data.
 */
package com.pridedex.lili.view.activity.mine

import com.pridedex.interfaces.TheConstants
import com.pridedex.interfaces.callback.IBaseCallback
import com.pridedex.interfaces.entities.RechargeBonusItemEntity
import com.pridedex.lili.target.manager.ARouteManager

class RechargeActivityInitViewCallback(private val activity: RechargeActivity,
    private val targetItem: RechargeBonusItemEntity
)
    : IBaseCallback<Boolean> {
    override fun onSuccess(result: Boolean) {
        activity.stopLoading()
        // Only when isTyUi is true does a false result skip the dialog. In that case it toasts and
        // reloads. Otherwise a false result still opens the dialog.
        if(TheConstants.isTyUi() && !result) {
            activity.showToast("领取失败，请稍后重试")
            activity.getRechargeBouns()
            return
        }

        ARouteManager.openRechargeSignInGetReward(activity.supportFragmentManager, targetItem)
        activity.getRechargeBouns()
    }

    /**
     * A failure toasts the message without reloading the bonus data.
     */
    override fun onFailed(msg: String?) {
        activity.stopLoading()
        activity.showToast(msg)

    }
}
