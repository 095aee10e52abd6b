package com.pridedex.lili

import com.foundation.base.api.Network
import com.foundation.base.mvp.BaseApplication
import com.foundation.base.mvp.ComponentUtils
import com.pridedex.interfaces.TheConstants

/**
 * The application: reads the server setting at start, and sets up the outside SDKs once the user
 * has agreed to the privacy policy (initOtherSdk).
 */
class MyApp : BaseApplication() {

    /** True once initOtherSdk has run in this process. */
    var otherSdkInitialized = false
        private set

    override fun onCreate() {
        super.onCreate()
        instance = this
        TheConstants.AppServer.init(this)
        Network.reset()
        ComponentUtils.reset()
    }

    fun initOtherSdk() {
        if (otherSdkInitialized) return
        otherSdkInitialized = true
    }

    fun initFaceunity() {
        markFaceInitialized()
    }

    companion object {
        @JvmStatic
        lateinit var instance: MyApp
            private set
    }
}
