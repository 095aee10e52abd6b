/*
 * Holds one like record linking a user to a followed party, with both names and avatars, profile,
 * location and chat details.
 */
package com.pridedex.interfaces.entities

/**
 * The avatars, hasChat, rt_status and is_my_like are var and can change after creation; data-class
 * equality and copy include them.
 */
data class LikeEntity(
    val id: String,
    val user_id: String,
    val user_name: String,
    var user_avatar: String?,
    val followed_id: String,
    val follower_name: String,
    var follower_avatar: String?,
    val type: String,
    val day: String,
    val createdAt: String,
    val updatedAt: String,
    val online_status: Int,
    val sex: Int,
    val age: Int,
    val province: String,
    val current_city: String,
    val isNearby: Boolean,
    var hasChat: Boolean,
    var rt_status: Int,
    val description: String? = null,
    var is_my_like: Boolean = false,
)
