package com.foundation.base.utils

import com.blankj.utilcode.util.SPStaticUtils
import java.util.UUID

object RandomKeyUtils {
    private const val KEY_RANDOM = "device_random_key"

    /** A random key made on first use and kept, so it names this installation. */
    @JvmStatic
    @Synchronized
    fun getRandomKey(): String {
        val saved = SPStaticUtils.getString(KEY_RANDOM, "")
        if (!saved.isNullOrEmpty()) return saved
        val key = UUID.randomUUID().toString().replace("-", "")
        SPStaticUtils.put(KEY_RANDOM, key)
        return key
    }
}
