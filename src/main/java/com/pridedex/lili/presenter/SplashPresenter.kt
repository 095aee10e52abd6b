/*
 * Runs two independent startup checks. getSettingsMult tries the settings domains in order. On any
 * refusal, missing data or error it recurses to the next index, and it stores the first good
 * settings as JSON in ClientPrefsManager before telling the screen; running past the end of the
 * list reports failure. getSplashLoginInfo reports a saved token as logged in only when the server
 * confirms it.
 */
package com.pridedex.lili.presenter

import com.foundation.base.api.WebApi
import com.foundation.base.base.BaseObserver
import com.foundation.base.mvp.BasePresenter
import com.google.gson.Gson
import com.pridedex.interfaces.entities.SettingsResponse
import com.pridedex.interfaces.entities.SplashLoginInfoSingleEntity
import com.pridedex.interfaces.entities.base.BaseResponseEntity
import com.pridedex.interfaces.presenter.ISplashPresenter
import com.pridedex.interfaces.support.ILoginSupport
import com.pridedex.interfaces.view.IWelcomeActivity
import com.pridedex.lili.prefers.ClientPrefsManager
import javax.inject.Inject
import io.reactivex.schedulers.Schedulers
import io.reactivex.android.schedulers.AndroidSchedulers

/**
 * The splash screen's presenter: loads the settings from the first settings domain that answers,
 * and checks whether the saved login is still valid.
 */
class SplashPresenter : BasePresenter<IWelcomeActivity>(), ISplashPresenter {
    @Inject lateinit var webApi: WebApi
    @Inject lateinit var loginService: ILoginSupport

    override fun getSettingsMult(index: Int, domains: List<String>) {
        // Ends the recursion: with an empty list, or after the last domain fails, the screen gets
        // false and null.
        if (index >= domains.size) {
            view.get()?.onGetSettingMultResponse(false, null)
            return
        }
        // A trailing slash is added when it is missing, so "host" and "host/" both become
        // "host/api/v1/settings".
        val domain = domains[index].let { if (it.endsWith("/")) it else "$it/" }
        webApi.getSettings(domain + "api/v1/settings")
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : BaseObserver<BaseResponseEntity<SettingsResponse>> {
                override fun onNext(t: BaseResponseEntity<SettingsResponse>) {
                    val settings = t.data
                    if (t.isSuccess && settings != null) {
                        // The settings are stored before the screen is told, so they are in
                        // preferences by the time it hears of them.
                        ClientPrefsManager.setting = Gson().toJson(settings)
                        view.get()?.onGetSettingMultResponse(true, settings)
                    } else {
                        getSettingsMult(index + 1, domains)
                    }
                }

                override fun onError(e: Throwable) {
                    super.onError(e)
                    // Each failure moves on by one index, so with three domains at most three
                    // requests are made before the final false.
                    getSettingsMult(index + 1, domains)
                }
            })
    }

    override fun getSplashLoginInfo() {
        val token = loginService.token
        // Without a saved token no request is made; the screen hears "not logged in" at once.
        if (token.isNullOrEmpty()) {
            view.get()?.onGetSplashInfoResponse(SplashLoginInfoSingleEntity(false))
            return
        }
        webApi.getSplashLoginInfo(token)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : BaseObserver<BaseResponseEntity<SplashLoginInfoSingleEntity>> {
                override fun onNext(t: BaseResponseEntity<SplashLoginInfoSingleEntity>) {
                    // Both the response and its data must report success; null data counts as not
                    // logged in.
                    val loggedIn = t.isSuccess && t.data?.isSuccess == true
                    view.get()?.onGetSplashInfoResponse(SplashLoginInfoSingleEntity(loggedIn))
                }

                override fun onError(e: Throwable) {
                    super.onError(e)
                    view.get()?.onGetSplashInfoResponse(SplashLoginInfoSingleEntity(false))
                }
            })
    }
}
