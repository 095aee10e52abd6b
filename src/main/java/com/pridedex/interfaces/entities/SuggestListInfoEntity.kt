package com.pridedex.interfaces.entities

/** A page of recommended users. */
data class SuggestListInfoEntity(
    val page: Int = 1,
    val list: MutableList<ClientEntity> = mutableListOf(),
)
