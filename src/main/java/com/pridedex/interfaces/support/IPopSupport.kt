/*
 * Declares every popup and dialog the app can show, one method each, so callers ask for a popup by
 * name instead of building it. Two methods take the Context to show on, showTackPopup and
 * showExitPopup. Four recharge and mission popups take a nullable IBaseCallback of Boolean.
 */
package com.pridedex.interfaces.support

import android.content.Context
import com.pridedex.interfaces.callback.IBaseCallback
import com.pridedex.interfaces.entities.ConversationEntity
import com.pridedex.interfaces.entities.VideoCommentEntity
import io.rong.imlib.model.Message

/** The app's popups and dialogs. */
interface IPopSupport {
    /**
     * showAwardPopup and showTackPopup take the same six texts and type in the same order; only
     * showTackPopup also takes a Context.
     */
    fun showAwardPopup(
        title: String,
        coverText: String,
        openTitle: String,
        openText: String,
        openTishi: String,
        type: Int
    )

    /** The big package dialog; isFromAuto is false when the user asked for it. */
    fun showBigPackageDialog(isFromAuto: Boolean = false)

    fun showRegisterAwardPopup()

    fun showSystemPopup()

    fun showVisitorCompleteInfoPopup()

    fun showTackPopup(
        title: String,
        coverText: String,
        openTitle: String,
        openText: String,
        openTishi: String,
        type: Int,
        context: Context
    )

    fun showFlashSaleDialog()

    /**
     * The callback is nullable, so a caller that needs no answer passes null; the next three
     * popups work the same way.
     */
    fun showMissionrewardPopup(callback: IBaseCallback<Boolean>?)

    fun showRechargeProtectionPopup(callback: IBaseCallback<Boolean>?)

    fun showRechargeRedeemPopup(callback: IBaseCallback<Boolean>?)

    fun showRechargeTipPopup(callback: IBaseCallback<Boolean>?)

    fun showGreetPopup()

    fun showTodayFatePopup()

    /**
     * The long-press popups get the pressed item: a ConversationEntity from the chat list, or the
     * IM library's Message inside a chat.
     */
    fun showConversationListLongClickPopup(bean: ConversationEntity)

    fun showConversationLongClickPopup(message: Message)

    fun showEvaluatePopup(bean: VideoCommentEntity, isFree: Boolean, nv: Int)

    fun showExitPopup(context: Context)

    fun showBusyPopup(targetId: String)
}
