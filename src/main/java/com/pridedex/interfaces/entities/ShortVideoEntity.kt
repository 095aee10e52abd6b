package com.pridedex.interfaces.entities

/** A user's short videos; callers use only the entries. */
class ShortVideoEntity {
    data class ShortVideo(
        val cover: String = "",
        val url: String = "",
    )
}
