/*
 * Holds a single diamond count, which defaults to 0.
 */
package com.pridedex.interfaces.entities

data class ChannelRewardEntity(
    val diamonds: Int = 0,
)
