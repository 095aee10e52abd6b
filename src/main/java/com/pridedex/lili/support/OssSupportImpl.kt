package com.pridedex.lili.support

import com.pridedex.interfaces.S3HostRewriter
import com.pridedex.interfaces.support.IOssSupport

/**
 * Object storage. The server hands out full, readable addresses; one on the S3 storage host is
 * pointed at the public proxy host of the settings (S3HostRewriter), any other is kept.
 */
class OssSupportImpl : IOssSupport {
    override fun signImageUrl(url: String?): String {
        if (url.isNullOrBlank()) return ""
        return S3HostRewriter.rewrite(url.trim())
    }
}
