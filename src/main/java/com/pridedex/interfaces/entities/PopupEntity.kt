package com.pridedex.interfaces.entities

/** A system notice; type "ANNOUNCEMENT" or "YOUTH_MODE", shown when status is true. */
data class PopupEntity(
    val type: String = "",
    val status: Boolean = false,
    val title: String = "",
    val content: String = "",
)
