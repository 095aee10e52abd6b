package com.pridedex.interfaces.entities

/** Which pay channels are offered; "Y" switches one on. */
data class DisplaySwitch(
    val ali: String? = null,
    val wechat: String? = null,
    val bank: String? = null,
    val wechat_qr: String? = null,
    val kefu_wechat: String? = null,
)
