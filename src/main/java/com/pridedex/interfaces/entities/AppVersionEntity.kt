package com.pridedex.interfaces.entities

/** The latest app version offered: its name, its number and where to download it. */
data class AppVersionEntity(
    val versionName: String = "",
    val versionCode: Int = 0,
    val downloadUrl: String = "",
)
