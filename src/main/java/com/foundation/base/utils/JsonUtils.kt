package com.foundation.base.utils

import com.google.gson.Gson

object JsonUtils {
    private val gson = Gson()

    /** The map as a JSON object; null values are left out. */
    @JvmStatic
    fun paramsMap2Json(params: Map<String, *>): String = gson.toJson(params)
}
