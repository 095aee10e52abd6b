package com.pridedex.interfaces.entities

/** The users the signed-in user invited, the share of their recharges earned and that income, in yuan. */
data class InviteDetailEntity(
    val total: Int = 0,
    val rate: Float = 0f,
    val totalIncome: Float = 0f,
    val todayIncome: Float = 0f,
)
