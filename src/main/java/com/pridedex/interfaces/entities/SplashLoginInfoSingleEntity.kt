/*
 * A single success flag, false unless the reply sets it true.
 */
package com.pridedex.interfaces.entities

data class SplashLoginInfoSingleEntity(
    val isSuccess: Boolean = false,
)
