/*
 * Backs the coin purchase popups. It lists the coin tiers, reads the balance and places an order
 * for a chosen tier on a pay channel. Tiers come from the config support's cache when it holds
 * any, and otherwise from the server. The balance is read from the logged-in user, which
 * refreshClient reloads. An order is only created here; the view pays it through onStartPay.
 */
package com.pridedex.lili.presenter

import com.foundation.base.api.WebApi
import com.foundation.base.base.BaseObserver
import com.foundation.base.ext.showCustomMsg
import com.foundation.base.mvp.BasePresenter
import com.foundation.base.utils.JsonUtils
import com.pridedex.interfaces.callback.IBaseCallback
import com.pridedex.interfaces.entities.DiamondGoodsBean
import com.pridedex.interfaces.entities.PayEntity
import com.pridedex.interfaces.entities.base.BaseResponseEntity
import com.pridedex.interfaces.presenter.IPayPresenter
import com.pridedex.interfaces.support.IAppConfigSupport
import com.pridedex.interfaces.support.ILoginSupport
import com.pridedex.interfaces.view.IPayPopup
import javax.inject.Inject
import okhttp3.MediaType
import okhttp3.RequestBody
import io.reactivex.schedulers.Schedulers
import io.reactivex.android.schedulers.AndroidSchedulers

/**
 * The pay popups' presenter (PayPopup, BigPackageDialog, GiftPackDialog): the coin tiers, the
 * user's balance, and orders for a tier on a pay channel.
 */
class PayPresenter : BasePresenter<IPayPopup>(), IPayPresenter {
    @Inject lateinit var webApi: WebApi
    @Inject lateinit var loginService: ILoginSupport
    @Inject lateinit var appConfigSupport: IAppConfigSupport

    /** The tiers: those already loaded unless [refresh], else from the server. */
    override fun requestDiamondGood(refresh: Boolean) {
        val loaded = appConfigSupport.goodsList
        // An empty or missing cache falls through to the server even when refresh is false.
        if (!refresh && !loaded.isNullOrEmpty()) {
            view.get()?.onGoodsChanged(loaded)
            return
        }
        appConfigSupport.getGoodsListFromRemote(object : IBaseCallback<List<DiamondGoodsBean>> {
            override fun onSuccess(result: List<DiamondGoodsBean>) {
                view.get()?.onGoodsChanged(result)
            }

            override fun onFailed(msg: String?) {
                // A failure with no message is dropped, and the view is not called.
                if (!msg.isNullOrEmpty()) view.get()?.toast(msg)
            }
        }, null)
    }

    /** Reloads the user; the view hears onInfoUpdated once the new balance is in. */
    override fun refreshClient() {
        loginService.refreshClientForRegister(object : IBaseCallback<Boolean> {
            override fun onSuccess(result: Boolean) {
                view.get()?.onInfoUpdated()
            }

            // A failed reload is not reported to the view.
            override fun onFailed(msg: String?) {}
        })
    }

    /**
     * Returns 0 when no user or wallet is loaded. The value may be stale until a refreshClient
     * finishes.
     */
    override fun loadWallet(): Float = loginService.client?.wallet?.diamondCount ?: 0f

    /** Asks the server for an unpaid order; the view pays it (onStartPay) or shows why not. */
    override fun confirmCharge(channel: String, goods: DiamondGoodsBean) {
        // The channel is sent twice, as channel and as serverType.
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
                    // A success without an order is treated like a refusal.
                    if (t.isSuccess && order != null) {
                        view.get()?.onStartPay(order)
                    } else {
                        // The fixed fallback text is used only when the server gives no message.
                        view.get()?.onPayError(t.message ?: "下单失败，请稍后重试")
                    }
                }

                override fun onError(e: Throwable) {
                    super.onError(e)
                    // Transport errors also end in onPayError, with the error's display message.
                    view.get()?.onPayError(e.showCustomMsg)
                }
            })
    }
}
