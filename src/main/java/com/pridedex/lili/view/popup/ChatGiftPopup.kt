package com.pridedex.lili.view.popup

import android.content.Context
import callback.OnValueListener

/**
 * Sends more of a gift seen in the chat: its name and price, and a choice of how many (counts):
 * tapping the price steps to the next count, and sending hands the count shown, as text, to onCount.
 */
class ChatGiftPopup(
    context: Context,
    giftImage: String,
    giftName: String,
    diamondCount: Int,
    private val counts: MutableList<String>,
    private val onCount: OnValueListener<String>
) : ConfirmPopup(
    context,
    giftName,
    "${diamondCount}钻石/个",
    "取消",
    "赠送 ×${counts.firstOrNull() ?: "1"}",
    true,
    false,
    {}
) {
    private var chosen = 0

    override fun onCreate() {
        super.onCreate()
        tv_content.setOnClickListener {
            if (counts.isEmpty()) return@setOnClickListener
            chosen = (chosen + 1) % counts.size
            tv_confirm.text = "赠送 ×${counts[chosen]}"
        }
    }

    override fun onAnswer(value: Boolean) {
        if (value) onCount(counts.getOrNull(chosen) ?: "1")
    }
}
