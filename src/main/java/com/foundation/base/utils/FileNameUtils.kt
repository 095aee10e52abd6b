package com.foundation.base.utils

/** File name helpers. */
object FileNameUtils {
    /**
     * The suffix of [path]'s file name with its dot, such as ".jpg"; "" when the name has none or
     * the path is null.
     */
    @JvmStatic
    fun getSuffix(path: String?): String {
        if (path.isNullOrEmpty()) return ""
        val name = path.substringAfterLast('/')
        val dot = name.lastIndexOf('.')
        return if (dot > 0 && dot < name.length - 1) name.substring(dot) else ""
    }
}
