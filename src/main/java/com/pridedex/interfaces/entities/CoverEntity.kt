package com.pridedex.interfaces.entities

/** An album photo or short video of a user. status 2 means approved. */
data class CoverEntity(
    val signUrl: String? = null,
    val localPath: String? = null,
    val status: Int = 0,
    val albumId: String? = null,
    val hasBeenLike: Boolean = false,
)
