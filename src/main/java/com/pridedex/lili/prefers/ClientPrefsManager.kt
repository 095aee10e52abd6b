/*
 * Keeps login credentials, tokens, user settings and flags in shared preferences through
 * SPStaticUtils's static access, with one property for each key. Each getter reads the stored
 * value directly and falls back to a default when the key is missing: an empty string for text, -1
 * for sex and false for flags. Each setter writes its value straight away. Nothing is cached in
 * this object, so every read goes back to SPStaticUtils.
 */
package com.pridedex.lili.prefers

import com.blankj.utilcode.util.SPStaticUtils

object ClientPrefsManager {
    /**
     * These strings are the names under which values are stored. Changing one makes values saved
     * earlier unreachable under the new name.
     */
    private const val KEY_LOGIN_ACCOUNT = "loginAccount"
    private const val KEY_LOGIN_CODE = "loginCode"
    private const val KEY_LOGIN_OPEN_ID = "loginOpenId"
    private const val KEY_LOGIN_PASSWORD = "loginPassword"
    private const val KEY_RONGYUN_TOKEN = "rongyunToken"
    private const val KEY_SETTING = "setting"
    private const val KEY_SEX = "sex"
    private const val KEY_TOKEN = "token"
    private const val KEY_USER_ID = "userId"
    private const val KEY_IS_AGREE = "isAgree"
    private const val KEY_IS_AUTO_LOGIN = "isAutoLogin"
    private const val KEY_IS_REAL_PEOPLE = "isRealPeople"
    private const val KEY_IS_WHITE_FEMALE = "isWhiteFemale"

    var loginAccount: String
        get() = SPStaticUtils.getString(KEY_LOGIN_ACCOUNT, "")
        set(value) {
            SPStaticUtils.put(KEY_LOGIN_ACCOUNT, value)
        }

    var loginCode: String
        get() = SPStaticUtils.getString(KEY_LOGIN_CODE, "")
        set(value) {
            SPStaticUtils.put(KEY_LOGIN_CODE, value)
        }

    var loginOpenId: String
        get() = SPStaticUtils.getString(KEY_LOGIN_OPEN_ID, "")
        set(value) {
            SPStaticUtils.put(KEY_LOGIN_OPEN_ID, value)
        }

    var loginPassword: String
        get() = SPStaticUtils.getString(KEY_LOGIN_PASSWORD, "")
        set(value) {
            SPStaticUtils.put(KEY_LOGIN_PASSWORD, value)
        }

    var rongyunToken: String
        get() = SPStaticUtils.getString(KEY_RONGYUN_TOKEN, "")
        set(value) {
            SPStaticUtils.put(KEY_RONGYUN_TOKEN, value)
        }

    var setting: String
        get() = SPStaticUtils.getString(KEY_SETTING, "")
        set(value) {
            SPStaticUtils.put(KEY_SETTING, value)
        }

    /**
     * The default of -1 marks that no sex value has been saved yet.
     */
    var sex: Int
        get() = SPStaticUtils.getInt(KEY_SEX, -1)
        set(value) {
            SPStaticUtils.put(KEY_SEX, value)
        }

    /**
     * An empty string means no token is saved. Callers cannot tell a missing key apart from an
     * empty string that was stored.
     */
    var token: String
        get() = SPStaticUtils.getString(KEY_TOKEN, "")
        set(value) {
            SPStaticUtils.put(KEY_TOKEN, value)
        }

    var userId: String
        get() = SPStaticUtils.getString(KEY_USER_ID, "")
        set(value) {
            SPStaticUtils.put(KEY_USER_ID, value)
        }

    /**
     * Defaults to false, so a fresh install reads as not agreed until the flag is set.
     */
    var isAgree: Boolean
        get() = SPStaticUtils.getBoolean(KEY_IS_AGREE, false)
        set(value) {
            SPStaticUtils.put(KEY_IS_AGREE, value)
        }

    /**
     * Defaults to false until it is set explicitly.
     */
    var isAutoLogin: Boolean
        get() = SPStaticUtils.getBoolean(KEY_IS_AUTO_LOGIN, false)
        set(value) {
            SPStaticUtils.put(KEY_IS_AUTO_LOGIN, value)
        }

    var isRealPeople: Boolean
        get() = SPStaticUtils.getBoolean(KEY_IS_REAL_PEOPLE, false)
        set(value) {
            SPStaticUtils.put(KEY_IS_REAL_PEOPLE, value)
        }

    var isWhiteFemale: Boolean
        get() = SPStaticUtils.getBoolean(KEY_IS_WHITE_FEMALE, false)
        set(value) {
            SPStaticUtils.put(KEY_IS_WHITE_FEMALE, value)
        }
}
