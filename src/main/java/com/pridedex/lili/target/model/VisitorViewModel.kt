/*
 * Drives a visitor's phone binding: requesting an SMS code, counting down until a resend, then
 * binding phone and code. Results are set on the main thread. The countdown uses one
 * CountDownTimer held in timer; starting a new one cancels the old, and clearing the model cancels
 * it too. Request bodies are JSON built by json from name/value pairs.
 */
package com.pridedex.lili.target.model

import android.os.CountDownTimer
import androidx.lifecycle.MutableLiveData
import com.foundation.base.ext.getShowCustomMsg
import com.foundation.base.utils.JsonUtils
import okhttp3.MediaType
import okhttp3.RequestBody

/** A visitor binds a phone: the SMS code with its resend countdown, then the binding. */
class VisitorViewModel : CommonViewModel() {
    val getCountDownStartEvent = MutableLiveData<Boolean>()
    val getCountDownStopEvent = MutableLiveData<Boolean>()
    val getCountDownEvent = MutableLiveData<Long>()
    val getSmsCodeSuccessEvent = MutableLiveData<Boolean>()
    val getSmsCodeFailedEvent = MutableLiveData<String>()
    val getGoogleEmailCodeSuccessEvent = MutableLiveData<Boolean>()
    val getGoogleEmailCodeFailedEvent = MutableLiveData<String>()
    val onBindPhoneSuccessEvent = MutableLiveData<Boolean>()
    val onBindPhoneFailedEvent = MutableLiveData<String>()
    private var timer: CountDownTimer? = null

    fun getSmsCode(phone: String) {
        launchOn {
            try {
                mCommonRepository.executeRequest(
                    mService.requestCode(json("phone" to phone)),
                    onRequestSuccess = { getSmsCodeSuccessEvent.value = true },
                    onRequestFailed = { getSmsCodeFailedEvent.value = it ?: "验证码发送失败" }
                )
            } catch (e: Throwable) {
                getSmsCodeFailedEvent.value = getShowCustomMsg(e)
            }
        }
    }

    fun bindPhone(phone: String, code: String) {
        launchOn {
            try {
                mCommonRepository.executeRequest(
                    mService.bindUserInfo(json("phone" to phone, "code" to code)),
                    onRequestSuccess = { onBindPhoneSuccessEvent.value = true },
                    onRequestFailed = { onBindPhoneFailedEvent.value = it ?: "绑定失败" }
                )
            } catch (e: Throwable) {
                onBindPhoneFailedEvent.value = getShowCustomMsg(e)
            }
        }
    }

    /** Counts down from total seconds, a tick each interval seconds, then stops. */
    fun startCountDown(total: Long, interval: Long) {
        // Cancelling first keeps two timers from ticking into the same events when a new countdown
        // starts.
        cancelCountDown()
        getCountDownStartEvent.value = true
        timer = object : CountDownTimer(total * 1000, interval * 1000) {
            override fun onTick(millisUntilFinished: Long) {
                // Rounds up to whole seconds: 4,001 ms left shows 5 and 4,000 shows 4. A positive
                // remainder therefore never shows 0 before onFinish.
                getCountDownEvent.value = (millisUntilFinished + 999) / 1000
            }

            override fun onFinish() {
                getCountDownStopEvent.value = true
            }
        }.start()
    }

    fun cancelCountDown() {
        timer?.cancel()
        timer = null
    }

    override fun onCleared() {
        // The timer is not tied to the coroutine scope, so it is stopped here before the base
        // model cancels its scope.
        cancelCountDown()
        super.onCleared()
    }

    /**
     * mapOf keeps the last value when a name is repeated among the pairs.
     */
    private fun json(vararg fields: Pair<String, Any?>): RequestBody =
        RequestBody.create(MediaType.parse("application/json; charset=UTF-8"), JsonUtils.paramsMap2Json(mapOf(*fields)))
}
