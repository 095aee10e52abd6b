/*
 * Turns app events and direct IPopSupport calls into XPopup dialogs, hosted on the current top or
 * last activity. The singleton registers LiveEventBus observers at construction, and each posted
 * event becomes a popup. Most methods look up the host activity only when they show the popup, and
 * do nothing when there is none. Reward and evaluation paths first query WebApi on the io
 * scheduler, then hand the response to a subscriber object on the main thread, and that object
 * builds the popup. Popup callbacks answer by posting to other LiveEventBus keys, such as the
 * hang-up notifications, or by routing through the router service.
 */
package com.pridedex.lili.support

import android.app.Activity
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.widget.Toast
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.ClipboardUtils
import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.GsonUtils
import com.foundation.base.api.WebApi
import com.foundation.base.mvp.ActivityCollector
import com.foundation.base.mvp.ComponentUtils
import com.foundation.base.utils.XClickUtils
import com.pridedex.interfaces.TheConstants
import com.pridedex.interfaces.callback.IBaseCallback
import com.pridedex.interfaces.entities.ConversationEntity
import com.pridedex.interfaces.entities.DiamondGoodsBean
import com.pridedex.interfaces.entities.FaceCheckEntity
import com.pridedex.interfaces.entities.GiftEntity
import com.pridedex.interfaces.entities.HangoutCountDownEntity
import com.pridedex.interfaces.entities.PayEventEntity
import com.pridedex.interfaces.entities.ShowGiftEntity
import com.pridedex.interfaces.entities.VideoCommentEntity
import com.pridedex.interfaces.entities.ViolationEntity
import com.pridedex.interfaces.router.IRouterManager
import com.pridedex.interfaces.support.IAppConfigSupport
import com.pridedex.interfaces.support.IConversationDbSupport
import com.pridedex.interfaces.support.IImSupport
import com.pridedex.interfaces.support.ILoginSupport
import com.pridedex.interfaces.support.IOssSupport
import com.pridedex.interfaces.support.IPopSupport
import com.pridedex.interfaces.support.IReportSupport
import com.pridedex.lili.im.RechargeRewardDiamondNotify
import com.pridedex.lili.im.RechargeRewardFreeMsgCardNotify
import com.pridedex.lili.im.RechargeRewardFreeVideoCardNotify
import com.pridedex.lili.im.RegisterRewardDiamondNotify
import com.pridedex.lili.im.RegisterRewardFreeMsgCardNotify
import com.pridedex.lili.im.RegisterRewardFreeVideoCardNotify
import com.pridedex.lili.manager.BigPackageCountdownManager
import com.pridedex.lili.target.view.dialog.BigPackageDialog
import com.pridedex.lili.target.view.dialog.FlashSaleDialog
import com.pridedex.lili.target.view.dialog.MissionrewardRetentionPopup
import com.pridedex.lili.target.view.dialog.VisitorCompleteInfoPopup
import com.pridedex.lili.view.popup.BigGiftPackagePopup
import com.pridedex.lili.view.popup.BusyTipsPopup
import com.pridedex.lili.view.popup.ConfirmPopup
import com.pridedex.lili.view.popup.ExitPopup
import com.pridedex.lili.view.popup.FaceCheckPopup
import com.pridedex.lili.view.popup.FaceCheckTipPopup
import com.pridedex.lili.view.popup.GiftDisplayPopup
import com.pridedex.lili.view.popup.GiftPopup
import com.pridedex.lili.view.popup.NoGreetingSetPopup
import com.pridedex.lili.view.popup.PayCountDownPopup
import com.pridedex.lili.view.popup.PayPopup
import com.pridedex.lili.view.popup.RechargeProtectionPopup
import com.pridedex.lili.view.popup.RechargeRedeemPopup
import com.pridedex.lili.view.popup.RechargeTipPopup
import com.pridedex.lili.view.popup.RedPacketPopup
import com.pridedex.lili.view.popup.SimplePopup
import com.pridedex.lili.view.popup.SuggestPopup
import com.pridedex.lili.view.popup.TipWithCountdownPopup
import com.pridedex.lili.view.popup.TodayFatePopup
import io.rong.callkit.RongCallKit
import io.rong.imkit.IMCenter
import io.rong.imlib.model.Message
import io.rong.message.TextMessage
import org.androidannotations.annotations.EBean
import org.apache.log4j.Logger
import javax.inject.Inject
import io.reactivex.schedulers.Schedulers
import io.reactivex.android.schedulers.AndroidSchedulers
import j1.LiveEventBus
import com.blankj.utilcode.util.SPStaticUtils
import com.lxj.xpopup.XPopup

/**
 * A singleton bean, so one instance holds every observer and the shared flags below, and
 * isGiftPlaying and newskinGiftChecking are process-wide. Its context field is used only for
 * injection; showTackPopup and showExitPopup take their own context parameter, which shadows it.
 */
@EBean(scope = EBean.Scope.Singleton)
class PopSupportImpl(val context: Context) : IPopSupport {
    /**
     * True while the TyUi goods check in showBigPackageDialog is waiting for a response. It blocks
     * overlapping checks, and both the success and failure callbacks clear it.
     */
    private var newskinGiftChecking = false
    var mHandler: Handler

