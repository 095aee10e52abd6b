/*
 * Subscriber for the manual recharge request whose four callbacks each pass straight to
 * BaseObserver, so all handling of the response, errors and the subscription stays in that base
 * class.
 */
package com.pridedex.lili.support

import com.foundation.base.base.BaseObserver
import com.pridedex.interfaces.entities.base.BaseResponseEntity
import io.reactivex.disposables.Disposable

internal class IMSupportImplSendManualRechargeObserver :
    BaseObserver<BaseResponseEntity<Any>> {

    override fun onNext(response: BaseResponseEntity<Any>) {
        super.onNext(response)
    }

    override fun onComplete() {
        super.onComplete()
    }

    override fun onError(e: Throwable) {
        super.onError(e)
    }

    override fun onSubscribe(d: Disposable) {
        super.onSubscribe(d)
    }

}
