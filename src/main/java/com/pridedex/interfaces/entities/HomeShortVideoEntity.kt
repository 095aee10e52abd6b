package com.pridedex.interfaces.entities

/** A page of the short video square. */
class HomeShortVideoEntity(
    val page: Int = 1,
    val list: List<HomeShortVideoItemEntity>? = null,
)
