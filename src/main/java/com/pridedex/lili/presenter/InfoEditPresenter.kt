package com.pridedex.lili.presenter

import com.foundation.base.api.Network
import com.foundation.base.api.WebApi
import com.foundation.base.base.BaseObserver
import com.foundation.base.ext.showCustomMsg
import com.foundation.base.manager.OssManager
import com.foundation.base.mvp.BaseApplication
import com.foundation.base.mvp.BasePresenter
import com.foundation.base.utils.JsonUtils
import com.foundation.base.utils.ibov4c
import com.pridedex.interfaces.callback.IBaseCallback
import com.pridedex.interfaces.callback.ICallback
import com.pridedex.interfaces.entities.ClientEntity
import com.pridedex.interfaces.entities.CoverEntity
import com.pridedex.interfaces.entities.ProfileEntity
import com.pridedex.interfaces.entities.base.BaseResponseEntity
import com.pridedex.interfaces.presenter.IInfoEditPresenter
import com.pridedex.interfaces.support.ILoginSupport
import com.pridedex.interfaces.view.IInfoEditActivity
import io.reactivex.Observable
import java.io.File
import java.util.UUID
import javax.inject.Inject
import okhttp3.MediaType
import okhttp3.RequestBody

/**
 * The profile editor's presenter: the signed-in user and their profile (one server document),
 * field changes, the avatar upload and the album. Short videos, novice tasks and the voice audit
 * have no server path in this build: those requests leave the screen as it is.
 */
class InfoEditPresenter : BasePresenter<IInfoEditActivity>(), IInfoEditPresenter {
    @Inject lateinit var webApi: WebApi
    @Inject lateinit var loginService: ILoginSupport

    /** Reloads the user into the login service too, so the other screens show the change. */
    override fun requestClient() {
        loginService.refreshClientForRegister(object : IBaseCallback<Boolean> {
            override fun onSuccess(data: Boolean?) {
                view.get()?.onClientResponse(true, loginService.client, "")
            }

            override fun onFailed(msg: String?) {
                view.get()?.onClientResponse(false, null, msg ?: "加载失败")
            }
        })
    }

    override fun requestProfile() {
        send(webApi.requestProfile(loginService.token, loginService.userId)) { ok, profile, msg ->
            view.get()?.onProfileResponse(ok, profile, msg)
        }
    }

    /** Puts the image where the object store keeps it, then makes its address the user's avatar. */
    override fun uploadAvatar(file: File) {
        val userId = loginService.userId
        val objectKey = "$userId/avatar/${UUID.randomUUID()}${ibov4c.ry09(file.path)}"
        val upload = Observable.create<Boolean> { emitter ->
            OssManager(BaseApplication.getAppContext()).asyncPutImage(
                userId, loginService.token, objectKey, file.path,
                object : ICallback<Boolean> {
                    override fun onSuccess(result: Boolean) {
                        emitter.onNext(result)
                        emitter.onComplete()
                    }

                    override fun onError(e: Exception) {
                        emitter.tryOnError(e)
                    }
                })
        }
        val call = upload.flatMap {
            webApi.updateClient(loginService.token, userId, body(mapOf("avatar" to Network.baseUrl() + "files/oss/" + objectKey)))
        }
        send(call) { ok, _, msg -> view.get()?.onUploadAvatar(ok, msg.ifEmpty { if (ok) "上传成功" else "上传失败" }) }
    }

    override fun updateProfile(profile: Map<String, Any?>) {
        send(webApi.updateClient(loginService.token, loginService.userId, body(profile))) { ok, _, msg ->
            if (ok) requestProfile() else view.get()?.onProfileResponse(false, null, msg)
        }
    }

    override fun updateClient(client: Map<String, Any?>) {
        send(webApi.updateClient(loginService.token, loginService.userId, body(client))) { ok, _, msg ->
            if (ok) requestClient() else view.get()?.onClientResponse(false, null, msg)
        }
    }

    override fun getShortVideo(userId: String) {
    }

    override fun getTaskNovice() {
    }

    override fun getVoiceAutographStatus(userId: String) {
    }

    override fun getAlbum(userId: String) {
        send(webApi.getAlbum(loginService.token, userId, ALBUM_LIMIT, 1)) { ok, album, _ ->
            if (ok) view.get()?.onCoverUpdate(album?.list.orEmpty().mapNotNull { it?.url }.map { CoverEntity(signUrl = it, status = 2) })
        }
    }

    /** Tasks are left while the profile still names one (avatar, album, information). */
    override fun isTaskNovice() {
        send(webApi.requestProfile(loginService.token, loginService.userId)) { _, profile, _ ->
            view.get()?.onIsTaskNovice(profile != null && !profile.isDoAllTask)
        }
    }

    private fun body(fields: Map<String, Any?>): RequestBody =
        RequestBody.create(MediaType.parse("application/json; charset=utf-8"), JsonUtils.paramsMap2Json(fields))

    /** Runs call; onDone gets, on the main thread, whether it succeeded, its data and the message. */
    private fun <T : Any> send(call: Observable<BaseResponseEntity<T>>, onDone: (Boolean, T?, String) -> Unit) {
        call.subscribeOn(f3.hplra8.ry09())
            .observeOn(v2.hplra8.beh24())
            .subscribe(object : BaseObserver<BaseResponseEntity<T>> {
                override fun onNext(t: BaseResponseEntity<T>) {
                    onDone(t.isSuccess, t.data, t.message ?: "")
                }

                override fun onError(e: Throwable) {
                    super.onError(e)
                    onDone(false, null, e.showCustomMsg)
                }
            })
    }

    companion object {
        private const val ALBUM_LIMIT = 20
    }
}
