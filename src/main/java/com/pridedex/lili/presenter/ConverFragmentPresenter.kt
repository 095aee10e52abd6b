/*
 * Backs the chat fragment with WebApi requests made with the login token. Each result is handed on
 * the main thread to the view, if it is still present. The two bus subscriptions exist only when
 * onCreate receives a LifecycleOwner, and they follow that owner's lifecycle. The card checks
 * share cardsInForce, which filters one coupon page by type, remaining count and end time. Likes
 * and gifts report to the view only after the server answers.
 */
package com.pridedex.lili.presenter

import android.content.Context
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import com.foundation.base.api.WebApi
import com.foundation.base.base.BaseObserver
import com.foundation.base.mvp.BasePresenter
import com.pridedex.interfaces.entities.AlbumBean
import com.pridedex.interfaces.entities.AttentionEntity
import com.pridedex.interfaces.entities.ChatGiftEntity
import com.pridedex.interfaces.entities.ClientEntity
import com.pridedex.interfaces.entities.CouponEntity
import com.pridedex.interfaces.entities.CoverEntity
import com.pridedex.interfaces.entities.FemaleCostEntity
import com.pridedex.interfaces.entities.GiftEntity
import com.pridedex.interfaces.entities.base.BaseResponseEntity
import com.pridedex.interfaces.presenter.IConverFragmentPresenter
import com.pridedex.interfaces.support.IImSupport
import com.pridedex.interfaces.support.ILoginSupport
import com.pridedex.interfaces.support.IOssSupport
import com.pridedex.interfaces.view.IConversationFragment
import com.pridedex.lili.presenter.ConversationPresenter.Companion.jsonBody
import com.pridedex.lili.support.IMSupportImpl
import javax.inject.Inject
import io.reactivex.schedulers.Schedulers
import io.reactivex.android.schedulers.AndroidSchedulers

/**
 * The chat fragment's presenter: the partner's profile and album, the cost of contacting the
 * partner, liking the partner, calls and gifts. While the chat shows, a call asked for on the bus
 * (key_conversation_voice_call) and a gift of a gift message (key_chat_gift_more) come to it.
 * Message cards and free videos are the user's message and video cards in force in the card
 * package; a remark is kept on the backend.
 */
class ConverFragmentPresenter : BasePresenter<IConversationFragment>(), IConverFragmentPresenter {
    @Inject lateinit var webApi: WebApi
    @Inject lateinit var loginService: ILoginSupport
    @Inject lateinit var ossService: IOssSupport
    @Inject lateinit var imService: IImSupport

    override fun onCreate(view: Any?) {
        super.onCreate(view)
        // If the view is not a LifecycleOwner, the subscriptions are skipped silently. The
        // fragment then gets no bus-triggered calls or gifts.
        val owner = view as? LifecycleOwner ?: return
        // this.view is needed here because the onCreate parameter named view hides the presenter's
        // view reference.
        j1.LiveEventBus.get<Boolean>("key_conversation_voice_call").observe(owner, Observer {
            this.view.get()?.onVoiceCall()
        })
        j1.LiveEventBus.get<ChatGiftEntity>("key_chat_gift_more").observe(owner, Observer { gift ->
            if (gift != null) this.view.get()?.onGiftCall(gift)
        })
    }

    override fun getClient(targetId: String) {
        webApi.requestClientInfo(loginService.token, targetId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : BaseObserver<BaseResponseEntity<ClientEntity>> {
                override fun onNext(t: BaseResponseEntity<ClientEntity>) {
                    // Success needs data as well as isSuccess. The message, or an empty string, is
                    // passed in every case.
                    view.get()?.onClientResponse(t.isSuccess && t.data != null, t.message ?: "", t.data)
                }
            })
    }

