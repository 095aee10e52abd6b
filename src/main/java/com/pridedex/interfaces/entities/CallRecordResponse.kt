package com.pridedex.interfaces.entities

/** Call history; callers use only the entries. */
class CallRecordResponse {
    data class CallLog(
        val userId: String = "",
    )
}
