/*
 * Receives the recharge bonus result and drops stale replies by comparing generation with the
 * activity's current newskinBonusGeneration. On success with newskin set, a reply from an older
 * request or for a finishing or destroyed activity is ignored. Otherwise it clears the
 * claim-waiting flag and passes the entity to dealRechargeBonus.
 */
package com.pridedex.lili.view.activity.mine

import android.view.View
import com.pridedex.interfaces.TheConstants
import com.pridedex.interfaces.callback.IBaseCallback
import com.pridedex.interfaces.entities.RechargeBonusEntity
import com.pridedex.lili.utils.NewskinResources

class RechargeActivityRechargeBonusCallback(
    private val newskin: Boolean,
    private val generation: Int,
    private val activity: RechargeActivity
) : IBaseCallback<RechargeBonusEntity?> {
    override fun onSuccess(entity: RechargeBonusEntity?) {
        if (newskin) {
            // For example, a reply built with generation 3 that arrives after
            // newskinBonusGeneration has moved to 4 returns here without touching the screen.
            // Without newskin, no check is made.
            if (generation != activity.newskinBonusGeneration || activity.isFinishing || activity.isDestroyed) return
            activity.newskinClaimAwaitingRefresh = false
        }

        activity.dealRechargeBonus(entity)
    }

    override fun onFailed(msg: String?) {
        // This checks isTyUi rather than newskin, and it always checks generation. A current
        // failure clears the bonus, turns off the video bonus in the goods adapter and hides both
        // first-recharge banners.
        if (TheConstants.isTyUi() && generation == activity.newskinBonusGeneration
            && !activity.isFinishing && !activity.isDestroyed ) {
            activity.newskinClaimAwaitingRefresh = false
            activity.rechargeBonusEntity = null
            activity.goodsAdapter.newskinFirstRechargeVideoBonus = false
            activity.goodsAdapter.notifyDataSetChanged()
            activity.binding.ey26.setVisibility(View.GONE)
            activity.binding.root.findViewById<View>(
                NewskinResources.resolve(activity, "id", "cl_recharge_first_banner")
            ).setVisibility(View.GONE)
        }
    }
}
