/*
 * Backs the chat screen with two kinds of request. Rx calls on WebApi go through answer or
 * explicit BaseObserver subscriptions, and suspend calls on ApiService run in a MainScope through
 * launch. Both helpers pass data on only when the reply succeeded and carries data, so many calls
 * stay silent on failure. The scope is cancelled in onDestroy once no view is left. The
 * companion's jsonBody builds the JSON request bodies that this presenter and the fragment and
 * blacklist presenters send.
 */
package com.pridedex.lili.presenter

import com.destinytech.base_library.bean.ApiResponse
import com.foundation.base.api.Network
import com.foundation.base.api.WebApi
import com.foundation.base.api.apiService
import com.foundation.base.base.BaseObserver
import com.foundation.base.mvp.BasePresenter
import com.foundation.base.utils.JsonUtils
import com.pridedex.interfaces.callback.IBaseCallback
import com.pridedex.interfaces.entities.AttentionEntity
import com.pridedex.interfaces.entities.ClientEntity
import com.pridedex.interfaces.entities.SettingsResponse
import com.pridedex.interfaces.entities.base.BaseResponseEntity
import com.pridedex.interfaces.presenter.IConversationPresenter
import com.pridedex.interfaces.support.IAppConfigSupport
import com.pridedex.interfaces.support.ILoginSupport
import com.pridedex.interfaces.view.IConversationActivity
import com.pridedex.lili.target.http.ApiService
import io.reactivex.Observable
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import okhttp3.MediaType
import okhttp3.RequestBody
import javax.inject.Inject
import io.reactivex.schedulers.Schedulers
import io.reactivex.android.schedulers.AndroidSchedulers

/**
 * The chat screen's presenter: the partner's profile, intimacy, short video, WeChat and member
 * status, the chat tips, the settings, the remark, liking and blacklisting the partner.
 */
class ConversationPresenter : BasePresenter<IConversationActivity>(), IConversationPresenter {
    @Inject lateinit var webApi: WebApi
    @Inject lateinit var loginService: ILoginSupport
    @Inject lateinit var iAppConfigSupport: IAppConfigSupport
    /**
     * The main-thread coroutine scope used by launch. Cancelling it stops pending ApiService calls
     * and the view updates that would follow them.
     */
    private val scope = MainScope()

    override fun getTargetClient(targetId: String) {
        webApi.requestClientInfo(loginService.token, targetId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : BaseObserver<BaseResponseEntity<ClientEntity>> {
                override fun onNext(t: BaseResponseEntity<ClientEntity>) {
                    val client = t.data
                    // A failure or a reply without data leaves the view untouched.
                    if (t.isSuccess && client != null) view.get()?.onClientResponse(client)
                }
            })
    }

    override fun getSettings() {
        iAppConfigSupport.getSettingFromRemote(object : IBaseCallback<SettingsResponse> {
            override fun onSuccess(data: SettingsResponse?) {
                // A successful callback with null data is reported as a failure with an empty
                // message.
                view.get()?.onSettingsResponse(data != null, data, "")
            }

            override fun onFailed(msg: String?) {
                view.get()?.onSettingsResponse(false, null, msg ?: "")
            }
        })
    }

