/*
 * Remark name for targetId; both default to empty strings when absent.
 */
package com.pridedex.interfaces.entities

data class RemarkNameEntity(
    val targetId: String = "",
    val remarkName: String = "",
)
