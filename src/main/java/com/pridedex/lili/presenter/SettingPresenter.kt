/*
 * Backs the settings screens with a mix of coroutine and Rx calls. The user setting is read in a
 * MainScope coroutine when a view attaches, and changes go through sendUserSetting in the same
 * scope. The scope is cancelled in onDestroy once no view is held. Certification status, city
 * display, account cancellation and remote app settings use webApi or IAppConfigSupport with
 * results on the main thread, and customer service opens an IM conversation.
 */
package com.pridedex.lili.presenter

import android.app.Activity
import com.blankj.utilcode.util.ToastUtils
import com.foundation.base.api.Network
import com.foundation.base.api.WebApi
import com.foundation.base.api.apiService
import com.foundation.base.base.BaseObserver
import com.foundation.base.ext.showCustomMsg
import com.foundation.base.mvp.BasePresenter
import com.foundation.base.utils.CustomerServiceUtils
import com.foundation.base.utils.JsonUtils
import com.pridedex.interfaces.callback.IBaseCallback
import com.pridedex.interfaces.entities.CertifyStatusEntity
import com.pridedex.interfaces.entities.SettingsResponse
import com.pridedex.interfaces.entities.base.BaseResponseEntity
import com.pridedex.interfaces.presenter.ISettingPresenter
import com.pridedex.interfaces.support.IAppConfigSupport
import com.pridedex.interfaces.support.IImSupport
import com.pridedex.interfaces.support.ILoginSupport
import com.pridedex.interfaces.view.ISettingActivity
import javax.inject.Inject
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import okhttp3.MediaType
import okhttp3.RequestBody
import io.reactivex.schedulers.Schedulers
import io.reactivex.android.schedulers.AndroidSchedulers

/**
 * The settings screens' presenter: the user's own settings (loaded when a screen attaches, changed
 * on the server), whether the user's city is shown, account cancellation, the app settings and
 * customer service.
 */
class SettingPresenter : BasePresenter<ISettingActivity>(), ISettingPresenter {
    @Inject lateinit var webApi: WebApi
    @Inject lateinit var loginService: ILoginSupport
    @Inject lateinit var iAppConfigSupport: IAppConfigSupport
    @Inject lateinit var imService: IImSupport

    /**
     * Shared by onCreate and updateSetting; once it is cancelled in onDestroy, any later launch in
     * it is cancelled at once.
     */
    private val scope = MainScope()

    override fun onCreate(view: Any?) {
        super.onCreate(view)
        scope.launch {
            try {
                val reply = Network.apiService().getUserSetting(loginService.userId)
                // The view is qualified because inside onCreate the name view means the parameter.
                // A refusal is reported too, with isSuccess false and the server's message.
                this@SettingPresenter.view.get()?.onSkinSwitchResponse(reply.isSuccess, reply.data, reply.message ?: "")
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                this@SettingPresenter.view.get()?.onSkinSwitchResponse(false, null, e.showCustomMsg)
            }
        }
    }

    override fun onDestroy(view: Any?) {
        super.onDestroy(view)
        // The scope is cancelled only when view.get() is null after the base onDestroy; while a
        // view is still held, coroutines in flight keep running.
        if (this.view.get() == null) scope.cancel()
    }

    override fun getCertifyStatus() {
        // Only a successful response with data reaches the screen; this observer reports neither
        // refusals nor errors.
        webApi.getCertifyStatus(loginService.token)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : BaseObserver<BaseResponseEntity<CertifyStatusEntity>> {
                override fun onNext(t: BaseResponseEntity<CertifyStatusEntity>) {
                    val status = t.data
                    if (t.isSuccess && status != null) view.get()?.onStatusChanged(status)
                }
            })
    }

    override fun updateSetting(settings: Map<String, Any?>) {
        // sendUserSetting toasts its own failures, and the screen gets no fresh settings
        // afterwards.
        scope.launch { sendUserSetting(loginService.userId, settings) }
    }

    /** A deleted account cannot stay signed in: the screen shows the answer, then the app logs out. */
    override fun cancellation() {
        webApi.cancellation(loginService.token)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : BaseObserver<BaseResponseEntity<Any>> {
                override fun onNext(t: BaseResponseEntity<Any>) {
                    view.get()?.onCancellationResponse(t.isSuccess, t.message ?: "")
                    if (t.isSuccess) loginService.logout()
                }

                override fun onError(e: Throwable) {
                    super.onError(e)
                    view.get()?.onCancellationResponse(false, e.showCustomMsg)
                }
            })
    }

    override fun getSettings() {
        iAppConfigSupport.getSettingFromRemote(object : IBaseCallback<SettingsResponse> {
            override fun onSuccess(data: SettingsResponse?) {
                // A success with null data is reported as a failure with an empty message.
                view.get()?.onSettingsResponse(data != null, data, "")
            }

            override fun onFailed(msg: String?) {
                view.get()?.onSettingsResponse(false, null, msg ?: "")
            }
        })
    }

    override fun customerService(activity: Activity) {
        val serviceId = CustomerServiceUtils.getServiceId()
        // A null or empty service id shows a toast and opens nothing.
        if (serviceId.isNullOrEmpty()) {
            ToastUtils.showShort("客服暂不可用")
            return
        }
        imService.startConversation(activity, serviceId)
    }

    /** A failed change answers the value from before it. */
    override fun setCitySwitch(value: Int) {
        val body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), JsonUtils.paramsMap2Json(mapOf("value" to value)))
        webApi.setCitySwitch(loginService.token, body)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : BaseObserver<BaseResponseEntity<Int>> {
                override fun onNext(t: BaseResponseEntity<Int>) {
                    // 1 - value flips between 0 and 1, so a refused request to set 1 reports 0 and
                    // the switch returns to where it was; this relies on value being 0 or 1.
                    view.get()?.onSetCitySwitch(t.isSuccess, if (t.isSuccess) value else 1 - value, t.message ?: "")
                }

                override fun onError(e: Throwable) {
                    super.onError(e)
                    // Errors report the same flipped value as a refusal; for example, value 0
                    // reports 1.
                    view.get()?.onSetCitySwitch(false, 1 - value, e.showCustomMsg)
                }
            })
    }

    override fun getCitySwitch() {
        webApi.getCitySwitch(loginService.token)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : BaseObserver<BaseResponseEntity<Int>> {
                override fun onNext(t: BaseResponseEntity<Int>) {
                    // Nothing is reported unless the response succeeds with data, so on failure
                    // the screen keeps its current state.
                    val value = t.data
                    if (t.isSuccess && value != null) view.get()?.onGetCitySwitch(true, value, t.message ?: "")
                }
            })
    }
}
