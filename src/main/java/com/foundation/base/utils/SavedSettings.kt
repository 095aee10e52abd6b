package com.foundation.base.utils

import com.blankj.utilcode.util.SPStaticUtils
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParser

/**
 * The account ids the app keeps from the server settings. The settings reply (SettingsResponse) is
 * saved as JSON under the preference key "setting" (ClientPrefsManager.setting); the login screen
 * also saves the system user under "system_user_id" and "system_user_name".
 */
internal object SavedSettings {
    private const val KEY_SETTING = "setting"
    private const val KEY_SYSTEM_USER_ID = "system_user_id"
    private const val KEY_SYSTEM_USER_NAME = "system_user_name"

    private fun settings(): JsonObject? {
        val json = SPStaticUtils.getString(KEY_SETTING, "")
        if (json.isNullOrBlank()) return null
        return try {
            JsonParser.parseString(json).takeIf { it.isJsonObject }?.asJsonObject
        } catch (e: RuntimeException) {
            null
        }
    }

    private fun JsonElement?.text(): String? =
        if (this != null && isJsonPrimitive) asString.takeIf { it.isNotEmpty() } else null

    /** The first customer-service id of settings.kfs, or null. */
    fun customerServiceId(): String? {
        val kfs = settings()?.get("kfs")
        if (kfs == null || !kfs.isJsonArray || kfs.asJsonArray.size() == 0) return null
        return kfs.asJsonArray[0].text()
    }

    /** The system (official) user id, or "" when no settings were saved yet. */
    fun systemUserId(): String =
        SPStaticUtils.getString(KEY_SYSTEM_USER_ID, "").takeUnless { it.isNullOrEmpty() }
            ?: systemUser()?.get("id").text()
            ?: ""

    /** The system (official) user name, or "". */
    fun systemUserName(): String =
        SPStaticUtils.getString(KEY_SYSTEM_USER_NAME, "").takeUnless { it.isNullOrEmpty() }
            ?: systemUser()?.get("name").text()
            ?: ""

    /** settings.servicePhone, or null when the server sends none. */
    fun servicePhone(): String? = settings()?.get("servicePhone").text()

    private fun systemUser(): JsonObject? =
        settings()?.get("systemUser")?.takeIf { it.isJsonObject }?.asJsonObject
}
