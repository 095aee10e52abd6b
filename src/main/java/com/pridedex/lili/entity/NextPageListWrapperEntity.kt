package com.pridedex.lili.entity

import com.pridedex.interfaces.entities.ClientEntity

/** A page of recommended users fetched ahead of time: its page number and its users. */
data class NextPageListWrapperEntity(
    val loadPage: Int,
    val list: MutableList<ClientEntity>,
)
