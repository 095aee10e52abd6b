/*
 * Holds one nullable frame string, which defaults to null.
 */
package com.pridedex.interfaces.entities

data class AvatarFrameEntity(
    val frame: String? = null,
)
