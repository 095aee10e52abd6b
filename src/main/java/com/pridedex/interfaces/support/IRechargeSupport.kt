package com.pridedex.interfaces.support

import com.pridedex.interfaces.callback.IBaseCallback

/** Recharge through customer service. */
interface IRechargeSupport {
    /** Asks customer service to send the pay QR code for goodsId. */
    fun sendKefuPayQr(goodsId: String?, callback: IBaseCallback<Boolean>)

    /** The same, answering (success, failure message). */
    fun sendKefuPayQr(goodsId: String?, callback: (Boolean, String?) -> Unit)
}
