/*
 * Feeds the home tab two things: advertisement banners, requested once when the presenter
 * attaches, and the app settings, fetched through the config support each time the tab calls
 * getSettings. Banner replies arrive on the main thread. Each image address is rewritten by the
 * object-store support before the view sees it. Settings arrive through a callback.
 */
package com.pridedex.lili.presenter

import com.foundation.base.api.WebApi
import com.foundation.base.base.BaseObserver
import com.foundation.base.mvp.BasePresenter
import com.pridedex.interfaces.callback.IBaseCallback
import com.pridedex.interfaces.entities.AdsListEntity
import com.pridedex.interfaces.entities.SettingsResponse
import com.pridedex.interfaces.entities.base.BaseResponseEntity
import com.pridedex.interfaces.presenter.IHomePresenter
import com.pridedex.interfaces.support.IAppConfigSupport
import com.pridedex.interfaces.support.ILoginSupport
import com.pridedex.interfaces.support.IOssSupport
import com.pridedex.interfaces.view.IHomeFragment
import javax.inject.Inject
import io.reactivex.schedulers.Schedulers
import io.reactivex.android.schedulers.AndroidSchedulers

/**
 * The home tab's presenter: loads the banners once the tab attaches, and the settings each time
 * the tab asks (on resume).
 */
class HomePresenter : BasePresenter<IHomeFragment>(), IHomePresenter {
    @Inject lateinit var webApi: WebApi
    @Inject lateinit var loginService: ILoginSupport
    @Inject lateinit var iAppConfigSupport: IAppConfigSupport
    @Inject lateinit var ossService: IOssSupport

    override fun onCreate(view: Any?) {
        super.onCreate(view)
        // Banners are requested only here, once per attach; getSettings does not reload them.
        loadBanner()
    }

    override fun getSettings() {
        iAppConfigSupport.getSettingFromRemote(object : IBaseCallback<SettingsResponse> {
            override fun onSuccess(data: SettingsResponse?) {
                // A success that carries no data is reported as a failure with an empty message.
                view.get()?.onSettingsResponse(data != null, data, "")
            }

            override fun onFailed(msg: String?) {
                view.get()?.onSettingsResponse(false, null, msg ?: "")
            }
        })
    }

    /** The banners (advertisements of type 1), their pictures signed; a failure leaves the banner as it is. */
    private fun loadBanner() {
        webApi.requestAdvertisements(loginService.token, 1, BANNER_LIMIT, BANNER_TYPE)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : BaseObserver<BaseResponseEntity<AdsListEntity>> {
                override fun onNext(t: BaseResponseEntity<AdsListEntity>) {
                    if (!t.isSuccess) return
                    // A missing list becomes empty, so a successful reply with no data clears the
                    // banner.
                    val list = t.data?.list.orEmpty()
                    // Each ad is changed in place, so the list handed on holds only the signed
                    // addresses.
                    list.forEach { it.image = ossService.signImageUrl(it.image) }
                    view.get()?.onBannerChanged(list)
                }
            })
    }

    companion object {
        private const val BANNER_TYPE = 1
        private const val BANNER_LIMIT = 20
    }
}
