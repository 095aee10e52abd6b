package com.pridedex.interfaces.entities

/** Asks for the pay popup: type is what was being paid for, msg the text to show. */
data class PayEventEntity(
    val type: String = "",
    val msg: String = "",
)
