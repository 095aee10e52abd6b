package com.pridedex.interfaces.entities

/** 1 means certified. */
data class CertifyStatusEntity(
    val id_card: Int = 0,
    val real_people: Int = 0,
)
