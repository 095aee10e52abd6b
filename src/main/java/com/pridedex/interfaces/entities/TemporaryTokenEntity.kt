package com.pridedex.interfaces.entities

/** An IM token and user for talking to customer service before login. */
data class TemporaryTokenEntity(
    val rongyunToken: String? = null,
    val user: User? = null,
)
