/*
 * Handles the server's answer to a pre-call check for a one-to-one call; the context, target and
 * media type given at construction are kept only to start the call once the answer arrives.
 */
package com.pridedex.lili.support

import android.content.Context
import com.blankj.utilcode.util.ToastUtils
import com.foundation.base.base.BaseObserver
import com.pridedex.interfaces.entities.base.BaseResponseEntity
import com.wcn.yinian.R
import io.rong.callkit.RongCallKit
import io.reactivex.disposables.Disposable

// 校验成功后发起通话，否则提示返回的错误信息
internal class IMSupportImplStartSingleAudioCallObserver(
    private val context: Context,
    private val targetId: String,
    private val type: RongCallKit.CallMediaType
    ) : BaseObserver<BaseResponseEntity<Any>> {

    override fun onNext(response: BaseResponseEntity<Any>) {
        super.onNext(response)
        // Any unsuccessful answer shows the server's own message in a long yellow toast instead of
        // calling.
        if (response.isSuccess) {
            RongCallKit.startSingleCall(context, targetId, type)
        } else {
            ToastUtils.make().setBgResource(R.drawable.bg_yellow_round_big).setDurationIsLong(true).show(response.message)
        }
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
