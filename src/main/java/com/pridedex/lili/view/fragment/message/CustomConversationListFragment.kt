/*
 * Extends the IM kit's conversation list screen with injected services, local sorting, filtering
 * and online-status labels. Two seconds after creation it inserts a service auto-reply message
 * when the service account is missing from the first five rows, then asks the server to delete the
 * harassment list and, on success, scans local conversations for rooms to remove. subscribeUi
 * observes the view model; each list emission is sorted off the main thread with the service
 * account first, cached in tyLastSorted, filtered by tyFilter, summarized on the event bus, and
 * for real-female users decorated with online status from the web API. Ty filter events and the
 * follow-id fetch re-filter tyLastSorted, so they only show rows once an emission has arrived.
 * Timestamps throttle harassment clearing to once per 10 seconds and status requests to once per 3
 * seconds.
 */
package com.pridedex.lili.view.fragment.message

import android.os.Bundle
import android.view.View
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.TimeUtils
import com.foundation.base.api.WebApi
import com.foundation.base.base.BaseObserver
import com.foundation.base.mvp.ComponentUtils
import com.foundation.base.utils.ServiceIds
import com.luck.picture.lib.tools.DateUtils
import com.pridedex.interfaces.TheConstants
import com.pridedex.interfaces.callback.IBaseCallback
import com.pridedex.interfaces.entities.LikeResponse
import com.pridedex.interfaces.entities.OnlineStatusEntity
import com.pridedex.interfaces.entities.base.BaseResponseEntity
import com.pridedex.interfaces.support.IImSupport
import com.pridedex.interfaces.support.ILoginSupport
import com.pridedex.lili.view.viewmodel.CustomConversationListViewModel
import io.rong.common.RLog
import io.rong.imkit.conversationlist.ConversationListFragment
import io.rong.imkit.conversationlist.model.BaseUiConversation
import io.rong.imkit.widget.refresh.constant.RefreshState
import io.rong.imlib.RongIMClient
import io.rong.imlib.model.Message
import java.util.Date
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okhttp3.MediaType
import okhttp3.RequestBody
import io.reactivex.disposables.Disposable
import j1.LiveEventBus
import io.reactivex.schedulers.Schedulers
import io.reactivex.android.schedulers.AndroidSchedulers

class CustomConversationListFragment : ConversationListFragment() {
    /**
     * Filled by ComponentUtils.inject in onCreate, so none of the injected fields may be read
     * before that call.
     */
    @Inject
    lateinit var imSupport: IImSupport

    @Inject
    lateinit var loginService: ILoginSupport

    @Inject
    lateinit var webApi: WebApi
    /**
     * Holds the follow-list subscription from loadTyFollowIds so onDestroyView can dispose it.
     */
    private var disposable: Disposable? = null

    // 清除骚扰列表的时间差,避免接口过于频繁的调用
    private var requestMessageTime: Long = 0

    // 刷新时间差,避免刷新时接口太过于频繁
    private var requestOnlineStatusTime: Long = 0
    /**
     * Only the newest online-status request is kept; starting another disposes the previous one.
     */
    private var onlineStatusDisposable: Disposable? = null
    /**
     * Cancelled in onDestroy, which also cancels any sortJob still running.
     */
    private val mainScope by lazy { MainScope() }
    /**
     * Cancelled before each new sort so an older emission finishing late cannot overwrite a newer
     * list.
     */
    private var sortJob: Job? = null
    private var savePosition: Int = 0

    /** Ty 界面消息列表筛选：0=全部 1=未读 2=跟进 */
    private var tyFilter: Int = 0

    /** 已排序的全量会话，仅用于本地筛选 */
    private var tyLastSorted: List<BaseUiConversation> = emptyList()

    /**
     * Null means the followed ids have not loaded yet; filter 2 then shows an empty list until the
     * fetch succeeds.
     */
    private var tyFollowIds: Set<String>? = null

