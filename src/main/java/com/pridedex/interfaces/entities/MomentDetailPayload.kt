/*
 * Flattens a MomentEntity into an immutable, Serializable snapshot of a post with its author and
 * like state, built only through the from factory.
 */
package com.pridedex.interfaces.entities

import java.io.Serializable

/** 可序列化的动态详情 */
data class MomentDetailPayload(
    val momentId: String,
    val userId: String,
    val content: String?,
    /** 图片地址 */
    val images: String?,
    /** 视频地址 */
    val video: String?,
    val createdAtMillis: Long,
    val nickname: String,
    val avatar: String,
    val hasLiked: Boolean,
    val giveLike: Int,
    val sex: Int,
) : Serializable {
    companion object {
        /**
         * A fixed version id lets Java serialization keep reading saved instances after the class
         * is recompiled.
         */
        private const val serialVersionUID = 1L

        /**
         * Null ids become empty after trimming, a null nickname or avatar becomes an empty string,
         * a null creation time becomes 0, and a negative like count is raised to 0, while content,
         * images and video pass through unchanged.
         */
        @JvmStatic
        fun from(moment: MomentEntity): MomentDetailPayload =
            MomentDetailPayload(
                momentId = moment.id?.trim().orEmpty(),
                userId = moment.user_id?.trim().orEmpty(),
                content = moment.content,
                images = moment.images,
                video = moment.video,
                createdAtMillis = moment.createdAt?.time ?: 0L,
                nickname = moment.nickname ?: "",
                avatar = moment.avatar ?: "",
                hasLiked = moment.has_liked,
                giveLike = moment.give_like.coerceAtLeast(0),
                sex = moment.sex,
            )
    }
}