    /**
     * Volatile, so a gift event handled on one thread sees the value written by the display
     * popup's callback. It is true from the start of a gift display until that popup calls back.
     */
    @Volatile
    private var isGiftPlaying = false

    /**
     * This and the other lateinit services are filled by ComponentUtils.inject in init. A method
     * that reads one before injection throws UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var webApi: WebApi

    @Inject
    lateinit var loginService: ILoginSupport

    @Inject
    lateinit var imService: IImSupport

    @Inject
    lateinit var routerService: IRouterManager

    @Inject
    lateinit var iAppConfigSupport: IAppConfigSupport

    @Inject
    lateinit var ossService: IOssSupport

    @Inject
    lateinit var conversationDbService: IConversationDbSupport

    @Inject
    lateinit var dataReportService: IReportSupport

    /**
     * Registers one observeForever handler per event key. Nothing here removes them, so the
     * singleton keeps reacting to these keys for the life of the process.
     */
    init {
        // Looper.myLooper() is null on a thread without a looper, so constructing this bean on
        // such a thread throws at the !!.
        mHandler = Handler(Looper.myLooper()!!)
        // Injection runs before any observer is added, so whenever a callback fires, the services
        // it reads are already set.
        ComponentUtils.inject(this, context)
        // The three evaluation keys differ only in the isFree and nv values passed on: (false, 1),
        // (true, 2) and (true, 3).
        LiveEventBus
            .get("key_show_evaluate_popup", VideoCommentEntity::class.java)
            .observeForever { entity: VideoCommentEntity ->
                showEvaluatePopup(entity, false, 1)
            }
        LiveEventBus
            .get("key_show_is_evaluate_popup", VideoCommentEntity::class.java)
            .observeForever { entity: VideoCommentEntity ->
                showEvaluatePopup(entity, true, 2)
            }
        LiveEventBus
            .get("key_show_is_evaluate_popup_nv", VideoCommentEntity::class.java)
            .observeForever { entity: VideoCommentEntity ->
                showEvaluatePopup(entity, true, 3)
            }
        LiveEventBus
            .get("key_conversation_long_click_popup", Message::class.java)
            .observeForever { message: Message ->
                showConversationLongClickPopup(message)
            }
        LiveEventBus
            .get("key_conversation_list_long_click_popup", ConversationEntity::class.java)
            .observeForever { entity: ConversationEntity ->
                showConversationListLongClickPopup(entity)
            }
        LiveEventBus
            .get("key_video_check_tip_popup", ViolationEntity::class.java)
            .observeForever { entity: ViolationEntity ->
                showVideoCheckTipPopup(entity)
            }
        // The Boolean payload on this key and the two hang-up keys below is ignored; any post
        // shows the popup.
        LiveEventBus
            .get("key_video_check_hang_up_popup", Boolean::class.javaPrimitiveType)
            .observeForever {
                showVideoCheckHangUpPopup()
            }
        LiveEventBus
            .get("key_male_hang_up_tip_popup", Boolean::class.javaPrimitiveType)
            .observeForever { showMaleHangUpPopup() }
        LiveEventBus
            .get("key_female_hang_up_tip_popup", Boolean::class.javaPrimitiveType)
            .observeForever { showFemaleHangUpPopup() }
        LiveEventBus
            .get("key_face_check_tip_popup", FaceCheckEntity::class.java)
            .observeForever { entity: FaceCheckEntity ->
                showFaceCheckTipPopup(entity)
            }
        LiveEventBus
            .get("key_face_check_popup", String::class.java)
            .observeForever { targetId: String ->
                showFaceCheckPopup(targetId)
            }
        LiveEventBus
            .get("key_show_pay_popup", PayEventEntity::class.java)
            .observeForever { entity: PayEventEntity ->
                showPayPopup(entity)
            }
        // Shows a pay popup with two empty strings and skips the goods check that showPayPopup
        // performs. The !! throws if ActivityCollector has no last activity.
        LiveEventBus
            .get("key_show_just_pay_popup", String::class.java)
            .observeForever {
                val activity = ActivityCollector.getLastActivity()!!
                XPopup.Builder(activity)
                    .asCustom(PayPopup("", "", activity))
                    .show()
            }
        LiveEventBus
            .get("key_show_gift_popup", ShowGiftEntity::class.java)
            .observeForever { entity: ShowGiftEntity ->
                showSendGiftPopup(entity)
            }
        LiveEventBus
            .get("gift_play_notification", GiftEntity::class.java)
            .observeForever { entity: GiftEntity ->
                showGiftPlayPopup(entity)
            }
        LiveEventBus
            .get("key_is_real_certify", Boolean::class.javaPrimitiveType)
            .observeForever { value: Boolean ->
                showRealCertifyPopup(value)
            }
        LiveEventBus
            .get("key_is_id_card_certify", Boolean::class.javaPrimitiveType)
            .observeForever { value: Boolean ->
                showIdCardCertifyPopup(value)
            }
        LiveEventBus
            .get("hangout_count_down_notify", HangoutCountDownEntity::class.java)
            .observeForever { _: HangoutCountDownEntity ->
            }
        // Null or blank content shows nothing.
        LiveEventBus
            .get("key_remain_not_enough_notify", String::class.java)
            .observeForever { content: String? ->
                if (!content.isNullOrBlank()) {
                    showRemainPopup(content)
                }
            }
        // The last showAwardPopup argument differs by notice type: 3 for the diamond notices, 1
        // for the msg-card notices, 2 for the video-card notices.
        LiveEventBus
            .get("key_register_reward_diamond_notify", RegisterRewardDiamondNotify::class.java)
            .observeForever { notify: RegisterRewardDiamondNotify ->
                logger.info("送金币")
                // Counts and content are converted to text because the award popup takes only
                // strings.
                showAwardPopup(
                    "新用户注册",
                    notify.notifyContent.toString(),
                    "金币",
                    notify.diamondCount.toString(),
                    "已存入账户",
                    3
                )
            }
        LiveEventBus
            .get("key_recharge_reward_diamond_notify", RechargeRewardDiamondNotify::class.java)
            .observeForever { notify: RechargeRewardDiamondNotify ->
                logger.info("送金币")
                showAwardPopup(
                    "充值奖励",
                    notify.notifyContent.toString(),
                    "金币",
                    notify.diamondCount.toString(),
                    "已存入账户",
                    3
                )
            }
        // Register-time card rewards are skipped when TheConstants.isTjUi() is true; the
        // recharge-time card handlers below have no such check.
        LiveEventBus
            .get(
                "key_register_free_msg_card_notify",
                RegisterRewardFreeMsgCardNotify::class.java
            )
            .observeForever { notify: RegisterRewardFreeMsgCardNotify ->
                if (!TheConstants.isTjUi()) {
                    logger.info("送搭讪卡")
                    GsonUtils.toJson(notify)
                    // ucard?.name.toString() becomes the text "null" when ucard or its name is
                    // null, and that text is passed to the popup.
                    val ucard = notify.ucard
                    showAwardPopup(
                        "恭喜您获得",
                        ucard?.name.toString(),
                        "搭讪卡",
                        "1",
                        "搭讪卡x10/条",
                        1
                    )
                }
            }
        LiveEventBus
            .get(
                "key_recharge_free_msg_card_notify",
                RechargeRewardFreeMsgCardNotify::class.java
            )
            .observeForever { notify: RechargeRewardFreeMsgCardNotify ->
                logger.info("送搭讪卡")
                val ucard = notify.ucard
                showAwardPopup(
                    "充值奖励",
                    ucard?.name.toString(),
                    "搭讪卡",
                    "1",
                    "已存入账户",
                    1
                )
            }
        // Under isTyUi the video-card reward goes to showNewskinVideoCardReward. That path falls
        // back to an empty card name, whereas the showAwardPopup branch would pass the text
        // "null".
        LiveEventBus
            .get(
                "key_register_free_video_card_notify",
                RegisterRewardFreeVideoCardNotify::class.java
            )
            .observeForever { notify: RegisterRewardFreeVideoCardNotify ->
                if (!TheConstants.isTjUi()) {
                    logger.info("送视频卡")
                    if (TheConstants.isTyUi()) {
                        showNewskinVideoCardReward(notify.ucard?.name ?: "")
                    } else {
                        val ucard = notify.ucard
                        showAwardPopup(
                            "新用户注册",
                            ucard?.name.toString(),
                            "视频卡",
                            "1",
                            "已存入账户",
                            2
                        )
                    }
                }
            }
        LiveEventBus
            .get(
                "key_recharge_free_video_card_notify",
                RechargeRewardFreeVideoCardNotify::class.java
            )
            .observeForever { notify: RechargeRewardFreeVideoCardNotify ->
                logger.info("送视频卡")
                if (TheConstants.isTyUi()) {
                    showNewskinVideoCardReward(notify.ucard?.name ?: "")
                } else {
                    val ucard = notify.ucard
                    showAwardPopup(
                        "充值奖励",
                        ucard?.name.toString(),
                        "视频卡",
                        "1",
                        "已存入账户",
                        2
                    )
                }
            }
        // The posted String is the target user id passed to showBusyPopup.
        LiveEventBus
            .get("busy_line", String::class.java)
            .observeForever { targetId: String ->
                showBusyPopup(targetId)
            }
    }

