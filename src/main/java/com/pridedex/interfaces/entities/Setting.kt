/*
 * Holds a user's message and call switches, their chat, voice and video costs, and teen mode,
 * which defaults to off.
 */
package com.pridedex.interfaces.entities

data class Setting(
    var is_receive_news: Boolean,
    var is_receive_voice_call: Boolean,
    var is_receive_video_call: Boolean,
    val cost_of_chat: Int,
    val cost_of_voice:Int,
    val cost_of_video:Int,
    /** 是否开启青少年模式 */
    var teen_mode: Boolean = false,
)
