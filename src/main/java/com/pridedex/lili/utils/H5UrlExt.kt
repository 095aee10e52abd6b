package com.pridedex.lili.utils

/**
 * App 内嵌 H5 统一加 `vest=96` 参数，並拼成合法 query：
 *
 * - https://example.com/x?k=1       -> https://example.com/x?k=1&vest=96
 * - https://example.com/x            -> https://example.com/x?vest=96
 * - "" 或僅空白                       -> 保持原样
 */
fun String?.withVest(): String {
    val url = this.orEmpty()
    if (url.isBlank()) return url
    // Any "?" in the URL switches the separator to "&".
    val sep = if (url.contains("?")) "&" else "?"
    return url + sep + "vest=96"
}
