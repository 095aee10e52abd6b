package com.pridedex.interfaces.entities

/** One page of the charge list. */
data class ChargeResponse(
    val page: Int = 1,
    val totalPage: Int = 1,
    val list: List<ChargeEntity> = emptyList(),
)
