/*
 * Holds a single intimacy value, which defaults to 0f when not supplied.
 */
package com.pridedex.interfaces.entities

data class RelationEntity(
    val intimacy: Float = 0f,
)
