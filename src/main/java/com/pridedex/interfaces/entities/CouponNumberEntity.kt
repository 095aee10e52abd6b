/*
 * Holds a single video count, which defaults to 0.
 */
package com.pridedex.interfaces.entities

data class CouponNumberEntity(
    val videoNumber: Int = 0,
)
