package com.pridedex.lili.presenter

import com.foundation.base.api.WebApi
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
import okhttp3.MediaType
import okhttp3.RequestBody
import javax.inject.Inject

/**
 * The chat screen's presenter: the partner's profile, the settings, liking and blacklisting the
 * partner. The backend serves nothing for avatar frames, events, declarations, members, tips,
 * intimacy, short videos or WeChat: those asks get no answer.
 */
class ConversationPresenter : BasePresenter<IConversationActivity>(), IConversationPresenter {
    @Inject lateinit var webApi: WebApi
    @Inject lateinit var loginService: ILoginSupport
    @Inject lateinit var iAppConfigSupport: IAppConfigSupport

    override fun getTargetClient(targetId: String) {
        webApi.requestClientInfo(loginService.token, targetId)
            .subscribeOn(f3.hplra8.ry09())
            .observeOn(v2.hplra8.beh24())
            .subscribe(object : BaseObserver<BaseResponseEntity<ClientEntity>> {
                override fun onNext(t: BaseResponseEntity<ClientEntity>) {
                    val client = t.data
                    if (t.isSuccess && client != null) view.get()?.onClientResponse(client)
                }
            })
    }

    override fun getSettings() {
        iAppConfigSupport.getSettingFromRemote(object : IBaseCallback<SettingsResponse> {
            override fun onSuccess(data: SettingsResponse?) {
                view.get()?.onSettingsResponse(data != null, data, "")
            }

            override fun onFailed(msg: String?) {
                view.get()?.onSettingsResponse(false, null, msg ?: "")
            }
        })
    }

    override fun like(client: ClientEntity) {
        val like = !client.is_my_like
        webApi.like(loginService.token, jsonBody(mapOf("userId" to client.id, "type" to if (like) "like" else "dislike")))
            .subscribeOn(f3.hplra8.ry09())
            .observeOn(v2.hplra8.beh24())
            .subscribe(object : BaseObserver<BaseResponseEntity<AttentionEntity>> {
                override fun onNext(t: BaseResponseEntity<AttentionEntity>) {
                    if (t.isSuccess) view.get()?.onLikeResponse(like)
                }
            })
    }

    override fun getAvatarFrame() {}

    override fun valentineCheckEnable() {}

    override fun getFriendshipDeclaration() {}

    override fun getExclusiveMemberStatus(targetId: String) {}

    override fun getTips(targetId: String) {}

    override fun getRelation(targetId: String) {}

    override fun getShortVideo(targetId: String) {}

    override fun getClose(targetId: String) {}

    override fun getWechatStatus(targetId: String) {}

    override fun remindWechat(targetId: String) {}

    override fun reportWechatView(targetId: String, bucket: String) {}

    override fun joinBlacklist(targetId: String) {
        webApi.joinBlacklist(loginService.token, jsonBody(mapOf("targetUid" to targetId)))
            .subscribeOn(f3.hplra8.ry09())
            .observeOn(v2.hplra8.beh24())
            .subscribe(object : BaseObserver<BaseResponseEntity<Boolean>> {
                override fun onNext(t: BaseResponseEntity<Boolean>) {
                    view.get()?.onJoinBlacklist(t.isSuccess && t.data == true)
                }
            })
    }

    override fun removeBlacklist(targetId: String) {
        webApi.removeBlacklist(loginService.token, jsonBody(mapOf("targetUid" to targetId)))
            .subscribeOn(f3.hplra8.ry09())
            .observeOn(v2.hplra8.beh24())
            .subscribe(object : BaseObserver<BaseResponseEntity<Boolean>> {
                override fun onNext(t: BaseResponseEntity<Boolean>) {
                    view.get()?.onRemoveBlacklist(t.isSuccess && t.data == true)
                }
            })
    }

    override fun setRemarksName(name: String, targetId: String) {
        webApi.setRemarksName(loginService.token, jsonBody(mapOf("targetId" to targetId, "note" to name)))
            .subscribeOn(f3.hplra8.ry09())
            .observeOn(v2.hplra8.beh24())
            .subscribe(object : BaseObserver<BaseResponseEntity<Boolean>> {
                override fun onNext(t: BaseResponseEntity<Boolean>) {
                    view.get()?.onRemarksName(t.isSuccess && t.data == true)
                }
            })
    }

    companion object {
        fun jsonBody(params: Map<String, String?>): RequestBody =
            RequestBody.create(MediaType.parse("application/json; charset=utf-8"), JsonUtils.paramsMap2Json(params))
    }
}
