/*
 * Serves the recharge screen from three injected services: WebApi for coupons and orders,
 * ILoginSupport for the token, user and wallet, and IAppConfigSupport for the coin tiers and
 * settings. Every result goes to the view through view.get(), so nothing is delivered when that
 * returns null. requestDiamondGood picks a tier to preselect, and confirmCharge turns the chosen
 * tier and channel into an order that the view pays through onStartPay.
 */
package com.pridedex.lili.presenter

import com.foundation.base.api.WebApi
import com.foundation.base.base.BaseObserver
import com.foundation.base.ext.showCustomMsg
import com.foundation.base.mvp.BasePresenter
import com.foundation.base.utils.JsonUtils
import com.pridedex.interfaces.S3HostRewriter
import com.pridedex.interfaces.callback.IBaseCallback
import com.pridedex.interfaces.entities.CouponNumberEntity
import com.pridedex.interfaces.entities.CouponResponse
import com.pridedex.interfaces.entities.DiamondGoodsBean
import com.pridedex.interfaces.entities.PayEntity
import com.pridedex.interfaces.entities.SettingsResponse
import com.pridedex.interfaces.entities.base.BaseResponseEntity
import com.pridedex.interfaces.presenter.IChargePresenter
import com.pridedex.interfaces.support.IAppConfigSupport
import com.pridedex.interfaces.support.ILoginSupport
import com.pridedex.interfaces.view.IChargeActivity
import javax.inject.Inject
import okhttp3.MediaType
import okhttp3.RequestBody
import io.reactivex.schedulers.Schedulers
import io.reactivex.android.schedulers.AndroidSchedulers

/**
 * The recharge screen's presenter: the user's balance, the coin tiers, the recharge agreement,
 * the video-card count, and orders for a tier on a pay channel.
 */
class ChargePresenter : BasePresenter<IChargeActivity>(), IChargePresenter {
    @Inject lateinit var webApi: WebApi
    @Inject lateinit var loginService: ILoginSupport
    @Inject lateinit var appConfigSupport: IAppConfigSupport

    /** Reloads the user; the view hears onInfoUpdated once the new balance is in. */
    override fun refreshClient() {
        // Only success reaches the view. A failed reload leaves the view without any notice.
        loginService.refreshClientForRegister(object : IBaseCallback<Boolean> {
            override fun onSuccess(result: Boolean) {
                view.get()?.onInfoUpdated()
            }

            override fun onFailed(msg: String?) {}
        })
    }

    /** The tiers: those already loaded unless [refresh], else from the server. */
    override fun requestDiamondGood(refresh: Boolean) {
        val loaded = appConfigSupport.goodsList
        // A loaded list is reused unless refresh is set. A null or empty list falls through to the
        // remote fetch.
        if (!refresh && !loaded.isNullOrEmpty()) {
            // Example of defaultPosition: tiers flagged default 0,1,1 give index 2. If any tier is
            // only_once, the result is 0. If no tier is marked, indexOfLast returns -1, which is
            // coerced to 0.
            view.get()?.onGoodsChanged(loaded, defaultPosition(loaded))
            return
        }
        appConfigSupport.getGoodsListFromRemote(object : IBaseCallback<List<DiamondGoodsBean>> {
            override fun onSuccess(result: List<DiamondGoodsBean>) {
                view.get()?.onGoodsChanged(result, defaultPosition(result))
            }

            override fun onFailed(msg: String?) {
                // A null failure message becomes the empty string, so the view always gets a
                // String.
                view.get()?.onGoodsChangedError(msg.orEmpty())
            }
        }, null)
    }

    /** Counts the user's video cards still in force. */
    override fun getCouponNumber() {
        // Only the first page of up to COUPON_PAGE coupons is read, so cards beyond it are not
        // counted.
        webApi.requestCoupon(loginService.token, 1, COUPON_PAGE)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : BaseObserver<BaseResponseEntity<CouponResponse>> {
                override fun onNext(t: BaseResponseEntity<CouponResponse>) {
                    if (!t.isSuccess) return
                    // effect_end is compared with the device clock in milliseconds.
                    val now = System.currentTimeMillis()
                    // Example: video cards with counts 5 (ending in the future) and 3 (already
                    // ended), plus a msg card with count 10, give 5. An unsuccessful reply sends
                    // nothing to the view.
                    val videoCards = t.data?.list.orEmpty()
                        .filter { it.type == "video" && it.effect_end > now }
                        .sumOf { it.message_count }
                    view.get()?.onGetCouponNumber(CouponNumberEntity(videoCards))
                }
            })
    }

    /** The settings, for the address of the recharge agreement. */
    override fun getAgreement() {
        appConfigSupport.getSettingFromRemote(object : IBaseCallback<SettingsResponse> {
            override fun onSuccess(result: SettingsResponse) {
                view.get()?.onAgreementResponse(true, result, "")
            }

            override fun onFailed(msg: String?) {
                view.get()?.onAgreementResponse(false, null, msg ?: "获取充值协议失败，请稍后重试")
            }
        })
    }

    /** Asks the server for an unpaid order; the view pays it (onStartPay) or shows why not. */
    override fun confirmCharge(channel: String, goods: DiamondGoodsBean) {
        // The body carries goodsId and channel. The same channel value is also sent as serverType.
        val body = RequestBody.create(
            MediaType.parse("application/json; charset=utf-8"),
            JsonUtils.paramsMap2Json(mapOf("goodsId" to goods.id, "channel" to channel, "serverType" to channel))
        )
        webApi.requestOrder(loginService.token, body)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : BaseObserver<BaseResponseEntity<PayEntity>> {
                override fun onNext(t: BaseResponseEntity<PayEntity>) {
                    val order = t.data
                    // A success without order data counts as a failure, so onStartPay always gets
                    // a non-null order.
                    if (t.isSuccess && order != null) {
                        view.get()?.onStartPay(order)
                    } else {
                        view.get()?.onPayError(t.message ?: "下单失败，请稍后重试")
                    }
                }

                override fun onError(e: Throwable) {
                    // The base observer's own error handling runs first. Then the view gets the
                    // error's display message.
                    super.onError(e)
                    view.get()?.onPayError(e.showCustomMsg)
                }
            })
    }

    /**
     * A missing avatar becomes the empty string before it is passed through S3HostRewriter.
     */
    override fun loadSignedAvatar(): String = S3HostRewriter.rewrite(loginService.avatar.orEmpty())

    /**
     * Reads the cached client without a network call. Returns 0 when no client or wallet is
     * loaded.
     */
    override fun loadWallet(): Float = loginService.client?.wallet?.diamondCount ?: 0f

    /** The tier marked default (the last one, if several); 0 when a once-only tier is offered. */
    private fun defaultPosition(goods: List<DiamondGoodsBean>): Int =
        if (goods.any { it.only_once }) 0 else goods.indexOfLast { it.default == 1 }.coerceAtLeast(0)

    companion object {
        private const val COUPON_PAGE = 100
    }
}
