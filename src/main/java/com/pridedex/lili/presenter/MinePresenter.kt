/*
 * Gathers what the "mine" tab shows. Some answers come straight from the login and object-store
 * supports: the user, avatar, balance and real-person state. The rest are server calls answered on
 * the main thread, most through send, whose callback gets a success flag, the data and a message.
 * Each method answers the view on its own, and the presenter keeps no state besides its injected
 * supports, so the tab may call them in any order.
 */
package com.pridedex.lili.presenter

import com.foundation.base.api.WebApi
import com.foundation.base.base.BaseObserver
import com.foundation.base.mvp.BasePresenter
import com.pridedex.interfaces.callback.IBaseCallback
import com.pridedex.interfaces.entities.AdsListEntity
import com.pridedex.interfaces.entities.CertifyStatusEntity
import com.pridedex.interfaces.entities.SettingsResponse
import com.pridedex.interfaces.entities.User
import com.pridedex.interfaces.entities.WithdrawEntity
import com.pridedex.interfaces.entities.base.BaseResponseEntity
import com.pridedex.interfaces.presenter.IMinePresenter
import com.pridedex.interfaces.support.IAppConfigSupport
import com.pridedex.interfaces.support.ILoginSupport
import com.pridedex.interfaces.support.IOssSupport
import com.pridedex.interfaces.view.IMineFragment
import javax.inject.Inject
import io.reactivex.schedulers.Schedulers
import io.reactivex.android.schedulers.AndroidSchedulers

/**
 * The "mine" tab's presenter: the signed-in user (reloaded from the server), the wallet, the
 * banners, the settings, and from the server the profile, invitations, avatar frames, novice tasks,
 * penalties and moment count.
 */
class MinePresenter : BasePresenter<IMineFragment>(), IMinePresenter {
    @Inject lateinit var webApi: WebApi
    @Inject lateinit var loginService: ILoginSupport
    @Inject lateinit var iAppConfigSupport: IAppConfigSupport
    @Inject lateinit var ossService: IOssSupport

    override fun refreshClient() {
        loginService.refreshClientForRegister(object : IBaseCallback<Boolean> {
            override fun onSuccess(data: Boolean?) {
                view.get()?.onInfoUpdated()
            }

            // A failure is silent, so onInfoUpdated fires only after a successful reload.
            override fun onFailed(msg: String?) {
            }
        })
    }

    override fun requestWithdraw() {
        webApi.requestWithdraw(loginService.token, loginService.userId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : BaseObserver<BaseResponseEntity<WithdrawEntity>> {
                override fun onNext(t: BaseResponseEntity<WithdrawEntity>) {
                    view.get()?.onResponseWithdraw(t.isSuccess, t.data, t.message ?: "")
                }
            })
    }

    /** The real-person state comes with the user; an ID-card state is not kept by the server. */
    override fun getCertifyStatus() {
        // Nothing is sent to the view while no user is loaded.
        val client = loginService.client ?: return
        // The boolean becomes the entity's int field: true gives 1, false gives 0.
        view.get()?.onStatusChanged(CertifyStatusEntity(real_people = if (client.real_people) 1 else 0))
    }

    override fun loadBanner(type: Int) {
        // Works like the home tab's banners, but the caller picks the type. A refused reply leaves
        // the view uncalled, a missing list becomes empty, and each image is swapped in place for
        // its signed address.
        webApi.requestAdvertisements(loginService.token, 1, BANNER_LIMIT, type)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : BaseObserver<BaseResponseEntity<AdsListEntity>> {
                override fun onNext(t: BaseResponseEntity<AdsListEntity>) {
                    if (!t.isSuccess) return
                    val list = t.data?.list.orEmpty()
                    list.forEach { it.image = ossService.signImageUrl(it.image) }
                    view.get()?.onBannerChanged(list)
                }
            })
    }

    override fun requestProfile() {
        send(webApi.requestProfile(loginService.token, loginService.userId)) { ok, profile, msg ->
            view.get()?.onProfileResponse(ok, profile, msg)
        }
    }

    override fun requestInviteList() {
        // The success flag is ignored. Any reply that carries data fills the invitation summary:
        // total, rate, total income and today's income.
        send(webApi.requestInviteList(loginService.token)) { _, it, _ ->
            if (it != null) view.get()?.onDetailResponse(it.total, it.rate, it.totalIncome, it.todayIncome)
        }
    }

    override fun getAvatarFrame() {
        // A successful reply without frames gives the view an empty list.
        send(webApi.getAvatarFrame(loginService.token)) { ok, frames, _ -> if (ok) view.get()?.onAvatarFrameResponse(frames.orEmpty()) }
    }

    override fun getTaskList() {
        // Unlike the frames, the tasks may reach the view as null on a successful reply.
        send(webApi.getTaskNovice(loginService.token)) { ok, tasks, _ -> if (ok) view.get()?.onTaskState(tasks) }
    }

    override fun getPenalizeList() {
        // The list is forwarded on success and on failure; the view decides from ok.
        send(webApi.getPenalizeList(loginService.token)) { ok, list, _ -> view.get()?.onGetPenalizeListResponse(ok, list) }
    }

    override fun getSettings() {
        iAppConfigSupport.getSettingFromRemote(object : IBaseCallback<SettingsResponse> {
            override fun onSuccess(data: SettingsResponse?) {
                // As on the home tab, a success without data counts as a failure with an empty
                // message.
                view.get()?.onSettingsResponse(data != null, data, "")
            }

            override fun onFailed(msg: String?) {
                view.get()?.onSettingsResponse(false, null, msg ?: "")
            }
        })
    }

    override fun getMomentNumber() {
        // A missing count shows as 0, and a failure is not reported.
        send(webApi.getMomentNumber(loginService.token)) { ok, number, _ -> if (ok) view.get()?.onMomentNumberResponse(number ?: 0) }
    }

    override fun getClient(): User = loginService.client

    /**
     * Signs the login support's avatar address each time it is called.
     */
    override fun loadSignedAvatar(): String = ossService.signImageUrl(loginService.avatar)

    /**
     * Returns 0 when there is no user or no wallet.
     */
    override fun loadWallet(): Float = loginService.client?.wallet?.diamondCount ?: 0f

    companion object {
        private const val BANNER_LIMIT = 20
    }
}
