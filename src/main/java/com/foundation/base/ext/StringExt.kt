package com.foundation.base.ext

/** This string, or [default] when it is null or empty. */
fun String?.transform(default: String): String = if (isNullOrEmpty()) default else this
