package com.pridedex.interfaces

import java.net.URI

/**
 * Points links on an S3 storage host (*.amazonaws.com with an "s3" label) at the public proxy
 * host that the settings name (s3PublicProxyHost), keeping path and query. Without a proxy host,
 * and for any other link, the link is returned as it is.
 */
object S3HostRewriter {
    @Volatile
    private var proxyHost: String = ""

    /** Set from the settings when they arrive; blank turns the rewriting off. */
    @JvmStatic
    fun setProxyHost(host: String?) {
        proxyHost = host?.trim().orEmpty()
    }

    @JvmStatic
    fun rewrite(url: String): String {
        if (proxyHost.isEmpty()) return url
        val uri = runCatching { URI(url) }.getOrNull() ?: return url
        val host = uri.host ?: return url
        if (uri.scheme != "http" && uri.scheme != "https") return url
        val isS3 = host.endsWith(".amazonaws.com") &&
            host.split('.').any { it == "s3" || it.startsWith("s3-") }
        if (!isS3) return url
        val proxy = if (proxyHost.contains("://")) proxyHost else "https://$proxyHost"
        val target = runCatching { URI(proxy) }.getOrNull() ?: return url
        val authority = target.rawAuthority ?: return url
        val query = if (uri.rawQuery != null) "?" + uri.rawQuery else ""
        return target.scheme + "://" + authority + uri.rawPath.orEmpty() + query
    }
}
