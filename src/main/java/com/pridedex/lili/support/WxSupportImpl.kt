package com.pridedex.lili.support

import com.pridedex.interfaces.support.IWxSupport

/**
 * WeChat. The WeChat SDK is not part of this build: setting up is done at once, and WeChat never
 * counts as installed, so the screens offer their other ways (or the WeChat download page).
 */
class WxSupportImpl : IWxSupport {
    override fun awaitInit(timeoutMs: Long, callback: (Boolean) -> Unit) {
        callback(true)
    }

    override fun isWechatInstall(): Boolean = false
}
