package com.pridedex.interfaces.entities

/**
 * A banner or tip advertisement. image is signed in place before display, so it can change.
 */
data class AdsEntity(
    val title: String = "",
    val description: String = "",
    /** Target address; may lack the http prefix. */
    val link: String = "",
    var image: String? = null,
)
