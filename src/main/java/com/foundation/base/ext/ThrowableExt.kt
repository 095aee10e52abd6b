@file:JvmName("ThrowableExt")

package com.foundation.base.ext

import com.google.gson.JsonParseException
import java.io.IOException
import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import retrofit2.HttpException

/** The text to show the user for a failed request. */
val Throwable.showCustomMsg: String
    @JvmName("showCustomMsgOf")
    get() = when (this) {
        is UnknownHostException, is ConnectException -> "网络连接失败，请检查网络"
        is SocketTimeoutException -> "网络连接超时，请稍后重试"
        is HttpException -> "服务器开小差了(${code()})，请稍后重试"
        is JsonParseException -> "数据解析失败"
        is IOException -> "网络异常，请稍后重试"
        else -> message?.takeIf { it.isNotBlank() } ?: "请求失败，请稍后重试"
    }

/** Function form of [showCustomMsg]. */
fun Throwable.getShowCustomMsg(): String = showCustomMsg

/** Function form of [showCustomMsg] that takes the error as an argument. */
@JvmName("showCustomMsgFor")
fun getShowCustomMsg(error: Throwable): String = error.showCustomMsg
