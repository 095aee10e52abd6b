package com.pridedex.lili.presenter

import com.blankj.utilcode.util.ToastUtils
import com.foundation.base.api.Network
import com.foundation.base.api.apiService
import com.foundation.base.ext.showCustomMsg
import com.foundation.base.mvp.BasePresenter
import com.foundation.base.utils.JsonUtils
import com.pridedex.interfaces.presenter.IChargeSettingPresenter
import com.pridedex.interfaces.presenter.ISettingNewMessagePresenter
import com.pridedex.interfaces.presenter.ITimeToReceiveMessageSettingsPresenter
import com.pridedex.interfaces.support.ILoginSupport
import com.pridedex.interfaces.view.IUserSettingActivity
import javax.inject.Inject
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import okhttp3.MediaType
import okhttp3.RequestBody

/**
 * The user's own settings for the message, background-run and income setting screens: loaded when
 * a screen attaches, and answered again by the server after each change.
 */
class UserSettingPresenter : BasePresenter<IUserSettingActivity>(), ISettingNewMessagePresenter,
    ITimeToReceiveMessageSettingsPresenter, IChargeSettingPresenter {
    @Inject lateinit var loginService: ILoginSupport

    private val scope = MainScope()

    override fun onCreate(view: Any?) {
        super.onCreate(view)
        load()
    }

    override fun onDestroy(view: Any?) {
        super.onDestroy(view)
        if (this.view.get() == null) scope.cancel()
    }

    /** The server's answer to a change holds no settings: they are loaded again, as changed or not. */
    override fun updateSetting(settings: Map<String, Any?>) {
        scope.launch {
            sendUserSetting(loginService.userId, settings)
            load()
        }
    }

    private fun load() {
        scope.launch {
            try {
                val reply = Network.apiService().getUserSetting(loginService.userId)
                view.get()?.onSettingResponse(reply.isSuccess, reply.data, reply.message ?: "")
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                view.get()?.onSettingResponse(false, null, e.showCustomMsg)
            }
        }
    }
}

/** Sends a change of the user's own settings (a partial map); a refusal or a failure is toasted. */
internal suspend fun sendUserSetting(userId: String, settings: Map<String, Any?>) {
    val body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), JsonUtils.paramsMap2Json(settings))
    try {
        val reply = Network.apiService().updateUserSetting(userId, body)
        if (!reply.isSuccess) ToastUtils.showShort(reply.message ?: "")
    } catch (e: CancellationException) {
        throw e
    } catch (e: Exception) {
        ToastUtils.showShort(e.showCustomMsg)
    }
}
