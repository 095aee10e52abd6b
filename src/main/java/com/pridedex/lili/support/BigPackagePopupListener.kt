/*
 * Intercepts the back key on a popup. When the popup was opened automatically, it consumes the
 * press and asks PopSupportImpl to show the recharge redeem popup, passing along a
 * RechargeRedeemCallback built from the stored action and popup. Every other listener event is
 * left empty.
 */
package com.pridedex.lili.support

import com.lxj.xpopup.core.BasePopupView
import popupevent.PopupEventListener

class BigPackagePopupListener(
    private val isFromAuto: Boolean,
    private val impl: PopSupportImpl,
    private val doAction: () -> Unit,
    private val dialog: BasePopupView
) : PopupEventListener {

    override fun onDismiss(popupView: BasePopupView?) {
    }

    override fun onBackPressed(popupView: BasePopupView?): Boolean {
        if (isFromAuto) {
            impl.showRechargeRedeemPopup(RechargeRedeemCallback(doAction, dialog))
            return true
        }
        // For popups not opened automatically, false is returned and nothing else happens here.
        return false
    }

    override fun onKeyBoardStateChanged(popupView: BasePopupView?, height: Int) {
    }

    override fun beforeShow(popupView: BasePopupView?) {
    }

    override fun onShow(popupView: BasePopupView?) {
    }

    override fun beforeDismiss(popupView: BasePopupView?) {
    }

    override fun onCreated(popupView: BasePopupView?) {
    }

    override fun onDrag(popupView: BasePopupView?, value: Int, percent: Float, upOrLeft: Boolean) {
    }
}
