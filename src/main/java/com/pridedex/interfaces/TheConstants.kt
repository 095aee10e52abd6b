package com.pridedex.interfaces

import android.content.Context

/**
 * Build switches, server addresses, keys and the chat payer role.
 *
 * This build is the plain skin: every skin switch (Ty, Xy, Tj, Qy, Zz, Set5, Set6) and every
 * hide switch is off.
 */
object TheConstants {

    /** Production addresses are used, so the splash reads AppServer.settingDomains(). */
    @JvmField
    val isProduceUrl: Boolean = true

    /** Whether the chat screen forbids screenshots. */
    @JvmField
    val FLAG_SECURE: Boolean = false

    /** The vest (variant) number of this build; the plain build is vest "0". */
    @JvmField
    val VEST: String = "0"

    @JvmStatic
    fun isTyUi(): Boolean = false

    @JvmStatic
    fun isXyUi(): Boolean = false

    @JvmStatic
    fun isTjUi(): Boolean = false

    @JvmStatic
    fun isQyUi(): Boolean = false

    @JvmStatic
    fun isZzUi(): Boolean = false

    @JvmStatic
    fun isSet5Ui(): Boolean = false

    @JvmStatic
    fun isSet6Ui(): Boolean = false

    @JvmStatic
    fun hideHomeLocateAndOnlineTip(): Boolean = false

    @JvmStatic
    fun hideShortVideoTab(): Boolean = false

    @JvmStatic
    fun hideRechargeFirstBonusCard(): Boolean = false

    /**
     * The backend address. No real server is named here: the default is a placeholder under
     * .invalid, and the address is set to a backend on this machine by the system property
     * "app.server" (it wins) or by the saved setting that saveServer writes, for example
     * "http://127.0.0.1:8080/". A configured address always ends with "/".
     */
    object AppServer {
        const val SERVER_PROPERTY = "app.server"
        const val SERVER_PREFS = "app_server"
        const val SERVER_KEY = "server"
        const val DEFAULT_SERVER = "https://api.pridedex.invalid/"

        private var appContext: Context? = null

        /** Lets the saved setting be read; the application calls it once at start. */
        @JvmStatic
        fun init(context: Context) {
            appContext = context.applicationContext ?: context
        }

        /** Saves the server address (null or blank clears it). */
        @JvmStatic
        fun saveServer(context: Context, url: String?) {
            val prefs = context.getSharedPreferences(SERVER_PREFS, Context.MODE_PRIVATE).edit()
            if (url.isNullOrBlank()) {
                prefs.remove(SERVER_KEY)
            } else {
                prefs.putString(SERVER_KEY, url.trim())
            }
            prefs.apply()
        }

        /** The address from the system property, else from the saved setting, else null. */
        @JvmStatic
        fun configuredServer(): String? {
            val property = System.getProperty(SERVER_PROPERTY)
            val saved = appContext?.getSharedPreferences(SERVER_PREFS, Context.MODE_PRIVATE)
                ?.getString(SERVER_KEY, null)
            val url = (if (!property.isNullOrBlank()) property else saved)?.trim()
            if (url.isNullOrEmpty()) return null
            return if (url.endsWith("/")) url else "$url/"
        }

        /** The configured address as the only settings domain, or empty when none is configured. */
        @JvmStatic
        val SETTING_DOMAINS_OVERRIDE: List<String>
            get() = listOfNotNull(configuredServer())

        /** The default server: the configured address, else the placeholder. */
        @JvmStatic
        val BASE_URL_PRODUCE: String
            get() = configuredServer() ?: DEFAULT_SERVER

        /**
         * The address in use. The network layer sets it to the domain the settings name; until
         * then it reads as BASE_URL_PRODUCE.
         */
        @JvmStatic
        var BASE_URL: String? = null
            get() = field ?: BASE_URL_PRODUCE

        /** The domains the settings are asked from, in order. */
        @JvmStatic
        fun settingDomains(): List<String> =
            SETTING_DOMAINS_OVERRIDE.ifEmpty { listOf(BASE_URL_PRODUCE) }
    }

    object AppKey {
        /** App id given to the one-key login SDK. */
        const val ONE_KEY_LOGIN = "pridedex-one-key"

        /** IM user id of the matchmaker service account. */
        const val MATCHMAKER_ID = "matchmaker"
    }

    /**
     * Which sex pays in chats. The settings name it (chatPayerSex); until then, or when they name
     * neither 1 nor 2, men (sex 1) pay. The payee is the other sex; an unknown sex is neither.
     */
    object CHAT_ROLE {
        private const val DEFAULT_PAYER_SEX = 1

        @Volatile
        private var payerSex: Int = DEFAULT_PAYER_SEX

        @JvmStatic
        fun setPayerSex(sex: Int?) {
            payerSex = if (sex == 1 || sex == 2) sex else DEFAULT_PAYER_SEX
        }

        @JvmStatic
        fun isPayer(sex: Int?): Boolean = sex != null && sex == payerSex

        @JvmStatic
        fun isPayee(sex: Int?): Boolean = (sex == 1 || sex == 2) && sex != payerSex

        /** The cost type of a video call the user places; it is charged as a voice call. */
        @JvmStatic
        fun outboundVideoType(): String = "voiceCall"
    }
}
