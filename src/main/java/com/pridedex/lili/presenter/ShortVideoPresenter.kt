/*
 * Lists a user's short videos in a coroutine. It uploads the signed-in user's own video by putting
 * the file in the object store and then saving its address as the client's shortVideo field. After
 * a successful upload, the signed-in user's list is loaded again.
 */
package com.pridedex.lili.presenter

import com.foundation.base.api.Network
import com.foundation.base.api.apiService
import com.pridedex.interfaces.presenter.IShortVideoPresenter
import com.pridedex.interfaces.view.IShortVideoActivity
import java.io.File
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

/** The short video screen's presenter: a user's short videos, and the signed-in user's new one. */
class ShortVideoPresenter : ProfileMediaPresenter<IShortVideoActivity>(), IShortVideoPresenter {
    private val scope = MainScope()

    override fun onDestroy(view: Any?) {
        super.onDestroy(view)
        if (this.view.get() == null) scope.cancel()
    }

    override fun getShortVideo(targetId: String) {
        scope.launch {
            val reply = try {
                // Asks for page 1 only, with at most VIDEO_LIMIT (20) videos; the null argument is
                // passed as it is.
                Network.apiService().getShortVideoList(targetId, null, 1, VIDEO_LIMIT)
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                // Errors other than cancellation are dropped without telling the screen.
                return@launch
            }
            if (reply.isSuccess) view.get()?.onShortVideo(reply.data?.list.orEmpty())
        }
    }

    override fun uploadShortVideo(path: String) {
        val call = upload("video", File(path)).flatMap { changeClient(mapOf("shortVideo" to it)) }
        send(call) { ok, _, msg ->
            view.get()?.onUploadShortVideo(ok, msg.ifEmpty { if (ok) "上传成功" else "上传失败" })
            if (ok) getShortVideo(loginService.userId)
        }
    }

    companion object {
        private const val VIDEO_LIMIT = 20
    }
}
