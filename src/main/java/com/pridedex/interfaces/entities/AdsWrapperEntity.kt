package com.pridedex.interfaces.entities

/**
 * An advertisement reply tagged with the type it was requested for.
 */
data class AdsWrapperEntity(
    val type: Int = 0,
    val ads: AdsListEntity? = null,
) {
    val list: List<AdsEntity>?
        get() = ads?.list
}
