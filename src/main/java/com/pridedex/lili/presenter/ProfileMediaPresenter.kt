package com.pridedex.lili.presenter

import com.foundation.base.api.Network
import com.foundation.base.api.WebApi
import com.foundation.base.manager.OssManager
import com.foundation.base.mvp.BaseApplication
import com.foundation.base.mvp.BasePresenter
import com.foundation.base.utils.JsonUtils
import com.pridedex.interfaces.callback.ICallback
import com.pridedex.interfaces.entities.ClientEntity
import com.pridedex.interfaces.entities.base.BaseResponseEntity
import com.pridedex.interfaces.support.ILoginSupport
import io.reactivex.Observable
import java.io.File
import java.util.UUID
import javax.inject.Inject
import okhttp3.MediaType
import okhttp3.RequestBody
import com.foundation.base.utils.FileNameUtils

/**
 * The base of the presenters that change the signed-in user's own profile: its fields on the
 * server, and the files (avatar, album, voice, video) put to the object store first.
 */
open class ProfileMediaPresenter<V> : BasePresenter<V>() {
    @Inject lateinit var webApi: WebApi
    @Inject lateinit var loginService: ILoginSupport

    /** Puts [file] under <user>/[folder]/ in the object store; emits the address it is read from. */
    protected fun upload(folder: String, file: File): Observable<String> {
        val userId = loginService.userId
        val objectKey = "$userId/$folder/${UUID.randomUUID()}${FileNameUtils.getSuffix(file.path)}"
        return Observable.create { emitter ->
            OssManager(BaseApplication.getAppContext()).asyncPutImage(
                userId, loginService.token, objectKey, file.path,
                object : ICallback<Boolean> {
                    override fun onSuccess(result: Boolean) {
                        emitter.onNext(Network.baseUrl() + "files/oss/" + objectKey)
                        emitter.onComplete()
                    }

                    override fun onError(e: Exception) {
                        emitter.tryOnError(e)
                    }
                })
        }
    }

    /** Changes the user's own fields, client and profile alike. */
    protected fun changeClient(fields: Map<String, Any?>): Observable<BaseResponseEntity<ClientEntity>> =
        webApi.updateClient(loginService.token, loginService.userId, body(fields))

    protected fun body(fields: Map<String, Any?>): RequestBody =
        RequestBody.create(MediaType.parse("application/json; charset=utf-8"), JsonUtils.paramsMap2Json(fields))

}
