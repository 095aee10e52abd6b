/*
 * Opens customer service on a true result; unlike the agree variant, it records no agreement.
 */
package com.pridedex.lili.view.activity.login

import callback.BooleanCallback

class TyProtocolCallback<T>(private val activity: LoginNewActivity) : BooleanCallback<Boolean> {
    override fun onCallback(t: Boolean) {
        if (t) {
            activity.openTyCustomerService()
        }
    }
}
