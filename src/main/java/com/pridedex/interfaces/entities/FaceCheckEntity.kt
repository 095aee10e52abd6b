/*
 * Holds a message and a duration, defaulting to empty and 0.
 */
package com.pridedex.interfaces.entities

data class FaceCheckEntity(
    val message: String = "",
    /** Seconds. */
    val duration: Int = 0,
)
