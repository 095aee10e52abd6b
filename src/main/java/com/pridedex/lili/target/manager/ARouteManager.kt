/*
 * Turns each named destination into a router call with a "/Common/..." path and a map of extras,
 * and each dialog into a DialogFragment shown on a caller's FragmentManager. Routing goes through
 * the IRouterManager that ComponentUtils looks up; if that lookup gives null, nothing is opened.
 * Every dialog passes through one guard that drops it when the manager has saved its state or is
 * destroyed. A dialog asked for while the screen is stopping is therefore lost, not shown later.
 * Callers hand in callbacks that the dialogs run when their work completes.
 */
package com.pridedex.lili.target.manager

import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager

import com.foundation.base.mvp.ComponentUtils
import com.pridedex.interfaces.callback.IBaseCallback
import com.pridedex.interfaces.entities.RechargeBonusItemEntity
import com.pridedex.interfaces.router.IRouterManager
import com.pridedex.lili.entity.QuestionType
import com.pridedex.lili.target.view.dialog.OrderRefundCommitDialog
import com.pridedex.lili.target.view.dialog.QuestionFeedbackCommitDialog
import com.pridedex.lili.target.view.dialog.QuestionFeedbackMessageDialog
import com.pridedex.lili.target.view.dialog.RechargeSignInRewardDialog
import com.pridedex.lili.target.view.dialog.ReportDialog
import com.pridedex.lili.target.view.dialog.TaskRetentionPopup

/**
 * Opens the "/Common/..." screens through the app's router, with their params as the extras each
 * screen reads, and shows the dialogs of those screens on a caller's fragment manager.
 */
object ARouteManager {

    /**
     * Params default to an empty map, so screens without extras are routed with only their path.
     */
    private fun route(path: String, params: Map<String, Any?> = emptyMap()) {
        // No context: the router starts the screen from the top activity.
        ComponentUtils.get(IRouterManager::class.java)?.routeToPath(null, path, params)
    }

    /** A manager whose state is already saved cannot take a new dialog, so nothing is shown. */
    private fun show(manager: FragmentManager, dialog: DialogFragment) {
        if (manager.isStateSaved || manager.isDestroyed) return
        // The dialog's class simple name becomes its fragment tag, so two dialogs of the same
        // class share one tag.
        dialog.show(manager, dialog.javaClass.simpleName)
    }

    fun gotoHelp() = route("/Common/Help")

    /**
     * The question type travels as its value field, not as the enum itself.
     */
    fun gotoQuestion(type: QuestionType) = route("/Common/Question", mapOf("type" to type.value))

    fun gotoComplaint() = route("/Common/Complaint")

    fun gotoFeedbackRecord() = route("/Common/FeedbackRecord")

    fun gotoCivilityConvention() = route("/Common/CivilityConvention")

    /**
     * Both the partner's id and avatar go as extras, so the level screen can show the avatar
     * without fetching it.
     */
    fun gotoIntimacyLevel(targetId: String, targetAvatar: String) =
        route("/Common/IntimacyLevel", mapOf("targetId" to targetId, "targetAvatar" to targetAvatar))

    fun gotoIntimacyLevelAchievement(targetId: String) =
        route("/Common/IntimacyLevelAchievement", mapOf("targetId" to targetId))

    fun gotoMyBackpack() = route("/Common/MyBackpack")

    fun gotoUserDetail(targetId: String) = route("/Common/UserNewDetail", mapOf("targetId" to targetId))

    fun gotoTcVipCenter() = route("/Common/TcVipCenter")

    fun gotoTcMatchmaker() = route("/Common/TcMatchmaker")

    fun gotoTcRightsCenter() = route("/Common/TcRightsCenter")

    fun gotoSuperValue() = route("/Common/SuperValue")

    /**
     * The friend-pay QR page. Amounts are in fen; the goods fields are given only for an order
     * made from a known goods item, and its channels travel as one comma-joined string.
     */
    fun gotoSuperValuePayment(
        payUrl: String?,
        payAmountFen: Int,
        goodsId: String = "",
        goodsAmount: Int = 0,
        goodsBonusAmount: Int = 0,
        goodsVideoCardCount: Int = 0,
        goodsMsgCardCount: Int = 0,
        goodsImageUrl: String = "",
        goodsSupportedChannels: List<String> = emptyList()
    ) = route(
        "/Common/SuperValuePayment",
        mapOf(
            "payUrl" to payUrl,
            "payAmountFen" to payAmountFen,
            "goodsId" to goodsId,
            "goodsAmount" to goodsAmount,
            "goodsBonusAmount" to goodsBonusAmount,
            "goodsVideoCardCount" to goodsVideoCardCount,
            "goodsMsgCardCount" to goodsMsgCardCount,
            "goodsImageUrl" to goodsImageUrl,
            "goodsSupportedChannels" to goodsSupportedChannels.joinToString(",")
        )
    )

    fun gotoSignIn() = route("/Common/SignIn")

    fun gotoShowLove() = route("/Common/ShowLove")

    fun gotoVisitorBindAccount() = route("/Common/VisitorBindAccount")

    fun gotoSuccessful() = route("/Common/Successful")

    /**
     * The reward entity is handed to the dialog as it is, for the dialog to display.
     */
    fun openRechargeSignInGetReward(manager: FragmentManager, reward: RechargeBonusItemEntity) =
        show(manager, RechargeSignInRewardDialog(reward))

    /**
     * onRefunded is wrapped in an IBaseCallback that runs it on success and does nothing on
     * failure.
     */
    fun openOrderRefundCommitDialog(manager: FragmentManager, orderId: String, onRefunded: () -> Unit) =
        show(manager, OrderRefundCommitDialog(orderId, object : IBaseCallback<Boolean> {
            // onRefunded runs whatever the Boolean data is, null included.
            override fun onSuccess(data: Boolean?) = onRefunded()

            override fun onFailed(msg: String?) {}
        }))

    /**
     * Both id lists and onCommitted go straight to the commit dialog; this method only shows it.
     */
    fun openQuestionFeedbackDialog(
        manager: FragmentManager, orderIds: List<String>, consumptionIds: List<String>, onCommitted: () -> Unit
    ) = show(manager, QuestionFeedbackCommitDialog(orderIds, consumptionIds, onCommitted))

    fun openQuestionFeedbackMessageDialog(manager: FragmentManager) = show(manager, QuestionFeedbackMessageDialog())

    fun openReportDialog(manager: FragmentManager, targetId: String) = show(manager, ReportDialog(targetId))

    /**
     * The listener is passed to the popup, which reports the user's choice through it.
     */
    fun openTaskRetention(manager: FragmentManager, listener: TaskRetentionPopup.OnTaskRetentionListener) =
        show(manager, TaskRetentionPopup(listener))
}
