/*
 * Unread count for one targetId, defaulting to an empty id and zero.
 */
package com.pridedex.interfaces.entities

data class UnreadEntity(
    val targetId: String = "",
    val count: Int = 0,
)
