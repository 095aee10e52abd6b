/*
 * Holds a single countdown value, which defaults to 0.
 */
package com.pridedex.interfaces.entities

data class HangoutCountDownEntity(
    /** Seconds left. */
    val duration: Int = 0,
)
