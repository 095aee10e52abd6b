/*
 * Shows a centered reward popup naming a card and a quantity. Its primary button dismisses and
 * opens MainActivity with argument 2, and its secondary button only dismisses. Layout and view ids
 * are resolved by name at runtime, and safe calls skip any view that is not found. Every exit
 * records the popup as acknowledged in shared preferences.
 */
package com.pridedex.lili.view.popup

import android.content.Context
import android.graphics.Color
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.widget.TextView
import com.lxj.xpopup.core.CenterPopupView
import com.pridedex.lili.view.activity.common.MainActivity
import com.blankj.utilcode.util.SPStaticUtils

class VideoCardRewardPopup(
    private val popupContext: Context,
    private val cardName: String,
    private val quantity: Int,
) : CenterPopupView(popupContext) {

    override fun getImplLayoutId(): Int =
        resource("ns_video_card_reward_popup", "layout")

    override fun onCreate() {
        super.onCreate()
        // A blank name falls back to a default, and quantity is clamped to at least 1; for
        // example, "Gold" with quantity 0 gives "Gold ×1".
        val rewardName = cardName
            .ifBlank { "免费视频卡" } + " ×${quantity.coerceAtLeast(1)}"
        val title = SpannableString("恭喜获得 $rewardName")
        // The start is counted back from the end, so only the reward name and count take the
        // color, whatever the prefix length.
        title.setSpan(
            ForegroundColorSpan(Color.parseColor("#FF3C00")),
            title.length - rewardName.length,
            title.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        findViewById<TextView>(resource("ns_video_card_title", "id"))?.text = title
        findViewById<TextView>(resource("ns_video_card_description", "id"))?.text =
            "可用于与心仪的TA免费视频 1 分钟\n甜蜜时光，从一次通话开始"
        findViewById<TextView>(resource("ns_video_card_primary", "id"))
            ?.setOnClickListener {
                acknowledge()
                dismiss()
                MainActivity.start(popupContext, 2)
            }
        findViewById<TextView>(resource("ns_video_card_secondary", "id"))
            ?.setOnClickListener {
                acknowledge()
                dismiss()
            }
    }

    override fun onDestroy() {
        // Running acknowledge here also covers dismissals by back press or outside tap. After a
        // button tap, it simply writes false again.
        acknowledge()
        super.onDestroy()
    }

    private fun acknowledge() {
        SPStaticUtils.put("is_show_award_popup", false)
    }

    // Looks up a resource id by name in the host package at runtime
    private fun resource(name: String, type: String): Int =
        resources.getIdentifier(name, type, popupContext.packageName)
}
