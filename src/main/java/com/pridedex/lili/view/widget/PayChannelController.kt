package com.pridedex.lili.view.widget

import android.view.View
import android.widget.TextView
import com.pridedex.interfaces.entities.DiamondGoodsBean
import com.pridedex.interfaces.entities.DisplaySwitch

/**
 * The pay-channel buttons of a recharge screen: "alipay", "wechat", "bank", "wechat_qr" and
 * "kefu_wechat". The server's display switch decides which are shown; the selected tier's
 * supportedChannels (empty: all) decides which of those can be used. A tap on a usable channel
 * selects it and calls the channel listener; a tap on a shown but unusable one calls the
 * unsupported listener. [channelHint] names the usable channels when the tier limits them.
 */
class PayChannelController(
    alipay: View,
    wechat: View,
    bank: View,
    wechatQr: View,
    kefuWechat: View,
    private val channelHint: TextView,
    private val payGrid: View
) {
    private val buttons = linkedMapOf(
        "alipay" to alipay,
        "wechat" to wechat,
        "bank" to bank,
        "wechat_qr" to wechatQr,
        "kefu_wechat" to kefuWechat
    )

    /** Channels the selected tier allows; null allows all. */
    private var allowed: Set<String>? = null
    private var selected: String? = null
    private var enabled = true
    private var onChannelClick: ((String) -> Unit)? = null
    private var onUnsupportedClick: (() -> Unit)? = null

    init {
        buttons.forEach { (channel, button) ->
            button.setOnClickListener { onButtonClick(channel) }
        }
    }

    fun setOnChannelClick(listener: (String) -> Unit) {
        onChannelClick = listener
    }

    fun setOnUnsupportedClick(listener: () -> Unit) {
        onUnsupportedClick = listener
    }

    /** Shows the channels the switch turns on ("Y"); true when at least one is shown. */
    fun applySwitch(switch: DisplaySwitch?): Boolean {
        val on = mapOf(
            "alipay" to switch?.ali,
            "wechat" to switch?.wechat,
            "bank" to switch?.bank,
            "wechat_qr" to switch?.wechat_qr,
            "kefu_wechat" to switch?.kefu_wechat
        )
        buttons.forEach { (channel, button) ->
            button.visibility = if (on[channel] == "Y") View.VISIBLE else View.GONE
        }
        val anyShown = buttons.values.any { it.visibility == View.VISIBLE }
        payGrid.visibility = if (anyShown) View.VISIBLE else View.GONE
        refresh()
        return anyShown
    }

    /** Limits the channels to those [goods] supports; null or an empty list allows all. */
    fun applySupportedChannels(goods: DiamondGoodsBean?) {
        allowed = goods?.supportedChannels?.takeIf { it.isNotEmpty() }?.toSet()
        refresh()
    }

    /** True when the selected tier allows [channel] (whether or not its button is shown). */
    fun isChannelSupported(channel: String): Boolean = allowed?.contains(channel) ?: true

    /** The channel last tapped, or else the first usable one shown; null when none is usable. */
    fun selectedChannel(): String? =
        selected?.takeIf { usable(it) } ?: buttons.keys.firstOrNull { usable(it) }

    /** While false, taps on the channel buttons do nothing. */
    fun setButtonsEnabled(enabled: Boolean) {
        this.enabled = enabled
        buttons.values.forEach { it.isEnabled = enabled }
    }

    private fun usable(channel: String): Boolean =
        buttons[channel]?.visibility == View.VISIBLE && isChannelSupported(channel)

    private fun onButtonClick(channel: String) {
        if (!enabled) return
        if (!isChannelSupported(channel)) {
            onUnsupportedClick?.invoke()
            return
        }
        selected = channel
        refresh()
        onChannelClick?.invoke(channel)
    }

    /** Dims the channels the tier does not allow, marks the selected one and updates the hint. */
    private fun refresh() {
        val current = selectedChannel()
        buttons.forEach { (channel, button) ->
            button.alpha = if (isChannelSupported(channel)) 1f else 0.4f
            button.isSelected = channel == current
        }
        val limited = allowed?.let { set -> buttons.keys.filter { it in set && buttons[it]?.visibility == View.VISIBLE } }
        channelHint.apply {
            if (limited == null) {
                visibility = View.GONE
                text = ""
            } else {
                visibility = View.VISIBLE
                text = if (limited.isEmpty()) {
                    "当前档位暂无可用的支付方式，请换一个档位"
                } else {
                    "当前档位仅支持：" + limited.joinToString("、") { NAMES.getValue(it) }
                }
            }
        }
    }

    companion object {
        private val NAMES = mapOf(
            "alipay" to "支付宝",
            "wechat" to "微信",
            "bank" to "银行卡",
            "wechat_qr" to "微信扫码",
            "kefu_wechat" to "客服微信"
        )
    }
}
