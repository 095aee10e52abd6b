package com.pridedex.lili.manager

import com.blankj.utilcode.util.SPStaticUtils

/**
 * App codes of whitelisted accounts (saved as a comma-separated list under "whitelist_appcodes"):
 * a whitelisted user's greeting opens the chat at once, whatever the greeting's result.
 */
object WhitelistManager {
    private const val KEY_APP_CODES = "whitelist_appcodes"

    /** True when appcode is non-blank and in the saved list. */
    @JvmStatic
    fun check(appcode: String?): Boolean {
        if (appcode.isNullOrBlank()) return false
        return SPStaticUtils.getString(KEY_APP_CODES, "")
            .split(',')
            .any { it.trim() == appcode }
    }
}
