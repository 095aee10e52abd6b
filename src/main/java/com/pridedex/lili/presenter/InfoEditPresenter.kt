package com.pridedex.lili.presenter

import com.pridedex.interfaces.callback.IBaseCallback
import com.pridedex.interfaces.entities.CoverEntity
import com.pridedex.interfaces.entities.ProfileEntity
import com.pridedex.interfaces.presenter.IInfoEditPresenter
import com.pridedex.interfaces.view.IInfoEditActivity
import java.io.File

/**
 * The profile editor's presenter: the signed-in user and their profile (one server document),
 * field changes, the avatar upload, the album, short videos, novice tasks and the voice audit.
 */
class InfoEditPresenter : ProfileMediaPresenter<IInfoEditActivity>(), IInfoEditPresenter {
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
        val call = upload("avatar", file).flatMap { changeClient(mapOf("avatar" to it)) }
        send(call) { ok, _, msg -> view.get()?.onUploadAvatar(ok, msg.ifEmpty { if (ok) "上传成功" else "上传失败" }) }
    }

    override fun updateProfile(profile: Map<String, Any?>) {
        send(changeClient(profile)) { ok, _, msg ->
            if (ok) requestProfile() else view.get()?.onProfileResponse(false, null, msg)
        }
    }

    override fun updateClient(client: Map<String, Any?>) {
        send(changeClient(client)) { ok, _, msg ->
            if (ok) requestClient() else view.get()?.onClientResponse(false, null, msg)
        }
    }

    override fun getShortVideo(userId: String) {
        send(webApi.getShortVideoList(loginService.token, userId, 1, VIDEO_LIMIT)) { ok, videos, _ ->
            if (ok) view.get()?.onShortVideo(videos?.list.orEmpty())
        }
    }

    override fun getTaskNovice() {
        send(webApi.getTaskNovice(loginService.token)) { ok, tasks, _ -> if (ok && tasks != null) view.get()?.onNoviceTask(tasks) }
    }

    override fun getVoiceAutographStatus(userId: String) {
        send(webApi.getVoiceAutographStatus(loginService.token, userId)) { ok, status, _ ->
            if (ok && status != null) view.get()?.onVoiceAutographStatus(status)
        }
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

    companion object {
        private const val ALBUM_LIMIT = 20
        private const val VIDEO_LIMIT = 20
    }
}
