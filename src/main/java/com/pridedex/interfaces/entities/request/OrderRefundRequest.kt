/*
 * The argument of orderRefund: which order to refund and why, both defaulting empty.
 */
package com.pridedex.interfaces.entities.request

data class OrderRefundRequest(
    val orderId: String = "",
    val reason: String = "",
)
