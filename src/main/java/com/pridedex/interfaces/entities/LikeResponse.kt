/*
 * Wraps a LikeEntity list, which defaults to empty rather than null.
 */
package com.pridedex.interfaces.entities

data class LikeResponse(
    val list: List<LikeEntity> = emptyList(),
)
