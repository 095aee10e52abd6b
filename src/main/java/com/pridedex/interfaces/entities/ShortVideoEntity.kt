package com.pridedex.interfaces.entities

/** A user's short videos (list). */
class ShortVideoEntity(val list: List<ShortVideo>? = null) {
    data class ShortVideo(
        val cover: String = "",
        val url: String = "",
    )
}
