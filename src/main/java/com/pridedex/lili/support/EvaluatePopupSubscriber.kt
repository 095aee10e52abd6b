package com.pridedex.lili.support

import com.foundation.base.base.BaseObserver
import com.foundation.base.mvp.ActivityCollector
import com.foundation.base.utils.JsonUtils
import com.pridedex.interfaces.entities.VideoCommentEntity
import com.pridedex.interfaces.entities.base.BaseResponseEntity
import okhttp3.MediaType
import okhttp3.RequestBody
import io.reactivex.schedulers.Schedulers
import io.reactivex.android.schedulers.AndroidSchedulers
import com.lxj.xpopup.XPopup

/**
 * Answers the evaluation status of a finished call: while the server still waits for this user's
 * evaluation (true), asks on the last activity how the call went and records the answer, 满意 or
 * 不满意. nv is the kind of evaluation asked (1 and 2 for a man, 3 for a woman), isFree whether the
 * call was free.
 */
class EvaluatePopupSubscriber(
    private val isFree: Boolean,
    private val impl: PopSupportImpl,
    private val nv: Int,
    private val bean: VideoCommentEntity
) : BaseObserver<BaseResponseEntity<Boolean>> {

    override fun onNext(t: BaseResponseEntity<Boolean>) {
        if (!t.isSuccess || t.data != true) return
        val activity = ActivityCollector.getLastActivity() ?: return
        XPopup.Builder(activity)
            .dismissOnBackPressed(false)
            .dismissOnTouchOutside(false)
            .asConfirm(
                "通话评价",
                if (nv == 3) "对方在本次视频中是否文明礼貌？" else "你对本次视频通话满意吗？",
                "不满意",
                "满意",
                { evaluate(true).subscribe(EvaluateResultObserver1()) },
                { evaluate(false).subscribe(EvaluateResultObserver2()) },
                false
            ).show()
    }

    private fun evaluate(satisfied: Boolean) = impl.webApi.evaluateCall(
        impl.loginService.getToken(),
        RequestBody.create(
            MediaType.parse("application/json; charset=utf-8"),
            JsonUtils.paramsMap2Json(
                mapOf(
                    "targetUid" to bean.targetUid,
                    "rcRoom" to bean.rcRoom,
                    "satisfied" to satisfied,
                    "isFree" to isFree,
                    "type" to nv
                )
            )
        )
    ).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
}
