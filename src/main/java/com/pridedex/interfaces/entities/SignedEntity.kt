/*
 * Wraps a list of sign-in days; the list defaults to null, not empty.
 */
package com.pridedex.interfaces.entities

data class SignedEntity(
    val list: List<SignInItemEntity>? = null,
)
