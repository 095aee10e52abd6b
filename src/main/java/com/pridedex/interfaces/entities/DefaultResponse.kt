package com.pridedex.interfaces.entities

/** The one-key login result, of which only the token is used. */
data class DefaultResponse(
    val token: String = "",
)
