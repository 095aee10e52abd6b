/*
 * Provides an empty implementation of PopupEventListener, so subclasses override only the
 * callbacks they need; each method here does nothing.
 */
package com.pridedex.lili.listener

import com.lxj.xpopup.core.BasePopupView

import popup.PopupEventListener

open class SimpleXPopupCallback : PopupEventListener {
    override fun onShow(popupView: BasePopupView?) {
    }

    override fun onDismiss(popupView: BasePopupView?) {
    }

    override fun beforeShow(popupView: BasePopupView?) {
    }

    override fun beforeDismiss(popupView: BasePopupView?) {
    }

    override fun onKeyBoardStateChanged(popupView: BasePopupView?, height: Int) {
    }

    /**
     * False leaves back-press handling to the popup instead of consuming it.
     */
    override fun onBackPressed(popupView: BasePopupView?): Boolean {
        return false
    }

    override fun onCreated(popupView: BasePopupView?) {
    }

    override fun onDrag(popupView: BasePopupView?, value: Int, percent: Float, upOrLeft: Boolean) {
    }

}
