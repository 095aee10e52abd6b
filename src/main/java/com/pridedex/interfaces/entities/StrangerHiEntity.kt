package com.pridedex.interfaces.entities

/**
 * The reply to a greeting. result: 0 sent, 1 balance too low, 2 show msg, 3 no greeting
 * recorded, 4 open the chat.
 */
data class StrangerHiEntity(
    val result: Int = 0,
    val msg: String = "",
) {
    /** The text for the pay popup, the same as msg. */
    val msgShowStr: String get() = msg
}
