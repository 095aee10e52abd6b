/*
 * Fetches the app settings through IAppConfigSupport and hands them to the popup: true with the
 * settings on success, or false with the failure message (empty when null).
 */
package com.pridedex.lili.presenter

import com.foundation.base.mvp.BasePresenter
import com.pridedex.interfaces.callback.IBaseCallback
import com.pridedex.interfaces.entities.SettingsResponse
import com.pridedex.interfaces.presenter.ITipPresenter
import com.pridedex.interfaces.support.IAppConfigSupport
import com.pridedex.interfaces.view.ITipPopup
import javax.inject.Inject

/** The privacy tip popup's presenter: loads the settings that hold the agreement links. */
class TipPresenter : BasePresenter<ITipPopup>(), ITipPresenter {
    @Inject lateinit var iAppConfigSupport: IAppConfigSupport

    override fun getSettings() {
        iAppConfigSupport.getSettingFromRemote(object : IBaseCallback<SettingsResponse> {
            // Success is reported as true without any check on the result's content.
            override fun onSuccess(result: SettingsResponse) {
                view.get()?.onSettingsResponse(true, result, "")
            }

            override fun onFailed(msg: String?) {
                view.get()?.onSettingsResponse(false, null, msg ?: "")
            }
        })
    }
}
