package com.pridedex.interfaces.entities

/** An order the server created for a payment. amount is in fen. */
data class PayEntity(
    val wxNativePayUrl: String? = null,
    val order: Order? = null,
) {
    data class Order(
        val id: String? = null,
        val amount: Int = 0,
        val server_type: String? = null,
    )
}
