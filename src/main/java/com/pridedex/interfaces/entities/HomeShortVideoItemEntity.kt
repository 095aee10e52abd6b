package com.pridedex.interfaces.entities

/** One short video with its author (id). The flags change as the user plays, likes and follows. */
data class HomeShortVideoItemEntity(
    val id: String = "",
    val url: String = "",
    val avatar: String = "",
    val nickname: String? = null,
    val description: String? = null,
    val age: Int = 0,
    val height: String? = null,
    val occupation: String? = null,
    val costInfo: CostInfo = CostInfo(false, 0.0, 0.0, 0.0, 0.0, 0.0, false, 0.0),
    var likeCount: Int = 0,
    var isLike: Boolean = false,
    var isFollow: Boolean = false,
    var hasChat: Boolean = false,
    var isPausePlay: Boolean = false,
)
