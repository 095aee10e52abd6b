package com.pridedex.interfaces.entities

/** 免费视频通话信息 */
data class FreeVideoCallInfoEntity(
    val found: Boolean = false,
    val isFreeCall: Boolean = false,
    /** 免费通话的最长秒数 */
    val maxSeconds: Int = 0,
)
