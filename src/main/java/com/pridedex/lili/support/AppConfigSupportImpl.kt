/*
 * Holds the app's remote configuration and two in-memory lists. Every remote call goes through
 * request, which runs on the IO scheduler and delivers on the main thread. On a success with data,
 * request runs a caching step first and then the optional callback. Settings are cached as JSON
 * and read back by getSettingFromLocal, while the goods and recommend lists live only in this
 * object's fields.
 */
package com.pridedex.lili.support

import com.foundation.base.api.WebApi
import com.foundation.base.base.BaseObserver
import com.foundation.base.utils.AppConfigUtils
import com.google.gson.Gson
import com.pridedex.interfaces.S3HostRewriter
import com.pridedex.interfaces.callback.IBaseCallback
import com.pridedex.interfaces.entities.ClientEntity
import com.pridedex.interfaces.entities.DiamondGoodsBean
import com.pridedex.interfaces.entities.DisplaySwitch
import com.pridedex.interfaces.entities.RechargeBonusEntity
import com.pridedex.interfaces.entities.SettingsResponse
import com.pridedex.interfaces.entities.base.BaseResponseEntity
import com.pridedex.interfaces.support.IAppConfigSupport
import com.pridedex.interfaces.support.ILoginSupport
import com.pridedex.lili.prefers.ClientPrefsManager
import io.reactivex.Observable
import javax.inject.Inject
import io.reactivex.schedulers.Schedulers
import io.reactivex.android.schedulers.AndroidSchedulers

/**
 * Settings (saved as JSON in ClientPrefsManager.setting, so they outlive the process), recharge
 * goods, pay switches, the recharge bonus, and the recommend list kept from the home screen.
 */
class AppConfigSupportImpl : IAppConfigSupport {
    @Inject lateinit var webApi: WebApi
    @Inject lateinit var loginService: ILoginSupport

    /**
     * Null until getGoodsListFromRemote succeeds; getGoodsList returns whatever the last success
     * stored.
     */
    private var goodsList: List<DiamondGoodsBean>? = null
    /**
     * Null until the first addRecommendList and again after clearRecommendList; lists are appended
     * without removing duplicates.
     */
    private var recommendList: MutableList<ClientEntity>? = null

    override fun getSettingFromLocal(): SettingsResponse? {
        val json = ClientPrefsManager.setting
        // An empty stored string means nothing is cached; JSON that Gson cannot parse also yields
        // null instead of throwing.
        if (json.isEmpty()) return null
        return runCatching { Gson().fromJson(json, SettingsResponse::class.java) }.getOrNull()
    }

    override fun getSettingFromRemote(callback: IBaseCallback<SettingsResponse>?) {
        request(webApi.getSettingsWithApkType(loginService.token, AppConfigUtils.getChannelId()), callback) {
            // The settings are stored and the S3 proxy host is updated before the callback hears
            // of them.
            ClientPrefsManager.setting = Gson().toJson(it)
            S3HostRewriter.setProxyHost(it.s3PublicProxyHost)
        }
    }

    override fun getGoodsList(): List<DiamondGoodsBean>? = goodsList

    override fun getGoodsListFromRemote(callback: IBaseCallback<List<DiamondGoodsBean>>?, extra: Any?) {
        request(webApi.getDiamondGoods(loginService.token), callback) { goodsList = it }
    }

    override fun getPaymentDisplay(callback: IBaseCallback<DisplaySwitch>?) {
        // The empty lambdas here and below mean these results are passed to the callback without
        // being kept.
        request(webApi.getPaymentDisplaySwitch(loginService.token), callback) {}
    }

    override fun getRechargeBonusList(callback: IBaseCallback<RechargeBonusEntity>?) {
        request(webApi.getRechargeBonusList(loginService.token), callback) {}
    }

    override fun rechargeBonus(callback: IBaseCallback<Boolean>?) {
        request(webApi.rechargeBonus(loginService.token), callback) {}
    }

    override fun getUserRechargeAmountRemote(callback: IBaseCallback<Double>?) {
        request(webApi.getUserRechargeAmount(loginService.token), callback) {}
    }

    override fun getRecommendList(): List<ClientEntity>? = recommendList

    /**
     * The list is created on first use, and later calls append to it.
     */
    override fun addRecommendList(list: List<ClientEntity>) {
        (recommendList ?: mutableListOf<ClientEntity>().also { recommendList = it }).addAll(list)
    }

    override fun clearRecommendList() {
        recommendList = null
    }

    /** Runs a request; a success with data is kept (onData) and handed to the callback. */
    private fun <T : Any> request(
        call: Observable<BaseResponseEntity<T>>,
        callback: IBaseCallback<T>?,
        onData: (T) -> Unit
    ) {
        call.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : BaseObserver<BaseResponseEntity<T>> {
                override fun onNext(t: BaseResponseEntity<T>) {
                    val data = t.data
                    // A success with null data is reported through onFailed with the server's
                    // message.
                    if (t.isSuccess && data != null) {
                        onData(data)
                        callback?.onSuccess(data)
                    } else {
                        callback?.onFailed(t.message)
                    }
                }

                override fun onError(e: Throwable) {
                    super.onError(e)
                    // Errors pass the raw exception message, which may be null, not the
                    // showCustomMsg text the presenters use.
                    callback?.onFailed(e.message)
                }
            })
    }
}
