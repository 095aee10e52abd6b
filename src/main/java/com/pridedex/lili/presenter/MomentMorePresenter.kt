/*
 * Loads the moment feed: everyone's moments or one target's, optionally only liked ones. It also
 * deletes a moment or opens a chat. Refresh and load-more share request, which asks for one page
 * of PAGE_SIZE rows and gives the view a list, a success flag and a message. No page number is
 * stored; load-more works it out from the rows already shown.
 */
package com.pridedex.lili.presenter

import android.content.Context
import com.foundation.base.api.WebApi
import com.foundation.base.mvp.BasePresenter
import com.pridedex.interfaces.entities.MomentEntity
import com.pridedex.interfaces.entities.MomentListEntity
import com.pridedex.interfaces.presenter.IMomentMorePresenter
import com.pridedex.interfaces.support.IImSupport
import com.pridedex.interfaces.support.ILoginSupport
import com.pridedex.interfaces.view.IPlazaFragment
import javax.inject.Inject

/** The moment feed's presenter: pages of moments (PAGE_SIZE each), deleting one, opening a chat. */
class MomentMorePresenter : BasePresenter<IPlazaFragment>(), IMomentMorePresenter {
    @Inject lateinit var webApi: WebApi
    @Inject lateinit var loginService: ILoginSupport
    @Inject lateinit var imService: IImSupport

    override fun refreshMoment(targetId: String, justLike: Boolean) {
        request(targetId, justLike, 1) { list, ok, msg -> view.get()?.onRefreshComplete(list, ok, msg) }
    }

    /** offset is the number of rows already shown: the page after them is asked for. */
    override fun loadMoreMoment(targetId: String, offset: Int, justLike: Boolean) {
        // Example: offset 0 asks for page 1, offset 40 for page 3. Integer division drops any
        // remainder, so offset 45 also asks for page 3.
        request(targetId, justLike, offset / PAGE_SIZE + 1) { list, ok, msg -> view.get()?.onLoadMoreComplete(list, ok, msg) }
    }

    override fun deleteMoment(momentId: String) {
        send(webApi.deleteMoment(loginService.token, momentId)) { ok, _, msg -> view.get()?.onDeleteComplete(ok, msg) }
    }

    override fun smsContact(context: Context, targetId: String) {
        imService.startConversation(context, targetId)
    }

    private fun request(targetId: String, justLike: Boolean, page: Int, done: (List<MomentEntity>?, Boolean, String) -> Unit) {
        // An empty targetId is sent as null.
        val call = webApi.requestMoments(
            loginService.token, loginService.userId, targetId.ifEmpty { null }, justLike, page, PAGE_SIZE
        )
        // The view always gets a list, empty when the reply has none, even on failure.
        send(call) { ok, data: MomentListEntity?, msg -> done(data?.list.orEmpty(), ok, msg) }
    }

    companion object {
        private const val PAGE_SIZE = 20
    }
}
