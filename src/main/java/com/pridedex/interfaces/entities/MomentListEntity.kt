package com.pridedex.interfaces.entities

/** One page of the moment feed. */
data class MomentListEntity(
    val page: Int = 1,
    val list: List<MomentEntity> = emptyList(),
)
