/*
 * Continues a WeChat recharge once WeChat initialisation reports back. A failed init or a missing
 * WeChat app each logs a recharge_precheck_fail funnel event with its reason, informs the user and
 * releases the recharge lock so another attempt can start. Otherwise it records the tapped
 * position, shows loading and asks the charge presenter to confirm the goods selected in the goods
 * adapter.
 */
package com.pridedex.lili.view.activity.mine

import com.blankj.utilcode.util.ToastUtils
import com.pridedex.interfaces.entities.DiamondGoodsBean
import com.pridedex.lili.manager.RechargeFunnelTracker
import com.wcn.yinian.R
import com.foundation.base.utils.AppUtils

class RechargeActivityOnWechatCallback(
    private val tracker: RechargeFunnelTracker,
    private val activity: RechargeActivity,
    private val index: Int
) : (Boolean) -> (Unit) {
    override fun invoke(init: Boolean) {
        if (!init) {
            tracker.track(
                "recharge_precheck_fail",
                mapOf("channel" to "wechat", "reason" to "wx_init_failed")
            )
            ToastUtils.showShort(R.string.wechat_init_failed)
            activity.releaseRechargeLock()
            return
        }

        if (!activity.wxService.isWechatInstall) {
            tracker.track(
                "recharge_precheck_fail",
                mapOf("channel" to "wechat", "reason" to "wx_not_installed")
            )
            AppUtils.showInstallAppDialog(activity, 1, "是否下载并安装微信?")
            activity.releaseRechargeLock()
            return
        }

        activity.mCurPosition = index
        activity.startLoading()
        // The lock is not released on this path, and loading stays shown while the charge is
        // confirmed.
        activity.chargePresenter.confirmCharge(
            "wechat",
            activity.goods[activity.goodsAdapter.selectIndex] as DiamondGoodsBean
        )
    }
}
