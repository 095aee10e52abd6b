/*
 * Settles the recharge redeem result: true runs the pending action, while false or a failure
 * dismisses the given popup instead.
 */
package com.pridedex.lili.support

import com.lxj.xpopup.core.BasePopupView

class RechargeRedeemCallback(private val doAction: () -> Unit, private val dialog: BasePopupView)
    : com.pridedex.interfaces.callback.IBaseCallback<Boolean> {
    override fun onSuccess(success: Boolean) {
        if (success) {
            doAction.invoke()
        } else {
            dialog.dismiss()
        }
    }
    override fun onFailed(msg: String?) {
        dialog.dismiss()
    }
}