    private var giftPackagePopup: BigGiftPackagePopup? = null

    /**
     * 显示新用户注册奖励弹窗（注册成功和充值达标都用）
     */
    override fun showAwardPopup(
        title: String,
        coverText: String,
        openTitle: String,
        openText: String,
        openTishi: String,
        type: Int
    ) {
        logger.info("showAwardPopup")
        // The flag is written before the request is sent, so it stays set even if the reward
        // request fails.
        SPStaticUtils.put("is_show_coupon_tishi", true)
        // Needs a login token, or the !! throws. The request runs on the io scheduler, and
        // AwardPopupSubscriber receives the response together with all six display arguments on
        // the main thread.
        webApi.getChannelReward(loginService.getToken()!!)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                AwardPopupSubscriber(
                    title,
                    coverText,
                    openTitle,
                    openText,
                    openTishi,
                    type
                )
            )
    }

    /**
     * Outside TyUi the dialog content is shown at once. Under TyUi it is shown only when the
     * remote goods list holds an only_once item. Example: two quick calls under TyUi start one
     * request, because the second sees newskinGiftChecking set and returns.
     */
    override fun showBigPackageDialog(isFromAuto: Boolean) {
        if (!TheConstants.isTyUi()) {
            showBigPackageDialogContent(isFromAuto)
            return
        }

        // Skip while a check is running, recharge is hidden or the new-skin gift has expired.
        if (newskinGiftChecking || loginService.isRechargeHidden ||
            BigPackageCountdownManager.instance.isNewskinExpired()
        ) {
            return
        }

        // Set before the request so that reentrant calls return early; both callbacks clear it.
        newskinGiftChecking = true
        // The account and top activity are captured now and compared again when the response
        // arrives.
        val account = loginService.userId
        val activity = ActivityUtils.getTopActivity()

        iAppConfigSupport.getGoodsListFromRemote(object : IBaseCallback<List<DiamondGoodsBean>> {
            override fun onSuccess(result: List<DiamondGoodsBean>?) {
                newskinGiftChecking = false
                // Drops the result if the user id or the top activity changed while the request
                // was pending. This keeps the dialog from landing on another screen or another
                // account.
                if (account != loginService.userId || activity != ActivityUtils.getTopActivity()) {
                    return
                }

                // A null list counts as empty, which shows nothing.
                val goods = result ?: emptyList()
                if (goods.any { it.only_once }) {
                    showBigPackageDialogContent(isFromAuto)
                }
            }

            override fun onFailed(msg: String?) {
                newskinGiftChecking = false
                // The error toast appears only while the same activity is still on top. A null msg
                // falls back to a fixed text.
                if (activity == ActivityUtils.getTopActivity()) {
                    Toast.makeText(activity, msg ?: "礼包信息获取失败，请稍后重试", Toast.LENGTH_SHORT).show()
                }
            }
        }, null)
    }

    /**
     * Reached directly on the non-TyUi path, which skipped the earlier guard, so it checks
     * isRechargeHidden itself.
     */
    private fun showBigPackageDialogContent(isFromAuto: Boolean) {
        if (loginService.isRechargeHidden) {
            return
        }

        // Returns without a dialog when no activity is on top.
        val activity = ActivityUtils.getTopActivity() ?: return
        val dialog = BigPackageDialog(activity, isFromAuto)
        // The dialog is wrapped in two callback objects. The outer one also receives isFromAuto
        // and this instance, and is set as the XPopup callback.
        val dialogPopupCallback = BigPackageContentCallback2(dialog)
        XPopup.Builder(activity)
            .dismissOnBackPressed(true)
            .dismissOnTouchOutside(true)
            .setPopupCallback(BigPackageContentCallback3(isFromAuto, this, dialogPopupCallback, dialog))
            .asCustom(dialog).show()
    }

    /**
     * 显示新用户注册奖励弹窗
     */
    override fun showRegisterAwardPopup() {
        // Sends the same channel-reward request as showAwardPopup, but with
        // RegisterAwardSubscriber and no display arguments or preference write. The token !!
        // throws when there is no login.
        webApi.getChannelReward(loginService.getToken()!!)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(RegisterAwardSubscriber())

    }

    /**
     * The token is passed without a non-null assertion here, unlike the reward requests.
     */
    override fun showSystemPopup() {
        //获取 系统推送
        webApi.getPopups(loginService.getToken()).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(SystemPopupSubscriber())

    }

    /**
     * Hosts the popup on ActivityCollector's last activity and shows nothing when none is
     * recorded.
     */
    override fun showVisitorCompleteInfoPopup() {
        val activity = ActivityCollector.getLastActivity()
        if (activity != null) {
            XPopup.Builder(activity)
                .asCustom(VisitorCompleteInfoPopup(activity))
                .show()
        }
    }

    override fun showTackPopup(
        title: String, coverText: String, openTitle: String, openText: String, openTishi: String,
        type: Int,
        context: Context
    ) {
        // Posts to the main looper with a 1500 ms delay, so it may be called from any thread. The
        // given context is used as is once the delay ends.
        Handler(Looper.getMainLooper()).postDelayed(object : Runnable {
            override fun run() {
                logger.info("调用弹窗")
                val builder = XPopup.Builder(context)
                // Back press and outside touch cannot close this popup.
                builder.dismissOnBackPressed(false).dismissOnTouchOutside(false)
                    .asCustom(
                        RedPacketPopup(
                            context,
                            title,
                            coverText,
                            openTitle,
                            openText,
                            openTishi,
                            type
                        ) {
                            // The callback given to RedPacketPopup writes is_show_award_popup as
                            // false.
                            SPStaticUtils.put("is_show_award_popup", false)
                        }
                    ).show()
            }
        }, 1500)
    }

    /**
     * Uses ActivityUtils' top activity, while several other methods use ActivityCollector's last
     * activity; both are null-checked.
     */
    override fun showFlashSaleDialog() {
        val activity = ActivityUtils.getTopActivity()
        if (activity != null) {
            XPopup.Builder(activity)
                .asCustom(FlashSaleDialog(activity))
                .show()
        }
    }

    override fun showMissionrewardPopup(callback: IBaseCallback<Boolean>?) {
        val activity = ActivityUtils.getTopActivity()
        if (activity != null) {
            XPopup.Builder(activity)
                .asCustom(MissionrewardRetentionPopup(activity))
                .show()
        }
    }

    /**
     * Checks isFinishing and isDestroyed before showing. When the popup is shown, the callback
     * goes to the popup; when it cannot be shown, callback.onFailed(null) runs so the caller still
     * gets an answer.
     */
    override fun showRechargeProtectionPopup(callback: IBaseCallback<Boolean>?) {
        val activity = ActivityUtils.getTopActivity()
        if (activity != null && !activity.isFinishing && !activity.isDestroyed) {
            XPopup.Builder(activity)
                .dismissOnBackPressed(false)
                .dismissOnTouchOutside(false)
                .asCustom(RechargeProtectionPopup(activity, callback))
                .show()
            return
        }
        callback?.onFailed(null)
    }

    /**
     * With no top activity nothing happens, and the callback is never invoked.
     */
    override fun showRechargeRedeemPopup(callback: IBaseCallback<Boolean>?) {
        val activity = ActivityUtils.getTopActivity()
        if (activity != null) {
            XPopup.Builder(activity)
                .asCustom(RechargeRedeemPopup(activity, callback))
                .show()
        }
    }

    /**
     * Back press and outside touch are both disabled, so the popup closes only through its own
     * controls.
     */
    override fun showRechargeTipPopup(callback: IBaseCallback<Boolean>?) {
        val activity = ActivityUtils.getTopActivity()
        if (activity != null) {
            XPopup.Builder(activity)
                .dismissOnBackPressed(false)
                .dismissOnTouchOutside(false)
                .asCustom(RechargeTipPopup(activity, callback))
                .show()
        }
    }

    /**
     * The activity is looked up when the 10000 ms delay ends, not at call time, so the popup lands
     * on whichever screen is last at that moment.
     */
    override fun showGreetPopup() {
        Handler(Looper.getMainLooper()).postDelayed({
            val activity = ActivityCollector.getLastActivity()
            if (activity != null) {
                XPopup.Builder(activity)
                    .asCustom(SuggestPopup(activity))
                    .show()
            }
        }, 10000)
    }

    /**
     * Same pattern as showGreetPopup, with a 5000 ms delay.
     */
    override fun showTodayFatePopup() {
        Handler(Looper.getMainLooper()).postDelayed({
            val activity = ActivityCollector.getLastActivity()
            if (activity != null) {
                XPopup.Builder(activity)
                    .asCustom(TodayFatePopup(activity))
                    .show()
            }
        }, 5000)
    }


    /**
     * Option 0 toggles pinning: status 1 is treated as pinned, so it unpins, and any other status
     * pins. Option 1 removes the conversation.
     */
    override fun showConversationListLongClickPopup(bean: ConversationEntity) {
        val activity = ActivityCollector.getLastActivity()
        if (activity != null) {
            val builder = XPopup.Builder(activity)
            builder.asCenterList(
                "请选择",
                arrayOf(if (bean.status == 1) "取消置顶" else "置顶该聊天", "删除该聊天")
            ) { i, _ ->
                when (i) {
                    0 -> {
                        if (bean.status == 1) {
                            // The second and third sessionSetTop arguments move together: false,
                            // false to unpin and true, true to pin.
                            imService.sessionSetTop(bean.targetId, false, false)
                        } else {
                            imService.sessionSetTop(bean.targetId, true, true)
                        }
                    }

                    1 -> {
                        imService.removeConversation(bean.targetId, 0)
                    }
                }
            }.show()
        }
    }

    override fun showConversationLongClickPopup(message: Message) {
        val activity = ActivityUtils.getTopActivity()
        if (activity != null) {
            // RC:TxtMsg is the RongCloud object name for text messages; only these offer the copy
            // option.
            val isText = message.objectName == "RC:TxtMsg"
            val isMe = message.senderUserId == loginService.userId
            // The window is 30 * 60 * 1000 = 1,800,000 ms. A message sent 29 minutes ago can be
            // recalled; one sent 31 minutes ago cannot.
            val isWithin30Min = System.currentTimeMillis() - message.sentTime <= 30 * 60 * 1000

            val options = mutableListOf<String>()
            if (isText) options.add("复制")
            if (isMe && isWithin30Min) options.add("撤回")

            // With no applicable option, for example a non-text message from the other user, no
            // popup appears.
            if (options.isNotEmpty()) {
                XPopup.Builder(activity)
                    .asCenterList("请选择", options.toTypedArray()) { _, item ->
                        when (item) {
                            "复制" -> {
                                // A content that is not a TextMessage copies an empty string.
                                ClipboardUtils.copyText((message.content as? TextMessage)?.content ?: "")
                                ToastUtils.showShort("复制成功")
                            }
                            "撤回" -> {
                                // The 30-minute window is checked again at tap time, since the
                                // list may stay open past it. Example: opened at minute 29 and
                                // tapped at minute 31, nothing is recalled.
                                if (System.currentTimeMillis() - message.sentTime <= 30 * 60 * 1000) {
                                    IMCenter.getInstance().recallMessage(message, "已撤回", null)
                                }
                            }
                        }
                    }.show()
            }
        }
    }

    /**
     * Waits 2000 ms on the main looper, then asks the server for the evaluation status of this
     * target and room. The subscriber decides on the main thread whether to show anything.
     */
    override fun showEvaluatePopup(bean: VideoCommentEntity, isFree: Boolean, nv: Int) {
        Handler(Looper.getMainLooper()).postDelayed(object : Runnable {
            override fun run() {
                webApi.evaluationStatus(loginService.getToken(), bean.targetUid, bean.rcRoom)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(EvaluatePopupSubscriber(isFree, this@PopSupportImpl, nv, bean))
            }
        }, 2000)
    }

    /**
     * For sex 1 it shows ExitPopup; for any other value it shows a SimplePopup. In both cases the
     * app exits only when the popup reports false.
     */
    override fun showExitPopup(context: Context) {
        val exitApp: () -> Unit = ExitAppFunction(context)
        if (loginService.getSex() == 1) {
            XPopup.Builder(context)
                .asCustom(ExitPopup(context) { value -> if (!value) exitApp() })
                .show()
        } else {
            XPopup.Builder(context)
                .asCustom(SimplePopup(context, "确定退出APP吗？", "", "我再看看", "残忍离开") {
                    if (!it) exitApp.invoke()
                }).show()
        }
    }

    /**
     * On confirm it routes to the certify path unless XClickUtils reports a fast repeat click;
     * cancel does nothing.
     */
    private fun showRealCertifyPopup(popup: Boolean) {
        val activity = ActivityCollector.getLastActivity()
        if (activity != null) {
            XPopup.Builder(activity)
                .asCustom(
                    NoGreetingSetPopup(
                        activity,
                        "完成认证后可正常使用更多功能"
                    ) { confirm: Boolean ->
                        if (confirm) {
                            if (!XClickUtils.isFastClick()) {
                                routerService.routeToPath(activity, "ui/info/certify")
                            }
                        }
                    }).show()
        }
    }

    private fun showIdCardCertifyPopup(popup: Boolean) {
        val activity = ActivityCollector.getLastActivity()
        if (activity != null) {
            XPopup.Builder(activity)
                .asCustom(
                    NoGreetingSetPopup(
                        activity,
                        "完成认证后可正常使用更多功能"
                    ) { confirm: Boolean ->
                        if (confirm) {
                            if (!XClickUtils.isFastClick()) {
                                // Opened for result with request code 2, so the outcome returns to
                                // this activity's result callback.
                                routerService.routeToActivityForResult(
                                    activity,
                                    "ui/idcard/certify",
                                    2
                                )
                            }
                        }
                    }).show()
        }
    }

    private fun showGiftPlayPopup(giftEntity: GiftEntity) {
        // Only one gift is displayed at a time. Gifts that arrive while one is playing are
        // dropped, toast included, not queued. The flag clears when the display popup calls
        // back, or at once when no activity can host it.
        if (!isGiftPlaying) {
            isGiftPlaying = true
            // The toast shows even when no activity is found below.
            toast("收到" + giftEntity.sender + "赠送的 " + giftEntity.gift_name + " x" + giftEntity.total)
            val activity: Activity? = ActivityUtils.getTopActivity()
            if (activity != null) {
                XPopup.Builder(activity)
                    .asCustom(
                        GiftDisplayPopup(
                            activity,
                            giftEntity
                        ) { _: Boolean ->
                            isGiftPlaying = false
                        }).show()
            } else {
                isGiftPlaying = false
            }
        }
    }

    private fun toast(text: String) {
        // Shows a long-duration toast through ToastUtils.
        ToastUtils.make().setDurationIsLong(true).show(text)
    }

    private fun showNewskinVideoCardReward(cardName: String) {
        // Repeats the TyUi check, so this reward shows only under TyUi whatever the caller.
        if (!TheConstants.isTyUi()) {
            return
        }
        // Makes the same preference write and channel-reward request as showAwardPopup, with the
        // card name passed to its own subscriber.
        SPStaticUtils.put("is_show_coupon_tishi", true)
        webApi.getChannelReward(loginService.getToken()!!)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(NewskinVideoCardRewardSubscriber(cardName))
    }

    private fun showVideoCheckTipPopup(violationEntity: ViolationEntity) {
        // Drops an event that XClickUtils counts as a quick repeat, so a burst of violation
        // notices shows one popup.
        if (XClickUtils.isFastClick()) {
            return
        }
        val activity = ActivityCollector.getLastActivity()
        if (activity != null) {
            if (loginService.getSex() == 1) {
                XPopup.Builder(activity)
                    .dismissOnBackPressed(false)
                    .dismissOnTouchOutside(false)
                    .asCustom(
                        TipWithCountdownPopup(
                            activity,
                            "温馨提示",
                            violationEntity.getMessage(),
                            "我知道了",
                            "",
                            violationEntity.getDuration(),
                            true
                        ) {
                            // When the popup's callback runs, true is posted to
                            // forcu_hang_up_phone_notify only if getNeedEndCall() is 1; other
                            // values leave the call running.
                            if (violationEntity.getNeedEndCall() == 1) {
                                LiveEventBus.get<Boolean>(
                                    "forcu_hang_up_phone_notify"
                                ).post(true)
                            }
                        }).show()
            } else {
                XPopup.Builder(activity)
                    .dismissOnBackPressed(false)
                    .dismissOnTouchOutside(false)
                    .asCustom(
                        TipWithCountdownPopup(
                            activity,
                            "温馨提示",
                            violationEntity.getMessage(),
                            "我知道了",
                            "",
                            violationEntity.getDuration(),
                            true
                        ) {
                            if (violationEntity.getNeedEndCall() == 1) {
                                LiveEventBus.get<Boolean>(
                                    "forcu_hang_up_phone_notify"
                                ).post(true)
                            }
                        }).show()
            }
        }
    }

    private fun showVideoCheckHangUpPopup() {
        // Passes the fixed value 5 where the violation tip passes getDuration(). The message text
        // differs by sex, and the callback does nothing.
        if (XClickUtils.isFastClick()) {
            return
        }
        val activity = ActivityCollector.getLastActivity()
        if (activity != null) {
            if (loginService.getSex() == 1) {
                XPopup.Builder(activity)
                    .dismissOnBackPressed(false)
                    .dismissOnTouchOutside(false)
                    .asCustom(
                        TipWithCountdownPopup(
                            activity,
                            "温馨提示",
                            "本平台禁止出现色情（包括但不限于淫亵<br>性描述性行为、性技巧）、<br>诈骗或诱导第三方交易行为。<br><b>本次视频将自动结束，</b>你可以举报对方，<br>平台核实后会对其处罚。",
                            "我知道了",
                            "",
                            5,
                            true
                        ) {
                        }).show()
            } else {
                XPopup.Builder(activity)
                    .dismissOnBackPressed(false)
                    .dismissOnTouchOutside(false)
                    .asCustom(
                        TipWithCountdownPopup(
                            activity,
                            "温馨提示",
                            "本平台禁止出现色情（包括但不限于淫亵<br>性描述性行为、性技巧）、<br>诈骗或诱导第三方交易行为。<br><b>本次视频将自动结束，</b>请遵守平台用户公<br>约。此行为一经核实将进行处罚。",
                            "我知道了",
                            "",
                            5,
                            true
                        ) {
                        }).show()
            }
        }
    }


    private fun showMaleHangUpPopup() {
        if (XClickUtils.isFastClick()) {
            return
        }
        val activity = ActivityCollector.getLastActivity()
        if (activity != null) {
            // Posts male_hang_up_notify only when the popup reports true.
            XPopup.Builder(activity)
                .dismissOnBackPressed(false)
                .dismissOnTouchOutside(false)
                .asCustom(
                    FaceCheckTipPopup(
                        activity,
                        "",
                        "相遇不易，确定要结束当前视频聊天吗？",
                        "取消",
                        "确定",
                        0,
                        true
                    ) { value: Boolean ->
                        if (value) {
                            LiveEventBus
                                .get<Boolean>("male_hang_up_notify")
                                .post(true)
                        }
                    }).show()
        }
    }

    private fun showFemaleHangUpPopup() {
        if (XClickUtils.isFastClick()) {
            return
        }
        val activity =
            ActivityCollector.getLastActivity()
        if (activity != null) {
            // The polarity is the reverse of the male popup: female_hang_up_notify is posted when
            // the popup reports false.
            XPopup.Builder(activity)
                .dismissOnBackPressed(false)
                .dismissOnTouchOutside(false)
                .asCustom(
                    FaceCheckTipPopup(
                        activity,
                        "温馨提示",
                        "请保持良好社交礼仪，主动挂断视频收益将减少50%，是否要继续挂断？",
                        "挂断",
                        "继续",
                        6,
                        false
                    ) { value: Boolean ->
                        if (!value) {
                            LiveEventBus
                                .get<Boolean>("female_hang_up_notify")
                                .post(true)
                        }
                    }).show()
        }
    }

    private fun showFaceCheckTipPopup(bean: FaceCheckEntity) {
        if (XClickUtils.isFastClick()) {
            return
        }
        val activity = ActivityCollector.getLastActivity()
        if (activity != null) {
            // For sex 1 the popup offers two choices, and a false result posts
            // hang_up_report_notify. For other users it has one button, and its result is ignored.
            if (loginService.sex == 1) {
                XPopup.Builder(activity)
                    .dismissOnBackPressed(false)
                    .dismissOnTouchOutside(false)
                    .asCustom(
                        FaceCheckTipPopup(
                            activity,
                            "温馨提示",
                            bean.message,
                            "挂断并举报",
                            "继续",
                            bean.duration,
                            true
                        ) { value: Boolean ->
                            if (!value) {
                                LiveEventBus.get<Boolean>("hang_up_report_notify").post(true)
                            }
                        }).show()
            } else {
                XPopup.Builder(activity)
                    .dismissOnBackPressed(false)
                    .dismissOnTouchOutside(false)
                    .asCustom(
                        FaceCheckTipPopup(
                            activity,
                            "",
                            bean.message,
                            "确定",
                            "",
                            bean.duration,
                            true
                        ) { _: Boolean -> }).show()
            }
        }
    }

    private fun showFaceCheckPopup(targetId: String) {
        // If the last activity's toString contains SingleCallActivity, it is removed from
        // ActivityCollector's list, and the next last activity hosts the popup. The activity is
        // only removed from the list here, not finished.
        var activityContext =
            ActivityCollector.getLastActivity()
        // The call screen itself is dropped so the popup shows on the screen beneath it.
        if (activityContext.toString().contains("SingleCallActivity")) {
            // A null last activity never reaches this cast, because its toString is "null", which
            // does not match.
            ActivityCollector.removeActivity(activityContext as Activity)
            activityContext = ActivityCollector.getLastActivity()
        }
        if (activityContext != null) {
            XPopup.Builder(activityContext)
                .dismissOnBackPressed(false)
                .dismissOnTouchOutside(false)
                .asCustom(FaceCheckPopup(activityContext) { value: Boolean ->
                    if (value) {
                        // The toast shows at once, while the audio call starts 3000 ms later on
                        // the main looper using the activity chosen above.
                        Handler(Looper.getMainLooper()).postDelayed(
                            { RongCallKit.startSingleCall(activityContext, targetId, RongCallKit.CallMediaType.CALL_MEDIA_TYPE_AUDIO) },
                            3000
                        )
                        ToastUtils.make().setDurationIsLong(true).show(
                            "正在拨打语音"
                        )
                    }
                }).show()
        }
    }

    private fun showSendGiftPopup(showGiftEntity: ShowGiftEntity) {
        // Users with recharge hidden get no gift popup. The 1 and giftLimit are passed through to
        // GiftPopup unchanged.
        if (loginService.isRechargeHidden) {
            return
        }
        val activity = ActivityCollector.getLastActivity()
        if (activity != null) {
            XPopup.Builder(activity)
                .asCustom(
                    GiftPopup(
                        activity,
                        1,
                        showGiftEntity.targetId,
                        showGiftEntity.giftLimit
                    )
                )
                .show()
        }
    }

    /**
     * Any non-null goods item with only_once set leads to showBigPackageDialog(true) instead of
     * the pay popup; under TyUi that method fetches the goods list again before showing. A failed
     * fetch falls back to the pay popup with the event's msg.
     */
    private fun showPayPopup(payEventEntity: PayEventEntity) {
        // 检查充值礼包弹窗条件
        iAppConfigSupport.getGoodsListFromRemote(object : IBaseCallback<List<DiamondGoodsBean?>?> {
            override fun onSuccess(result: List<DiamondGoodsBean?>?) {
                if (result?.firstOrNull { it?.only_once == true } != null) {
                    showBigPackageDialog(true)
                } else {
                    val activity = ActivityUtils.getTopActivity()
                    if (activity != null) {
                        XPopup.Builder(activity)
                            .asCustom(PayPopup("1", payEventEntity.msg, activity))
                            .show()
                    }
                }
            }

            override fun onFailed(msg: String?) {
                val activity = ActivityUtils.getTopActivity()
                if (activity != null) {
                    XPopup.Builder(activity)
                        .asCustom(PayPopup("1", payEventEntity.msg, activity))
                        .show()
                }
            }
        }, null)
    }

    private fun showCallCountDown(bean: HangoutCountDownEntity) {
        // Returns for users whom TheConstants.CHAT_ROLE.isPayee judges to be payees, based on
        // their sex. Everyone else gets a non-dismissable countdown popup.
        if (TheConstants.CHAT_ROLE.isPayee(loginService.getSex())) {
            return
        }
        val activity = ActivityCollector.getLastActivity()
        if (activity != null) {
            XPopup.Builder(activity)
                .dismissOnBackPressed(false)
                .dismissOnTouchOutside(false)
                .asCustom(PayCountDownPopup(activity, "提示", bean.duration, "去充值"){})
                .show()
        }

    }

    /**
     * Confirm routes to the charge page, guarded against fast repeat clicks. Cancel posts true to
     * hang_up_phone_notify, so declining to recharge ends the call.
     */
    private fun showRemainPopup(content: String) {
        if (!content.isNullOrBlank()) {
            val activity = ActivityCollector.getLastActivity()
            if (activity != null) {
                // Outside touch is disabled, but back press is left at the builder default.
                XPopup.Builder(activity)
                    .dismissOnTouchOutside(false)
                    .asCustom(
                        ConfirmPopup(
                            activity,
                            content,
                            "",
                            "取消",
                            "前往充值",
                            true,
                            false
                        ) { confirm: Boolean ->
                            if (confirm) {
                                if (!XClickUtils.isFastClick()) {
                                    routerService.routeToPath(activity, "ui/charge/main")
                                }
                            } else {
                                LiveEventBus.get<Boolean>("hang_up_phone_notify").post(true)
                            }
                        }).show()
            }
        }
    }

    override fun showBusyPopup(targetId: String) {
        // Reads the offline message state synchronously from the conversation database on the
        // calling thread, before the host activity is looked up.
        val msg = conversationDbService.getOfflineMessageState(targetId)
        val activity = ActivityCollector.getLastActivity()
        if (activity != null) {
            XPopup.Builder(activity)
                .asCustom(BusyTipsPopup(activity, targetId, msg))
                .show()
        }
    }

    companion object {
        /**
         * The class-wide Log4j logger, used by the reward handlers and showTackPopup.
         */
        internal val logger = Logger.getLogger(PopSupportImpl::class.java)
    }
}
