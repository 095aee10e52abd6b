/*
 * Holds the login, app config, WeChat, Alipay and router supports, which obtain injects from the
 * activity's component, and builds a PayDispatcher from four of them. The lateinit fields stay
 * unset until that injection, so payDispatcher may only be called on an instance from obtain. Each
 * call to payDispatcher returns a new dispatcher.
 */
package com.pridedex.lili.support

import android.app.Activity
import com.foundation.base.mvp.ComponentUtils
import com.pridedex.interfaces.router.IRouterManager
import com.pridedex.interfaces.support.IAlipaySupport
import com.pridedex.interfaces.support.IAppConfigSupport
import com.pridedex.interfaces.support.ILoginSupport
import com.pridedex.interfaces.support.IWxSupport
import javax.inject.Inject

/** The supports a pay screen reads, from the app's component, and its PayDispatcher. */
class PaySupports private constructor() {
    @Inject lateinit var loginService: ILoginSupport
    @Inject lateinit var appConfigSupport: IAppConfigSupport
    @Inject lateinit var wxService: IWxSupport
    @Inject lateinit var alipayService: IAlipaySupport
    @Inject lateinit var routerService: IRouterManager

    fun payDispatcher(): PayDispatcher = PayDispatcher(wxService, alipayService, routerService, loginService)

    companion object {
        @JvmStatic
        fun obtain(activity: Activity): PaySupports = PaySupports().also { ComponentUtils.inject(it, activity) }
    }
}
