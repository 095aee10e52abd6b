package com.pridedex.interfaces.support

/** Object storage. */
interface IOssSupport {
    /** The signed (loadable) address of a stored file; an empty path gives an empty string. */
    fun signImageUrl(url: String?): String
}
