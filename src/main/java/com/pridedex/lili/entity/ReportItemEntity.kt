package com.pridedex.lili.entity

/** A reason the user can pick when reporting; ReportTypeAdapter shows its title. */
data class ReportItemEntity(val title: String)
