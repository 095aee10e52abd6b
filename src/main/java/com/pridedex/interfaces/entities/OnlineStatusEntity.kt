/*
 * Pairs a user id with its online status, defaulting to empty and zero.
 */
package com.pridedex.interfaces.entities

data class OnlineStatusEntity(
    val id: String = "",
    val online_status: Int = 0,
)
