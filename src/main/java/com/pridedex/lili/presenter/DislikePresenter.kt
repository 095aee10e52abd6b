/*
 * Loads the blacklist and removes a single user from it. Both requests go through WebApi with the
 * login token, and their results are handed to the view on the main thread. Both also override
 * onError: the base handling runs first, then the view is told of a failure with the error's
 * display message.
 */
package com.pridedex.lili.presenter

import com.foundation.base.api.WebApi
import com.foundation.base.base.BaseObserver
import com.foundation.base.ext.showCustomMsg
import com.foundation.base.mvp.BasePresenter
import com.pridedex.interfaces.entities.ClientEntity
import com.pridedex.interfaces.entities.base.BaseResponseEntity
import com.pridedex.interfaces.presenter.IDislikePresenter
import com.pridedex.interfaces.support.ILoginSupport
import com.pridedex.interfaces.view.IDislikeListActivity
import com.pridedex.lili.presenter.ConversationPresenter.Companion.jsonBody
import javax.inject.Inject
import io.reactivex.schedulers.Schedulers
import io.reactivex.android.schedulers.AndroidSchedulers

/** The blacklist: the users the user blocked, and taking one off it. */
class DislikePresenter : BasePresenter<IDislikeListActivity>(), IDislikePresenter {
    @Inject lateinit var webApi: WebApi
    @Inject lateinit var loginService: ILoginSupport

    override fun getBlackList() {
        webApi.getBlacklist(loginService.token)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : BaseObserver<BaseResponseEntity<List<ClientEntity>>> {
                override fun onNext(t: BaseResponseEntity<List<ClientEntity>>) {
                    // A null list becomes empty, so the view always gets a list, on success and on
                    // failure.
                    view.get()?.onBlackList(t.isSuccess, t.data.orEmpty(), t.message ?: "")
                }

                override fun onError(e: Throwable) {
                    super.onError(e)
                    view.get()?.onBlackList(false, emptyList(), e.showCustomMsg)
                }
            })
    }

    override fun removeBlack(targetId: String) {
        webApi.removeBlacklist(loginService.token, jsonBody(mapOf("targetUid" to targetId)))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : BaseObserver<BaseResponseEntity<Boolean>> {
                override fun onNext(t: BaseResponseEntity<Boolean>) {
                    // targetId is passed back with every result, success or failure, to say which
                    // user it concerns. Success needs data exactly true.
                    view.get()?.onRemoveBlack(t.isSuccess && t.data == true, targetId, t.message ?: "")
                }

                override fun onError(e: Throwable) {
                    super.onError(e)
                    view.get()?.onRemoveBlack(false, targetId, e.showCustomMsg)
                }
            })
    }
}
