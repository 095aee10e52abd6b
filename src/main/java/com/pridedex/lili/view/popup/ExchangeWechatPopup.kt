package com.pridedex.lili.view.popup

import android.content.Context
import com.pridedex.interfaces.entities.WechatStatusEntity

/**
 * The unlocked WeChat exchange with the chat partner: mode 0 when her number is ready to see, 1
 * when it is waiting; the intimacy reached is shown. Closing runs onClose.
 */
class ExchangeWechatPopup(
    context: Context,
    mode: Int,
    status: WechatStatusEntity?,
    onClose: () -> Unit
) : ConfirmPopup(
    context,
    if (mode == 0) "交换微信" else "等待对方确认",
    "当前亲密度 ${status?.current ?: 0f}℃，解锁需要 ${status?.intimacy ?: 0f}℃",
    "",
    "知道了",
    false,
    false,
    { onClose() }
)
