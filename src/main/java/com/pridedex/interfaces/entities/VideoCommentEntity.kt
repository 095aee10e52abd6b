package com.pridedex.interfaces.entities

/** The call to evaluate once a video call has ended. */
data class VideoCommentEntity(
    val targetUid: String = "",
    val rcRoom: String = "",
)
