/*
 * Loads a recommended-strangers list page by page from WebApi, rewrites every media URL of each
 * user through ossService.signImageUrl, and reports the results to the view. loadSuggestList
 * requests page 1, replaces the stored recommend list in iAppConfigSupport and then prefetches
 * page 2 through onLoadNextPage. onLoadMore either shows that prefetched page or fetches the next
 * page itself, and in both cases prefetches the page after it. curPage and
 * nextPageListWrapperEntity are shared by these callbacks, which all run on the main thread.
 * Exposure reports, greetings and conversation starts are passed to WebApi or imService.
 */
package com.pridedex.lili.presenter

import android.content.Context

import androidx.lifecycle.LifecycleOwner

import com.foundation.base.api.WebApi
import com.foundation.base.base.BaseObserver
import com.foundation.base.mvp.BasePresenter
import com.foundation.base.utils.JsonUtils
import com.google.gson.Gson
import com.pridedex.interfaces.entities.StrangerHiEntity
import com.pridedex.interfaces.entities.SuggestListInfoEntity
import com.pridedex.interfaces.entities.User
import com.pridedex.interfaces.entities.base.BaseResponseEntity
import com.pridedex.interfaces.presenter.IRecommendPresenter
import com.pridedex.interfaces.support.IAppConfigSupport
import com.pridedex.interfaces.support.IImSupport
import com.pridedex.interfaces.support.ILoginSupport
import com.pridedex.interfaces.support.IOssSupport
import com.pridedex.interfaces.support.ISuggestSupport
import com.pridedex.interfaces.support.MessageResourceType
import com.pridedex.interfaces.view.IRecommendFragment
import com.pridedex.lili.entity.NextPageListWrapperEntity

import javax.inject.Inject

import okhttp3.MediaType
import okhttp3.RequestBody

import org.apache.log4j.Logger
import io.reactivex.schedulers.Schedulers
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import j1.LiveEventBus

/**
 * The injected lateinit services must be set before any method runs, or the first access throws.
 */
open class RecommendPresenter : BasePresenter<IRecommendFragment>(), IRecommendPresenter {
    @Inject lateinit var webApi: WebApi;
    @Inject lateinit var loginService : ILoginSupport;
    @Inject lateinit var imService: IImSupport;
    @Inject lateinit var iAppConfigSupport: IAppConfigSupport;
    @Inject lateinit var suggestService: ISuggestSupport;
    @Inject lateinit var ossService: IOssSupport;
    /**
     * The last page handed to the view; it is set from the server's page number or from the
     * prefetched page, and onLoadMore always asks for curPage + 1.
     */
    private var curPage: Int = 1;
    /**
     * When true, each list request sends 1 as its last argument; otherwise it sends null.
     */
    override var exposureByVisibility: Boolean = false;

    override fun loadBanner() {

    }

    /**
     * Read from loginService on every access, so it follows the current login.
     */
    override val client: User
        get() = loginService.client


    /**
     * super.onCreate runs first because initObservers reads view.
     */
    override fun onCreate(view: Any?) {
        super.onCreate(view)

        initObservers()
    }

    private fun initObservers() {
        // A cast to a non-null type, so it throws if the view is null or is not a LifecycleOwner;
        // both observers are bound to that owner's lifecycle.
        val owner = view.get() as LifecycleOwner

        LiveEventBus.get("key_refresh_recommend", Boolean::class.java).observe(
            owner,
            {
                // The posted Boolean is ignored; every event reloads page 1 with isHighQualityMale
                // false.
                loadSuggestList(true, false);
            }
        )

        LiveEventBus.get("refresh_button", Boolean::class.java).observe(
            owner,
            {
                // Tells the view onStrangerHi with result 0 and an empty message, without calling
                // the server.
                view.get()?.onStrangerHi(0, "");
            }
        )
    }

