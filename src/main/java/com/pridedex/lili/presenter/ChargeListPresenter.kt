/*
 * Loads a user's charge records in pages of 20, asks for a withdrawal and submits order refunds
 * through WebApi, authenticated with the token and user id from the login support. Each request
 * subscribes on the IO scheduler, and its observer runs on the Android main thread. The observer
 * turns the outcome into calls on the attached view, skipping them when view.get() returns null.
 * The one piece of shared state is curPage, which requestChargeList sets and loadMoreChargeList
 * both reads and advances, so the first page should be loaded before asking for more.
 */
package com.pridedex.lili.presenter

import com.foundation.base.api.WebApi
import com.foundation.base.base.BaseObserver
import com.foundation.base.ext.showCustomMsg
import com.foundation.base.mvp.BasePresenter
import com.pridedex.interfaces.TheConstants
import com.pridedex.interfaces.entities.ChargeResponse
import com.pridedex.interfaces.entities.WithdrawEntity
import com.pridedex.interfaces.entities.base.BaseResponseEntity
import com.pridedex.interfaces.entities.request.OrderRefundRequest
import com.pridedex.interfaces.presenter.IChargeListPresenter
import com.pridedex.interfaces.support.ILoginSupport
import com.pridedex.interfaces.view.IChargeList
import javax.inject.Inject
import org.apache.log4j.Logger
import io.reactivex.schedulers.Schedulers
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable

/**
 * Both injected fields must be set before any request method runs, because reading an
 * uninitialised lateinit property throws.
 */
class ChargeListPresenter : BasePresenter<IChargeList>(), IChargeListPresenter {

    @Inject
    lateinit var webApi: WebApi

    @Inject
    lateinit  var loginService: ILoginSupport

    /**
     * Holds the page number the server last reported, not the one that was asked for. Failed or
     * erroring responses leave it unchanged, so the next load-more asks for the same page again.
     */
    private var curPage = 1

    companion object{
        private val logger: Logger = Logger.getLogger(ChargeListPresenter::class.java)
    }
    override fun requestChargeList(type: String) {
        // Always asks for page 1 with a page size of 20 and ignores curPage, so this call acts as
        // a refresh that resets paging.
        webApi.requestChargeList(loginService.token,1,20,loginService.getUserId(),type).subscribeOn(Schedulers.io())
               .observeOn(AndroidSchedulers.mainThread())
               .subscribe(object : BaseObserver<BaseResponseEntity<ChargeResponse>>{
                    override fun onNext(entity: BaseResponseEntity<ChargeResponse>) {
                        super.onNext(entity)
                        if (entity.isSuccess){
                            val chargeData = entity.data
                            // Syncing from the response keeps paging right even if the server
                            // returns a page other than 1.
                            curPage = chargeData.page
                            val listData = chargeData.list
                            view.get()?.onListResponse(listData)
                            //分页状态
                            if (TheConstants.isTyUi()){
                                // True means more pages remain. For example, page 2 with totalPage
                                // 3 gives true, while page 3 with totalPage 3 gives false. This is
                                // only reported under the isTyUi layout.
                                view.get()?.onChargePageState(chargeData.page<chargeData.totalPage)
                            }
                        }else{
                            // A response that arrives but is unsuccessful shows the server message
                            // and sends no list, so the list already on screen stays as it was.
                            view.get()?.showToast(entity.message)
                            if (TheConstants.isTyUi()){//出错
                                view.get()?.onChargeListError()
                            }
                        }
                    }

                   override fun onSubscribe(d: Disposable) {
                       super.onSubscribe(d)
                   }

                   // Outside isTyUi this override sends nothing to the view itself.
                   override fun onError(e: Throwable) {
                     super.onError(e)
                       //出错
                       if (TheConstants.isTyUi()){
                           view.get()?.onChargeListError()
                       }
                   }

                   override fun onComplete() {
                       super.onComplete()
                   }

               })


    }

