/*
 * Fills the contact card once, in onCreate, from one SettingsResponse.CustomerService, with no
 * network call of its own. Each part is shown or hidden by whether its field is blank, and after
 * that only the copy and close buttons react to taps.
 */
package com.pridedex.lili.view.popup

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.blankj.utilcode.util.ClipboardUtils
import com.blankj.utilcode.util.ToastUtils
import com.bumptech.glide.Glide
import com.lxj.xpopup.core.CenterPopupView
import com.pridedex.interfaces.entities.SettingsResponse
import com.wcn.yinian.R

/**
 * How to reach customer service before login, from the settings: the WeChat id (copied with one
 * tap), the QR code and a note. Parts the settings leave blank are hidden.
 */
class CustomerServiceContactPopup(
    context: Context,
    private val customerService: SettingsResponse.CustomerService
) : CenterPopupView(context) {

    override fun getImplLayoutId(): Int = R.layout.popup_customer_service_contact

    override fun onCreate() {
        super.onCreate()
        val text = findViewById<TextView>(R.id.tv_subtitle)
        text.text = customerService.text
        text.visibility = if (customerService.text.isBlank()) View.GONE else View.VISIBLE

        val wechat = customerService.wechat
        // A blank id hides the whole WeChat row, copy button included, so the copy listener below
        // can only be reached with a non-blank id.
        findViewById<View>(R.id.ll_cs_wechat).visibility = if (wechat.isBlank()) View.GONE else View.VISIBLE
        findViewById<TextView>(R.id.tv_cs_wechat).text = "微信号：$wechat"
        findViewById<View>(R.id.tv_cs_copy).setOnClickListener {
            // Copies the bare id, without the label put in front of it in the text view above.
            ClipboardUtils.copyText(wechat)
            ToastUtils.showShort("微信号已复制")
        }

        val qr = findViewById<ImageView>(R.id.iv_cs_qr)
        // A blank URL hides the image, so Glide is never asked to load it.
        if (customerService.qrUrl.isBlank()) {
            qr.visibility = View.GONE
        } else {
            Glide.with(qr).load(customerService.qrUrl).into(qr)
        }
        findViewById<View>(R.id.tv_close).setOnClickListener { dismiss() }
    }
}
