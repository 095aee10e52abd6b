/*
 * Shows one GiftEntity as a picture and a line of text, then closes itself. onShow arms a delayed
 * dismiss and onDismiss disarms it and reports, so callback(true) follows every close, whether the
 * timer or something else caused it.
 */
package com.pridedex.lili.view.popup

import android.content.Context
import android.widget.ImageView
import android.widget.TextView
import com.lxj.xpopup.core.CenterPopupView
import com.pridedex.interfaces.entities.GiftEntity
import com.wcn.yinian.R
import imageloader.ImageLoader

/**
 * Plays a gift for three seconds: its picture and who gave how many. Closing, by itself or
 * otherwise, answers callback(true).
 */
class GiftDisplayPopup(
    context: Context,
    private val gift: GiftEntity,
    private val callback: (Boolean) -> Unit
) : CenterPopupView(context) {

    private val autoClose = Runnable { dismiss() }

    override fun getImplLayoutId(): Int = R.layout.popup_gift_display

    override fun onCreate() {
        super.onCreate()
        ImageLoader.getInstance().loadImage(context, gift.gift_img, findViewById<ImageView>(R.id.iv_gift))
        // isSend picks the wording: a gift the user sent, or one received, with the sender's name.
        findViewById<TextView>(R.id.tv_gift_text).text = if (gift.isSend) {
            "送出 ${gift.gift_name} x${gift.total}"
        } else {
            "${gift.sender} 送你 ${gift.gift_name} x${gift.total}"
        }
    }

    override fun onShow() {
        super.onShow()
        // The delay counts from when the popup is shown, not when it is created; SHOW_MILLIS is
        // 3000, so three seconds.
        postDelayed(autoClose, SHOW_MILLIS)
    }

    override fun onDismiss() {
        super.onDismiss()
        // Removes the pending auto-close, so an earlier manual close does not leave a second
        // dismiss queued.
        removeCallbacks(autoClose)
        callback(true)
    }

    private companion object {
        const val SHOW_MILLIS = 3000L
    }
}
