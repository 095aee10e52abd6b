package com.pridedex.lili.view.activity.mine

import com.blankj.utilcode.util.SPStaticUtils
import com.foundation.base.utils.AppUtils

/** Teen mode (saved as "teen_mode") closes private chats; the customer service stays reachable. */
object TeenModeGate {
    fun blocksPrivateChatWith(targetId: String?): Boolean =
        SPStaticUtils.getBoolean("teen_mode") && targetId != AppUtils.getCustomerServiceId()
}
