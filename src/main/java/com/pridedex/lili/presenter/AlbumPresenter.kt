package com.pridedex.lili.presenter

import com.pridedex.interfaces.presenter.IAlbumPresenter
import com.pridedex.interfaces.view.IAlbumActivity
import io.reactivex.Observable
import java.io.File

/** The album screen's presenter: a user's album, and pictures added to the signed-in user's own. */
class AlbumPresenter : ProfileMediaPresenter<IAlbumActivity>(), IAlbumPresenter {

    override fun getAlbum(targetId: String) {
        send(webApi.getAlbum(loginService.token, targetId, ALBUM_LIMIT, 1)) { ok, album, _ ->
            if (ok) view.get()?.onAlbum(album?.list.orEmpty().mapNotNull { it?.url })
        }
    }

    /** Puts each picture in the object store, then appends their addresses to the user's albums. */
    override fun uploadPhotos(paths: List<String>) {
        val call = Observable.fromIterable(paths)
            .concatMap { upload("album", File(it)) }
            .toList()
            .toObservable()
            .flatMap { added ->
                webApi.requestClientInfo(loginService.token, loginService.userId).flatMap { me ->
                    if (me.isSuccess) changeClient(mapOf("albums" to me.data?.albums.orEmpty() + added)) else Observable.just(me)
                }
            }
        send(call) { ok, _, msg ->
            view.get()?.onUploadPhotos(ok, msg.ifEmpty { if (ok) "上传成功" else "上传失败" })
            if (ok) getAlbum(loginService.userId)
        }
    }

    companion object {
        private const val ALBUM_LIMIT = 100
    }
}
