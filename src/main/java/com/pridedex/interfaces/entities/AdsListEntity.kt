/*
 * Holds the advertisement list unwrapped by AdsWrapperEntity; it may be null.
 */
package com.pridedex.interfaces.entities

data class AdsListEntity(
    val list: List<AdsEntity>? = null,
)