    /**
     * On true, reloads the conversation list after 600 ms; registered with observeForever, so it
     * must be removed in onDestroyView.
     */
    private val callDurationObserver = Observer<Boolean> {
        if (it) {
            mHandler.postDelayed({
                mConversationListViewModel.getConversationList(false, false,0)
            }, 600)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must run before the delayed block below, which uses imSupport and loginService.
        ComponentUtils.inject(this, context)
        // 前 5 条会话中没有管家时插入管家欢迎消息
        mHandler.postDelayed({
            // Caps the scan at five rows: with 3 rows it checks 3, with 8 rows it checks the first
            // 5.
            val l: Int = if (mAdapter.data.size < 5) {
                mAdapter.data.size
            } else {
                5
            }
            // 判断会话列表是否存在管家数据
            if (mAdapter.data.size != 0) {
                val b = mAdapter.data.subList(0, l)
                    .firstOrNull { it.mCore.targetId == ServiceIds.serviceAccountId() }
                // 没有则插入管家自动回复消息
                if (b == null) {
                    imSupport.insertServiceAutoReplyMessage()
                }
            }else {
                imSupport.insertServiceAutoReplyMessage()
            }
            // 清除骚扰列表
            imSupport.deleteHarassmentList(object : IBaseCallback<Boolean> {
                override fun onSuccess(result: Boolean) {
                    clearHarassmentList(mAdapter.data)
                }

                override fun onFailed(msg: String?) {}
            })
        },2000)

    }

    private fun clearHarassmentList(uiConversations: List<BaseUiConversation?>?) {
        if (uiConversations == null || uiConversations.isEmpty()) {
            return
        }
        val currentTime = System.currentTimeMillis()
        // Throttle: the first call passes because the time is 0; a call 4 s after one at time t
        // returns early, and one 11 s after proceeds.
        if (requestMessageTime != 0L && currentTime - requestMessageTime < CLEAR_HARASSMENT_MIN_REQUEST_INTERVAl) return
        requestMessageTime = System.currentTimeMillis()
        TimeUtils.date2String(Date(System.currentTimeMillis()))
        for (bean in uiConversations) {
            // The service and official accounts are never candidates for removal.
            if (bean == null || bean.mCore.targetId == ServiceIds.serviceAccountId()
                || bean.mCore.targetId == ServiceIds.officialAccountId()
            ) {
                continue
            }
            if (bean.mCore?.message == null) {
                continue
            }
            val receivedTime = bean.mCore?.message?.receivedTime ?: 0L
            // 最近的会话里自己没有发过消息时移除该会话
            if (receivedTime > 0L && DateUtils.judgmentDate(receivedTime, 60)) {
                // Searches up to 10 messages sent by the logged-in user in this conversation,
                // bounded by the last message's receivedTime; an empty result means the user has
                // not written there and the room is removed.
                RongIMClient.getInstance().searchMessagesByUser(
                    bean.mCore.message.conversationType,
                    bean.mCore.message.targetId,
                    loginService.userId,
                    10,
                    bean.mCore.message.receivedTime,
                    object : RongIMClient.ResultCallback<List<Message>>() {
                        override fun onSuccess(t: List<Message>?) {
                            if (t!!.isEmpty()) {
                                imSupport.removeRoom(bean.mCore.message.targetId, object : IBaseCallback<Boolean> {
                                    override fun onSuccess(result: Boolean) {
                                        GsonUtils.toJson(bean.mCore.message)
                                    }

                                    override fun onFailed(msg: String?) {}
                                })
                            }
                        }

                        override fun onError(e: RongIMClient.ErrorCode?) {}
                    })
            }
        }
    }

    private fun remove30DaysAgoMessages(uiConversations:List<BaseUiConversation>?) {
        if(uiConversations == null || uiConversations.isEmpty()){
            return
        }

        for (bean in uiConversations) {
            // Requests remote history clearing for every given conversation; results are ignored.
            imSupport.clearRemoteHistoryMessages(bean.mCore.targetId, object : IBaseCallback<Boolean> {
                override fun onSuccess(result: Boolean) {}

                override fun onFailed(msg: String?) {}
            })

        }
    }
    override fun onDestroy() {
        mainScope.cancel()
        super.onDestroy()
    }

    override fun subscribeUi() {
        // Replaces the base view model with the custom subclass before any observer is attached.
        mConversationListViewModel =
                ViewModelProvider(this).get(CustomConversationListViewModel::class.java)

        mConversationListViewModel.getConversationList(false, false,0)

        mConversationListViewModel.conversationListLiveData.observe(
            viewLifecycleOwner
        ) { uiConversations ->
            RLog.d("TAG", "conversation list onChanged.")
            // When mNewState is not 0 the emission is not applied; delayRefresh is set instead.
            if (mNewState == 0) {
                val priorityIds = setOf(ServiceIds.serviceAccountId())
                sortJob?.cancel()
                sortJob = mainScope.launch {
                    val sortedList = withContext(Dispatchers.Default) {
                        // 优先会话排在前面，其余保持原有顺序
                        uiConversations.sortedByDescending { priorityIds.contains(it.mCore.targetId) }
                    }
                    // Keeps the unfiltered list so later filter changes can re-filter without a
                    // new emission.
                    tyLastSorted = sortedList
                    mAdapter.setDataCollection(applyTyFilter(sortedList))
                    postQyConversationSummary(sortedList)
                    // Online status is requested only when loginService reports a real female
                    // user.
                    if (loginService.isRealFemalePeople()) {
                        getOnlineStatus(sortedList)
                    }
                }
            } else {
                delayRefresh = true
            }
        }

        val noticeContentLiveData = mConversationListViewModel.noticeContentLiveData
        noticeContentLiveData.observe(
            viewLifecycleOwner
        ) { noticeContent ->
            if (mNoticeContainerView.getVisibility() == View.GONE) {
                // 通知栏隐藏时延迟再取最新通知内容
                mHandler.postDelayed(
                    {
                        updateNoticeContent(
                            mConversationListViewModel.noticeContentLiveData.value
                        )
                    },
                    NOTICE_SHOW_DELAY_MILLIS.toLong()
                )
            } else {
                updateNoticeContent(noticeContent)
            }
        }

        mConversationListViewModel.refreshEventLiveData.observe(
            viewLifecycleOwner
        ) { event ->
            val state = event.state
            // Ends the refresh layout's spinner matching the finished state; other states leave it
            // untouched.
            if (state == RefreshState.LoadFinish) {
                mRefreshLayout.finishLoadMore()
            } else if (state == RefreshState.RefreshFinish) {
                mRefreshLayout.finishRefresh()
            }
        }

    }

    override fun onDestroyView() {
        super.onDestroyView()
        LiveEventBus.get("refresh_list",Boolean::class.java).removeObserver(callDurationObserver)
        // Drops a pending follow-list request so its callback cannot touch the adapter after the
        // view is gone.
        if(disposable != null && !disposable!!.isDisposed){
            disposable!!.dispose()
        }
        if(onlineStatusDisposable != null && !onlineStatusDisposable!!.isDisposed){
            onlineStatusDisposable!!.dispose()
            // Resetting the timestamp lets the first status request of a recreated view pass the
            // throttle.
            requestOnlineStatusTime = 0
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (TheConstants.isTyUi()) {
            // Filter events are observed only in the Ty UI and only for the view's lifetime.
            LiveEventBus.get("key_msg_list_filter", Int::class.java).observe(viewLifecycleOwner) { f ->
                tyFilter = f ?: 0
                // Follow ids are fetched lazily the first time filter 2 is chosen; the list shows
                // empty until they arrive.
                if (tyFilter == 2 && tyFollowIds == null) {
                    loadTyFollowIds()
                }
                mAdapter.setDataCollection(applyTyFilter(tyLastSorted))
            }
        }
        // Paired with the removeObserver in onDestroyView.
        LiveEventBus.get("refresh_list", Boolean::class.java).observeForever(callDurationObserver)
    }

    private fun applyTyFilter(list: List<BaseUiConversation>): List<BaseUiConversation> {
        // Outside the Ty UI the list passes through unchanged whatever tyFilter holds.
        if (!TheConstants.isTyUi()) return list
        return when (tyFilter) {
            // Filter 1 keeps only conversations with at least one unread message.
            1 -> list.filter { it.mCore.unreadMessageCount > 0 }
            2 -> {
                // Filter 2 keeps conversations whose targetId is a followed id; before loading it
                // returns an empty list.
                val ids = tyFollowIds ?: return emptyList()
                list.filter { ids.contains(it.mCore.targetId) }
            }
            else -> list
        }
    }

    private fun loadTyFollowIds() {
        // Fetches page 1 with up to 200 "like" entries; only those followed ids count for filter
        // 2.
        webApi.getLikes(
            loginService.token,
            1,
            200,
            "like",
        )
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : BaseObserver<BaseResponseEntity<LikeResponse>> {
                override fun onNext(response: BaseResponseEntity<LikeResponse>) {
                    super.onNext(response)
                    // A non-success response leaves tyFollowIds null, so choosing filter 2 again
                    // retries the fetch.
                    if (!response.isSuccess) return
                    tyFollowIds = response.data.list.map { it.followed_id }.toSet()
                    // The response can arrive after the user switched filters or the fragment was
                    // detached, so both are checked before touching the adapter.
                    if (tyFilter == 2 && isAdded) {
                        mAdapter.setDataCollection(applyTyFilter(tyLastSorted))
                    }
                }

                override fun onSubscribe(d: Disposable) {
                    super.onSubscribe(d)
                    disposable = d
                }

                override fun onError(e: Throwable) {
                    super.onError(e)
                }

                override fun onComplete() {
                    super.onComplete()
                }
            })
    }

    /** 发布已加载会话数与未读总数，非 Qy/Ty UI 不发事件 */
    private fun postQyConversationSummary(sortedList: List<*>) {
        // Posted only for the Qy and Ty UIs.
        if (!TheConstants.isQyUi() && !TheConstants.isTyUi()) return
        var unread = 0
        // Example: three conversations with 2, 0 and 5 unread post "3,7".
        for (obj in sortedList) {
            // An element that is not a conversation adds 0 unread but still counts in the size.
            val ui = obj as? BaseUiConversation
            val c = ui?.mCore?.unreadMessageCount ?: 0
            unread += c
        }
        LiveEventBus.get("key_msg_list_summary").post(
            "${sortedList.size},$unread"
        )
    }

    private fun getOnlineStatus(sortedList: List<BaseUiConversation>?) {
        // A null or empty list is set directly on the adapter without filtering.
        if (sortedList.isNullOrEmpty()) {
            mAdapter.setDataCollection(sortedList);
            return
        }
        val currentTime = System.currentTimeMillis()
        // Within 3 s of the last request this returns, leaving the list already set by subscribeUi
        // without fresh status.
        if (requestOnlineStatusTime != 0L && currentTime - requestOnlineStatusTime < ONLINE_STATUS_MIN_REQUEST_INTERVAl) return
        requestOnlineStatusTime = System.currentTimeMillis()
        if(onlineStatusDisposable != null && !onlineStatusDisposable!!.isDisposed){
            onlineStatusDisposable!!.dispose()
        }
        TimeUtils.date2String(Date(System.currentTimeMillis()))
        // The body is JSON of the form {"ids":[targetId, ...]} in list order.
        val uidList = sortedList.map { it.mCore.targetId }.toList()
        val map = HashMap<String, Any>()
        map["ids"] = uidList
        val body = RequestBody.create(
            MediaType.parse("application/json; charset=UTF-8"),
            GsonUtils.toJson(map)
        )
        webApi.onlineStatus(loginService.token, body)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object :BaseObserver<BaseResponseEntity<List<OnlineStatusEntity>>>{
                override fun onSubscribe(d: Disposable) {
                    super.onSubscribe(d)
                    onlineStatusDisposable = d
                }
                override fun onNext(t: BaseResponseEntity<List<OnlineStatusEntity>>) {
                    try {
                        // 在线状态暂存在会话草稿字段中
                        sortedList.forEach { m->
                            val firstOrNull = t.data.firstOrNull { n-> n.id == m.mCore.targetId }
                            if (firstOrNull != null) {
                                m.mCore.setDraft("${firstOrNull.online_status}")
                            }
                        }
                    }catch (e:Exception){}
                    // Re-applies the current filter so the status labels appear on the filtered
                    // rows.
                    mAdapter.setDataCollection(applyTyFilter(sortedList))
                }

                override fun onError(e: Throwable) {
                    super.onError(e)
                }

                override fun onComplete() {
                    super.onComplete()
                }
            })
    }
    companion object {
        // 清除骚扰列表请求的最小时间差,避免接口请求太过于频繁
        private const val CLEAR_HARASSMENT_MIN_REQUEST_INTERVAl = 10 * 1000L // 10秒
        // 刷新时间差,避免刷新时接口太过于频繁
        private const val ONLINE_STATUS_MIN_REQUEST_INTERVAl = 3 * 1000L // 3秒
        private const val MAX_REFRESH_TIME = 5L
    }
}