    override fun like(client: ClientEntity) {
        // The like state is flipped from the client's current flag. On failure nothing is shown.
        val like = !client.is_my_like
        webApi.like(loginService.token, jsonBody(mapOf("userId" to client.id, "type" to if (like) "like" else "dislike")))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : BaseObserver<BaseResponseEntity<AttentionEntity>> {
                override fun onNext(t: BaseResponseEntity<AttentionEntity>) {
                    if (t.isSuccess) view.get()?.onLikeResponse(like)
                }
            })
    }

    override fun getAvatarFrame() {
        answer(webApi.getAvatarFrame(loginService.token)) { view.get()?.onAvatarFrameResponse(it) }
    }

    override fun valentineCheckEnable() {
        answer(webApi.valentineCheckEnable(loginService.token)) { view.get()?.onValentineEnableResponse(it) }
    }

    override fun getFriendshipDeclaration() {
        answer(webApi.getFriendshipDeclaration(loginService.token)) { view.get()?.onFriendshipDeclarationResponse(it) }
    }

    override fun getExclusiveMemberStatus(targetId: String) {
        // Runs as a coroutine on ApiService. remindWechat also calls this to reload the status.
        launch({ it.getExclusiveMemberStatus(targetId) }) { view.get()?.onExclusiveMemberStatus(it) }
    }

    /** The tips over the chat: the advertisements of the chat-tip type. */
    override fun getTips(targetId: String) {
        answer(webApi.requestAdvertisements(loginService.token, 1, TIPS_LIMIT, TIPS_TYPE)) {
            view.get()?.onTipsResponse(it.list.orEmpty())
        }
    }

    override fun getRelation(targetId: String) {
        // The view always gets true here, because launch calls back only on success with data.
        launch({ it.getRelation(targetId) }) { view.get()?.onRelationResponse(true, it) }
    }

    /** The partner's first short video, when they have one. */
    override fun getShortVideo(targetId: String) {
        // Asks for a single item from the first page. An empty or missing list sends nothing to
        // the view.
        launch({ it.getShortVideoList(targetId, "1", 1, 1) }) { videos ->
            videos.list?.firstOrNull()?.let { view.get()?.onShortVideoResponse(it) }
        }
    }

    override fun getClose(targetId: String) {
        answer(webApi.getClose(loginService.token, targetId)) { view.get()?.onClose(it) }
    }

    override fun getWechatStatus(targetId: String) {
        answer(webApi.getWechatStatus(loginService.token, targetId)) { view.get()?.onWechatStatus(it) }
    }

    /**
     * Reminds the partner to set their WeChat, then reloads the member status: its wechat part,
     * which the chat's WeChat button reads, then says "reminded".
     */
    override fun remindWechat(targetId: String) {
        answer(webApi.remindWechat(loginService.token, jsonBody(mapOf("targetUid" to targetId)))) {
            // The view gets the reloaded status through onExclusiveMemberStatus, not the reply to
            // the reminder.
            getExclusiveMemberStatus(targetId)
        }
    }

    override fun reportWechatView(targetId: String, bucket: String) {
        // The empty block throws the reply away. Only the request itself matters.
        answer(webApi.reportWechatView(loginService.token, jsonBody(mapOf("targetUid" to targetId, "bucket" to bucket)))) {}
    }

    override fun onDestroy(view: Any?) {
        super.onDestroy(view)
        // The scope is cancelled only when no view is left after the base onDestroy. Once it is
        // cancelled, later launch calls are cancelled at once.
        if (this.view.get() == null) scope.cancel()
    }

    /** Hands the data of a successful reply to [onData] on the main thread. */
    private fun <T : Any> answer(call: Observable<BaseResponseEntity<T>>, onData: (T) -> Unit) =
        send(call) { ok, data, _ -> if (ok && data != null) onData(data) }

    /** The same for the calls of ApiService. */
    private fun <T : Any> launch(call: suspend (ApiService) -> ApiResponse<T?>, onData: (T) -> Unit) {
        scope.launch {
            // CancellationException is rethrown so that cancelling the scope still stops the
            // coroutine. Any other exception drops the result without telling the view.
            val reply = try {
                call(Network.apiService())
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                return@launch
            }
            val data = reply.data
            // Same rule as answer: only a successful reply with non-null data reaches onData.
            if (reply.isSuccess && data != null) onData(data)
        }
    }

    override fun joinBlacklist(targetId: String) {
        webApi.joinBlacklist(loginService.token, jsonBody(mapOf("targetUid" to targetId)))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : BaseObserver<BaseResponseEntity<Boolean>> {
                override fun onNext(t: BaseResponseEntity<Boolean>) {
                    // The result is true only when the server reports success and data is exactly
                    // true.
                    view.get()?.onJoinBlacklist(t.isSuccess && t.data == true)
                }
            })
    }

    override fun removeBlacklist(targetId: String) {
        webApi.removeBlacklist(loginService.token, jsonBody(mapOf("targetUid" to targetId)))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : BaseObserver<BaseResponseEntity<Boolean>> {
                override fun onNext(t: BaseResponseEntity<Boolean>) {
                    view.get()?.onRemoveBlacklist(t.isSuccess && t.data == true)
                }
            })
    }

    override fun setRemarksName(name: String, targetId: String) {
        // Only the outcome is passed back, not the name.
        send(webApi.setRemarksName(loginService.token, jsonBody(mapOf("targetId" to targetId, "note" to name)))) { ok, data, _ ->
            view.get()?.onRemarksName(ok && data == true)
        }
    }

    companion object {
        /**
         * ConverFragmentPresenter and DislikePresenter import this builder, so changing it changes
         * their request bodies too.
         */
        fun jsonBody(params: Map<String, String?>): RequestBody =
            RequestBody.create(MediaType.parse("application/json; charset=utf-8"), JsonUtils.paramsMap2Json(params))

        /** The advertisement type of the chat tips. */
        private const val TIPS_TYPE = 7
        /**
         * At most 20 tips are requested, from page 1.
         */
        private const val TIPS_LIMIT = 20
    }
}
