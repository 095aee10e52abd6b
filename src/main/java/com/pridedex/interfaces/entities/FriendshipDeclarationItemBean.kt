/*
 * One titled text item; both strings default to empty.
 */
package com.pridedex.interfaces.entities

data class FriendshipDeclarationItemBean(
    val title: String = "",
    val content: String = "",
)
