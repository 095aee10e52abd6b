/*
 * One page of coupons: a nullable total and a nullable CouponEntity list.
 */
package com.pridedex.interfaces.entities

data class CouponResponse(
    val total: Int? = null,
    val list: List<CouponEntity>? = null,
)
