package com.pridedex.interfaces.entities.request

/** A recharge complaint; images are uploaded object keys. */
data class ReportOrderRequest(
    val phone: String = "",
    val content: String = "",
    val nickname: String = "",
    val orderIds: List<String> = emptyList(),
    val consumptionIds: List<String> = emptyList(),
    val images: List<String> = emptyList(),
)
