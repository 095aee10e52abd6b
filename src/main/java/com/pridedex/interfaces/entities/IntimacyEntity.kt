/*
 * Pairs a target id with an intimacy value, which defaults to 0.
 */
package com.pridedex.interfaces.entities

data class IntimacyEntity(
    val targetId: String = "",
    val intimacy: Float = 0f,
)