    override fun loadMoreChargeList(type: String) {
        // Requests the page after the last one received. For example, if curPage is 2, page 3 is
        // requested and curPage becomes whatever page the server answers with.
        webApi.requestChargeList(loginService.token,curPage+1,20,loginService.getUserId(),type).subscribeOn(Schedulers.io())
               .observeOn(AndroidSchedulers.mainThread())
               .subscribe(object : BaseObserver<BaseResponseEntity<ChargeResponse>>{
                    override fun onNext(entity: BaseResponseEntity<ChargeResponse>) {
                        super.onNext(entity)
                        if (entity.isSuccess){
                            val chargeData = entity.data
                            curPage = chargeData.page
                            val listData = chargeData.list
                            // Goes to onMoreListResponse rather than onListResponse, so the view
                            // can add these rows to what it shows instead of replacing them.
                            view.get()?.onMoreListResponse(listData)
                            //分页状态
                            if (TheConstants.isTyUi()){
                                view.get()?.onChargePageState(chargeData.page<chargeData.totalPage)
                            }
                        }else{
                            view.get()?.showToast(entity.message)
                            if (TheConstants.isTyUi()){//出错
                                view.get()?.onChargeListError()
                            }
                        }
                    }

                   override fun onSubscribe(d: Disposable) {
                       super.onSubscribe(d)
                   }

                   override fun onComplete() {
                       super.onComplete()
                   }

                   override fun onError(e: Throwable) {
                       super.onError(e)
                       //出错
                       if (TheConstants.isTyUi()){
                           view.get()?.onChargeListError()
                       }
                   }

               })
    }

    override fun requestWithdraw() {
        // Every outcome ends in onResponseWithdraw. The data is passed only on success and is null
        // on a failed response or an error. The message comes from the server, or from
        // showCustomMsg for a thrown error.
        webApi.requestWithdraw(loginService.token,loginService.getUserId()).subscribeOn(Schedulers.io())
               .observeOn(AndroidSchedulers.mainThread())
               .subscribe(object : BaseObserver<BaseResponseEntity<WithdrawEntity>>{
                    override fun onSubscribe(d: Disposable) {
                        super.onSubscribe(d)
                    }

                   override fun onError(e: Throwable) {
                       super.onError(e)
                       view.get()?.onResponseWithdraw(false,
                           null,
                           e.showCustomMsg
                       )
                   }

                   override fun onNext(entity: BaseResponseEntity<WithdrawEntity>) {
                        super.onNext(entity)
                        if (entity.isSuccess){
                            view.get()?.onResponseWithdraw(true,entity.data,entity.message)
                        }else{
                            view.get()?.onResponseWithdraw(false,null,entity.message)
                        }
                   }

                   override fun onComplete() {
                       super.onComplete()
                   }

               })
    }

    override fun orderRefund(orderRefundRequest: OrderRefundRequest) {
        // Sends the caller's request together with the current token. On success the server's
        // message is dropped and a fixed success text is shown instead.
        webApi.orderRefund(loginService.token,orderRefundRequest).subscribeOn(Schedulers.io())
               .observeOn(AndroidSchedulers.mainThread())
               .subscribe(object : BaseObserver<BaseResponseEntity<Any>> {
                   override fun onSubscribe(d: Disposable) {
                       super.onSubscribe(d)
                   }

                   override fun onError(e: Throwable) {
                       super.onError(e)
                       view.get()?.onOrderRefund(
                           false,e.showCustomMsg
                       )
                   }

                   override fun onNext(entity: BaseResponseEntity<Any>) {
                       super.onNext(entity)
                       if (entity.isSuccess){
                           view.get()?.onOrderRefund(
                               true,"申请退款成功"
                           )
                       }else{
                           // A failed response passes on the server's message, while a thrown
                           // error uses showCustomMsg in onError.
                           view.get()?.onOrderRefund(
                               false,entity.message
                           )
                       }
                   }

                   override fun onComplete() {
                       super.onComplete()
                   }
               })
    }


}
