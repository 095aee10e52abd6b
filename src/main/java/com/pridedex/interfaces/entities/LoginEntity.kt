package com.pridedex.interfaces.entities

/**
 * The login reply: the session token (sent back in the "token" header), the user's IM token, the
 * signed-in user, and whether this login registered the account.
 */
data class LoginEntity(
    val token: String = "",
    val rongyunToken: String = "",
    val user: User? = null,
    val isNewUser: Boolean = false,
)