    override fun loadSuggestList(refresh: Boolean, isHighQualityMale: Boolean) {

        // The page is fixed at 1 and the size is pageSize (20); observeOn makes every callback run
        // on the main thread, so curPage needs no locking.
        webApi.requestStrangers(
            loginService.token,
            loginService.userId,
            1,
            pageSize,
            false,
            isHighQualityMale,
            if (exposureByVisibility) 1 else null
        ).observeOn(
                AndroidSchedulers.mainThread()
            ).subscribeOn(Schedulers.io())
            .subscribe(object : BaseObserver<BaseResponseEntity<SuggestListInfoEntity>> {
                override fun onError(e: Throwable) {
                    super.onError(e)
                    // A network failure shows a fixed failure message and passes a null list.
                    view.get()
                        ?.onSuggestListChanged(false, "获取数据失败", null)
                }

                override fun onNext(response: BaseResponseEntity<SuggestListInfoEntity>) {
                    if (response.isSuccess) {
                        // Takes the page number from the response rather than assuming 1.
                        curPage = response.data.page;
                        val list = response.data.list
                        for(i in list) {
                            // A null field is turned into "" before signing, and the signed value
                            // overwrites the field on the same object the view receives.
                            i.avatar = ossService.signImageUrl(i.avatar ?: "");
                            i.voice = ossService.signImageUrl(i.voice ?: "");
                            i.shortVideoCover = ossService.signImageUrl(i.shortVideoCover ?: "");
                            i.shortVideo = ossService.signImageUrl(i.shortVideo ?: "");

                            // Album entries are replaced in place by index, so the list keeps its
                            // size and order.
                            i.albums?.forEachIndexed{ index, it-> i.albums[index] = ossService.signImageUrl(it ?: "")}
                        }

                        view.get()?.onSuggestListChanged(true, "", list);
                        // Clearing before adding makes the stored list begin with the fresh page
                        // 1, before the prefetch appends page 2.
                        iAppConfigSupport.clearRecommendList();
                        iAppConfigSupport.addRecommendList(list);
                        // The page-2 prefetch starts once page 1 has been stored.
                        this@RecommendPresenter.onLoadNextPage(isHighQualityMale, 2);
                    } else {
                        // A non-success response passes the server message and a null list.
                        view.get()?.onSuggestListChanged(false, response.message, null)
                    }
                }

                override fun onComplete() {
                    super.onComplete()
                }

                override fun onSubscribe(d: Disposable) {
                    super.onSubscribe(d)
                }
            })

    }

    /**
     * Example: with curPage 2 and a non-empty cached page 3, the view gets page 3 at once, curPage
     * becomes 3 and page 4 is prefetched. A cached page 2 or an empty cache falls through to a
     * network request for page 3.
     */
    override fun onLoadMore(isHighQualityMale: Boolean) {
        // show the preloaded page when it is the one right after the current page
        if(nextPageListWrapperEntity?.list?.isNotEmpty() == true &&
            nextPageListWrapperEntity?.loadPage == this.curPage + 1
        ) {
            view.get()
                ?.onMoreSuggest(true, "", nextPageListWrapperEntity!!.list);
            // The cache is not cleared here. If the next prefetch fails with an error, the old
            // entry stays, but its loadPage then equals curPage and no longer matches curPage + 1.
            this.curPage = nextPageListWrapperEntity?.loadPage!!;
            onLoadNextPage(isHighQualityMale, curPage + 1);
            return;
        }

        // Fallback when no matching prefetched page exists: it requests curPage + 1 directly.
        webApi.requestStrangers(
            loginService.token,
            loginService.userId,
            this.curPage + 1,
            pageSize,
            false,
            isHighQualityMale,
            if (exposureByVisibility) 1 else null
        ).observeOn(
                AndroidSchedulers.mainThread()
            ).subscribeOn(Schedulers.io())
            .subscribe(object : BaseObserver<BaseResponseEntity<SuggestListInfoEntity>> {
                override fun onError(e: Throwable) {
                    super.onError(e)
                    view.get()
                        ?.onMoreSuggest(false, "获取数据失败", null)
                }

                override fun onNext(response: BaseResponseEntity<SuggestListInfoEntity>) {
                    if (response.isSuccess) {
                        // curPage follows the page number the server reports, so a server that
                        // returns a different page moves the counter to that page.
                        curPage = response.data.page;
                        val list = response.data.list
                        for (i in list) {
                            i.avatar = ossService.signImageUrl(i.avatar ?: "")
                            i.voice = ossService.signImageUrl(i.voice ?: "")
                            i.shortVideoCover = ossService.signImageUrl(i.shortVideoCover ?: "")
                            i.shortVideo = ossService.signImageUrl(i.shortVideo ?: "")

                            i.albums?.forEachIndexed { index, it ->
                                i.albums[index] = ossService.signImageUrl(it ?: "")
                            }
                        }

                        view.get()?.onMoreSuggest(true, "", list);
                        // Prefetches the page after the one just shown, for the next onLoadMore.
                        this@RecommendPresenter.onLoadNextPage(isHighQualityMale, curPage + 1)
                    } else {
                        view.get()?.onMoreSuggest(
                            false,
                            response.message,
                            null
                        )
                    }
                }

                override fun onComplete() {
                    super.onComplete()
                }

                override fun onSubscribe(d: Disposable) {
                    super.onSubscribe(d)
                }
            })
        curPage.toString()
    }

