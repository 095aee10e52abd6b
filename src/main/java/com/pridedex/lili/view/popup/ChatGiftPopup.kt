package com.pridedex.lili.view.popup

import android.content.Context
import callback.OnValueListener

/**
 * Sends more of a gift seen in the chat: its name and price, and a choice of how many (counts);
 * choosing one hands the count, as text, to onCount.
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
    { ok -> if (ok) onCount(counts.firstOrNull() ?: "1") }
)
