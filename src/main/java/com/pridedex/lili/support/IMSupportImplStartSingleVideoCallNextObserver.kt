/*
 * Second step of the video call flow, subscribed by IMSupportImplStartSingleVideoCallObserver to
 * the result of getCallPermission on the main thread. A successful result first records an
 * analytics event, then starts the call through RongCallKit, and finally writes isFree back to the
 * shared IMSupportImpl, whose date format and login service it also reads.
 */
package com.pridedex.lili.support

import android.content.Context
import com.blankj.utilcode.util.ToastUtils
import com.foundation.base.base.BaseObserver
import com.pridedex.interfaces.entities.base.BaseResponseEntity
import com.pridedex.lili.manager.CustomUMengLogManger
import com.wcn.yinian.R
import io.rong.callkit.RongCallKit
import tep85.LogUtils
import io.reactivex.disposables.Disposable
import java.util.Date
import java.util.HashMap

// callPermission 校验结果回调：成功后上报埋点并发起视频通话
internal class IMSupportImplStartSingleVideoCallNextObserver(
    private val impl: IMSupportImpl,
    private val targetId: String,
    private val context: Context,
    private val type: RongCallKit.CallMediaType,
    private val isFree: Boolean
) :
    BaseObserver<BaseResponseEntity<Any>> {

    override fun onNext(response: BaseResponseEntity<Any>) {
        super.onNext(response)
        if (response.isSuccess) {
            val dateNow = Date(System.currentTimeMillis())
            // The timestamp uses the formatter held by IMSupportImpl, so every event shares its
            // pattern.
            val formatDate: String = impl.sdfDate.format(dateNow)
            val videoCallMap = HashMap<String, String>()
            videoCallMap["targetId"] = targetId.toString()
            videoCallMap["user_id"] = impl.loginService.userId.toString()
            videoCallMap["openid"] = impl.loginService.openId.toString()
            val appCode = impl.loginService.client.appcode
            videoCallMap["appcode"] = "$appCode"
            videoCallMap["time"] = formatDate.toString()//日期
            // The whole accumulated LogUtils log is sent along with the event.
            videoCallMap["MyLog"] = LogUtils.getLog().toString()
            CustomUMengLogManger.onEvent(
                context,
                "rl_video_call_video", videoCallMap
            )
            RongCallKit.startSingleCall(context, targetId, type, isFree, false)
            // Set only after the call is started and only on success, so a failed check leaves the
            // previous value in place.
            impl.isEvaluate = isFree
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