    /**
     * Fetches nextPage in the background with no view callback. On success it signs the URLs,
     * appends the users to the stored list and caches them with their page number for onLoadMore.
     */
    fun onLoadNextPage(isHighQualityMale: Boolean, nextPage: Int) {
        webApi.requestStrangers(
            loginService.token,
            loginService.userId,
            nextPage,
            pageSize,
            false,
            isHighQualityMale,
            if (exposureByVisibility) 1 else null
        ).observeOn(
            AndroidSchedulers.mainThread()
        ).subscribeOn(Schedulers.io())
            .subscribe(object : BaseObserver<BaseResponseEntity<SuggestListInfoEntity>> {

                override fun onNext(response: BaseResponseEntity<SuggestListInfoEntity>) {
                    if (response.isSuccess) {
                        for (i in response.data.list) {
                            i.avatar = ossService.signImageUrl(i.avatar ?: "")
                            i.voice = ossService.signImageUrl(i.voice ?: "")
                            i.shortVideoCover = ossService.signImageUrl(i.shortVideoCover ?: "")
                            i.shortVideo = ossService.signImageUrl(i.shortVideo ?: "")

                            i?.albums?.forEachIndexed { index, it ->
                                i.albums[index] = ossService.signImageUrl(it ?: "")
                            }
                        }

                        // The users are stored in iAppConfigSupport before the view has shown
                        // them.
                        iAppConfigSupport.addRecommendList(response.data.list);
                        this@RecommendPresenter.nextPageListWrapperEntity = NextPageListWrapperEntity(nextPage, response.data.list);
                    } else {
                        // A non-success response drops the cache, so the next onLoadMore goes to
                        // the network. A thrown error leaves the cache as it was.
                        nextPageListWrapperEntity = null;
                    }
                }

                override fun onError(e: Throwable) {
                    super.onError(e)
                }

                override fun onComplete() {
                    super.onComplete()
                }

                override fun onSubscribe(d: Disposable) {
                    super.onSubscribe(d)
                }
            })
    }

    /**
     * Overload that passes a MessageResourceType; the Int overload below passes an action type the
     * same way.
     */
    override fun smsContact(context: Context, targetId: String, type: MessageResourceType) {
        imService.startConversation(context, targetId, type);
    }

    /**
     * Returns early for an empty list or a null token. Otherwise it posts {"userIds": [...]} as
     * JSON and ignores both the result and any error.
     */
    override fun reportExposure(userIds: List<String>) {
        if (userIds.isEmpty())
            return;
        val token = loginService.token

        if (token == null)
            return;

        val request = webApi.reportExposure(
            token,
            RequestBody.create(
                MediaType.parse("application/json; charset=utf-8"),
                Gson().toJson(mapOf("userIds" to userIds))
            )
        ).subscribeOn(Schedulers.io());

        // No observeOn is used because neither handler touches the view.
        request.subscribe(
            {_->

            }, { _->

            })
    }

    /**
     * The token is forced non-null with !!, so calling this while logged out throws. The body is
     * {"targetUid": targetId}.
     */
    override fun strangerHi(targetId: String) {
        val params: Map<String, String> = mapOf("targetUid" to targetId);
        webApi.strangerHi(
            loginService.token!!,
            RequestBody.create(
                MediaType.parse("application/json; charset=utf-8"),
                JsonUtils.paramsMap2Json(params)
            )
        )
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribe(object: BaseObserver<BaseResponseEntity<StrangerHiEntity>> {
                override fun onNext(response: BaseResponseEntity<StrangerHiEntity>) {
                    if(response.isSuccess) {
                        // On success the server's result code and message go to the view; on
                        // failure only a toast with the response message is shown.
                        view.get()?.onStrangerHi(response.data.result, response.data.msg)
                    } else {
                        view.get()?.showToast(response.message)
                    }
                }

                override fun onError(e: Throwable) {
                    super.onError(e)

                }

                override fun onComplete() {
                    super.onComplete()
                }

                override fun onSubscribe(d: Disposable) {
                    super.onSubscribe(d)
                }
            })
    }

    override fun smsContact(context: Context, targetId: String, actionType: Int) {
        imService.startConversation(context, targetId, actionType);
    }

    /**
     * Holds the prefetched page and its number, or null when there is none or the last prefetch
     * got a non-success response.
     */
    private var nextPageListWrapperEntity: NextPageListWrapperEntity? = null;

    companion object {
        /**
         * Page size for all three list requests.
         */
        private const val pageSize: Int = 20;
        private val logger = Logger.getLogger(RecommendPresenter::class.java)
    }
}
