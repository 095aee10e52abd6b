package com.pridedex.lili.support

import android.content.Context

/**
 * The singleton accessor of LoginSupportImpl (@EBean(scope = Singleton)): one instance per application,
 * shared with the app's component.
 */
class LoginSupportImpl_ private constructor(context: Context) : LoginSupportImpl(context) {

    companion object {
        private var instance_: LoginSupportImpl_? = null

        @JvmStatic
        @Synchronized
        fun getInstance_(context: Context): LoginSupportImpl_ {
            val app = context.applicationContext
            instance_?.takeIf { it.context === app }?.let { return it }
            return LoginSupportImpl_(app).also {
                instance_ = it
                it.init()
            }
        }
    }
}
