/*
 * Runs the given action only when the boolean callback reports true; a false result does nothing.
 */
package com.pridedex.lili.view.activity.login

import callback.BooleanCallback

class CheckProtocolCallback<T>(private val action: () -> Unit): BooleanCallback<Boolean>  {
    override fun onCallback(t: Boolean) {
        if (t) {
            action()
        }
    }
}
