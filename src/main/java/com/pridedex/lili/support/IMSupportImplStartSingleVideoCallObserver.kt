/*
 * First step of the video call flow: it reads the status code returned by checkCallBefore and
 * branches on it. Codes -1 and 1 chain to getCallPermission and
 * IMSupportImplStartSingleVideoCallNextObserver. Codes 0 and 3 post a busy_line event carrying
 * targetId. Code 2 either opens the busy screen or warns that a call is already running. A failed
 * response or any other code does nothing.
 */
package com.pridedex.lili.support

import android.content.Context
import com.blankj.utilcode.util.ToastUtils
import com.foundation.base.base.BaseObserver
import com.pridedex.interfaces.entities.base.BaseResponseEntity
import io.rong.callkit.RongCallKit
import tep85.LogUtils
import j1.LiveEventBus
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import io.reactivex.android.schedulers.AndroidSchedulers

// checkCallBefore 结果回调：根据对方状态决定拨打、占线或提示
internal class IMSupportImplStartSingleVideoCallObserver(
    private val impl: IMSupportImpl,
    private val targetId: String,
    private val isRandomChat: Boolean,
    private val context: Context,
    private val type: RongCallKit.CallMediaType,
    private val isFree: Boolean
) : BaseObserver<BaseResponseEntity<Int>> {

    override fun onError(e: Throwable) {
        super.onError(e)
    }

    override fun onNext(response: BaseResponseEntity<Int>) {
        super.onNext(response)
        if (response.isSuccess) {
            LogUtils.log(
                "video:checkCallBefore-->" + response.data.toString()
            )
            if (response.data == -1 || response.data == 1) {
                // The request runs on the io scheduler, but results come back on the main thread
                // because the next observer shows toasts and starts the call UI.
                impl.webApi.getCallPermission(impl.loginService.token, targetId, isRandomChat)
                    .subscribeOn(Schedulers.io())// 注意线程调用
                    .observeOn(AndroidSchedulers.mainThread())// 注意线程调用
                    .subscribe(
                        IMSupportImplStartSingleVideoCallNextObserver(
                            impl,
                            targetId,
                            context,
                            type,
                            isFree
                        )
                    )
            } else if (response.data == 0 || response.data == 3) {
                // 发送占线事件
                LiveEventBus.get("busy_line")
                    .post(targetId)
            } else if (response.data == 2) {
                // Code 2 uses the shared isCallConnected flag: when no call is connected, the busy
                // video route opens for targetId.
                if (!impl.isCallConnected) { // 如果此时，没有处于通话状态
                    impl.routerService.routeToPath(context, "ui/busy/video",
                        mapOf("targetId" to targetId)
                    )
                } else {
                    // Any callType other than VIDEO gets the voice call message.
                    if (impl.callType == "VIDEO") {
                        ToastUtils.showShort("正在进行视频通话，请稍后再试")
                    } else {
                        ToastUtils.showShort("正在进行语音通话，请稍后再试")
                    }
                }
            }
        }
    }

    override fun onComplete() {
        super.onComplete()
    }

    override fun onSubscribe(d: Disposable) {
        super.onSubscribe(d)
    }

}
