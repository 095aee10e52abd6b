package com.pridedex.lili.view.popup

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.Glide
import com.lxj.xpopup.core.CenterPopupView
import com.wcn.yinian.R

/**
 * The invitation poster a web page asks to share: the poster at url on one of three backgrounds
 * (style 1 to 3), a share button that hands the link to the system share sheet, and a close
 * button. onDismiss runs when the popup closes.
 */
class InvitePopup(
    context: Context,
    private val title: String,
    private val url: String,
    private val style: Int,
    private val onDismiss: () -> Unit
) : CenterPopupView(context) {

    override fun getImplLayoutId(): Int = R.layout.popup_invite

    override fun onCreate() {
        super.onCreate()
        val backgrounds = intArrayOf(0xFFFFF1F4.toInt(), 0xFFFFF7E6.toInt(), 0xFFEEF4FF.toInt())
        findViewById<View>(R.id.ll_invite_root).setBackgroundColor(backgrounds[(style - 1).coerceIn(0, 2)])
        val titleView = findViewById<TextView>(R.id.tv_title)
        titleView.text = title
        titleView.visibility = if (title.isBlank()) View.GONE else View.VISIBLE
        val poster = findViewById<ImageView>(R.id.iv_invite_poster)
        poster.setBackgroundColor(Color.WHITE)
        Glide.with(poster).load(url).into(poster)
        findViewById<View>(R.id.tv_invite_share).setOnClickListener {
            val send = Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, url)
            context.startActivity(Intent.createChooser(send, null).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
            dismiss()
        }
        findViewById<View>(R.id.tv_close).setOnClickListener { dismiss() }
    }

    override fun onDismiss() {
        super.onDismiss()
        onDismiss.invoke()
    }
}
