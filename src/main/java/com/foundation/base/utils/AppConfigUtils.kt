package com.foundation.base.utils

import android.content.pm.PackageManager
import com.foundation.base.mvp.BaseApplication

/**
 * The distribution channel, from the application's manifest meta-data: "CHANNEL" (a name such as
 * "official") and "CHANNEL_ID".
 */
object AppConfigUtils {
    private const val META_CHANNEL = "CHANNEL"
    private const val META_CHANNEL_ID = "CHANNEL_ID"

    /** The channel name, or null when the manifest names none. */
    @JvmStatic
    fun getChannel(): String? = metaData(META_CHANNEL)

    /** Property form of [getChannel]. */
    val channel: String?
        @JvmName("channel")
        get() = getChannel()

    /** The channel id, or "" when the manifest names none. */
    @JvmStatic
    fun getChannelId(): String = metaData(META_CHANNEL_ID) ?: ""

    private fun metaData(name: String): String? {
        val context = BaseApplication.getAppContext()
        val info = try {
            context.packageManager.getApplicationInfo(context.packageName, PackageManager.GET_META_DATA)
        } catch (e: PackageManager.NameNotFoundException) {
            return null
        }
        // A numeric-looking value is stored as a number, so it is read as text either way.
        return info.metaData?.get(name)?.toString()?.takeIf { it.isNotBlank() }
    }
}
