package com.pridedex.interfaces.entities

/** A page of a user's album. */
data class AlbumBean(
    val list: List<Photo?>? = null,
) {
    data class Photo(
        val url: String? = null,
    )
}