    override fun getAlbum(targetId: String) {
        webApi.getAlbum(loginService.token, targetId, ALBUM_LIMIT, 1)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : BaseObserver<BaseResponseEntity<AlbumBean>> {
                override fun onNext(t: BaseResponseEntity<AlbumBean>) {
                    if (!t.isSuccess) return
                    // Null entries and entries without a url are dropped. ossService then signs
                    // each remaining url for a cover.
                    val covers = t.data?.list.orEmpty().mapNotNull { it?.url }
                        .map { CoverEntity(signUrl = ossService.signImageUrl(it)) }
                    view.get()?.onCoverUpdate(covers)
                }
            })
    }

    override fun checkConsumption(targetId: String, type: String) {
        webApi.checkConsumption(loginService.token, jsonBody(mapOf("targetId" to targetId, "type" to type)))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : BaseObserver<BaseResponseEntity<FemaleCostEntity>> {
                override fun onNext(t: BaseResponseEntity<FemaleCostEntity>) {
                    view.get()?.onCheckCost(t.isSuccess, t.message ?: "", t.data)
                }
            })
    }

    override fun like(client: ClientEntity) {
        // The request is the opposite of the current flag: is_my_like true sends dislike, false
        // sends like. onLikeResponse receives that new state.
        val like = !client.is_my_like
        webApi.like(loginService.token, jsonBody(mapOf("userId" to client.id, "type" to if (like) "like" else "dislike")))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : BaseObserver<BaseResponseEntity<AttentionEntity>> {
                override fun onNext(t: BaseResponseEntity<AttentionEntity>) {
                    // A failed reply shows the server message as a toast, or an empty string when
                    // there is none.
                    if (t.isSuccess) view.get()?.onLikeResponse(like) else view.get()?.toast(t.message ?: "")
                }
            })
    }

    /** The user's cards of [type] ("msg", "video") that are in force and not used up. */
    private fun cardsInForce(type: String, answer: (List<CouponEntity>) -> Unit) {
        // Only one page of up to CARD_LIMIT coupons is checked. When the reply is not ok, answer
        // is never called, so the view hears nothing.
        send(webApi.requestCoupon(loginService.token, 1, CARD_LIMIT)) { ok, data, _ ->
            val now = System.currentTimeMillis()
            // Example with now = 1000, checking msg cards (count 3, end 2000), (count 0, end 2000)
            // and (count 5, end 500): only the first is kept.
            if (ok) answer(data?.list.orEmpty().filter { it.type == type && it.message_count > 0 && it.effect_end > now })
        }
    }

    override fun getMessageCards() {
        // The view gets the number of cards and the sum of their remaining counts. For example,
        // counts 3 and 2 give 2 and 5.
        cardsInForce("msg") { cards -> view.get()?.onMessageCards(cards.size, cards.sumOf { it.message_count }) }
    }

    override fun freeVideo(targetId: String) {
        // onFreeVideoTips gets true when at least one video card is in force.
        cardsInForce("video") { cards -> view.get()?.onFreeVideoTips(cards.isNotEmpty()) }
    }

    /** The server checks the call first; only then does CallKit start it. */
    override fun audioContact(context: Context, client: ClientEntity) {
        (imService as? IMSupportImpl)?.startSingleAudioCall(context, client.id)
    }

    override fun setRemarksName(name: String, targetId: String) {
        // Success needs both an ok reply and data exactly true. The entered name is passed back
        // with the result.
        send(webApi.setRemarksName(loginService.token, jsonBody(mapOf("targetId" to targetId, "note" to name)))) { ok, data, _ ->
            view.get()?.onRemarksName(ok && data == true, name)
        }
    }

    /** Pays count of the gift from the user's coins; the chat plays it once the server took it. */
    override fun sendGift(targetId: String, count: Int, gift: ChatGiftEntity) {
        // Every value is sent as a string, count included, and type is always "1".
        val body = jsonBody(mapOf("targetId" to targetId, "giftId" to gift.giftId, "count" to count.toString(), "type" to "1"))
        webApi.sendGift(loginService.token, body)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : BaseObserver<BaseResponseEntity<GiftEntity>> {
                override fun onNext(t: BaseResponseEntity<GiftEntity>) {
                    if (t.isSuccess) {
                        // The user is reloaded because the coins changed. The view then gets the
                        // gift and its count.
                        loginService.refreshClient()
                        view.get()?.onGiftSendResponse(true, count, gift)
                    } else {
                        view.get()?.toast(t.message ?: "")
                    }
                }
            })
    }

    companion object {
        /**
         * At most 20 album pictures are requested for the covers.
         */
        private const val ALBUM_LIMIT = 20
        private const val CARD_LIMIT = 100
    }
}
