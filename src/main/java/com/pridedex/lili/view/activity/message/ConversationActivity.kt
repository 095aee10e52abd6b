/*
 * Runs a one-to-one private chat screen: it hosts a CustomCustomConversationFragment for the
 * target id taken from the intent and surrounds it with a title bar, intimacy display, tips
 * marquee, reward and big-package banners, short-video and voice-call prompts, and skin variants
 * chosen by TheConstants UI flags. Requests go out through IConversationPresenter and come back
 * through the IConversationActivity callbacks, which write state such as targetClient, intimacy,
 * isBeBlack and isClose that later click handlers read. onCreate and onNewIntent both rebuild the
 * fragment and call initView. onResume refetches the profile, recharge bonus and pending read
 * receipts, and onPause removes the listeners that onResume adds. Official, matchmaker and service
 * ids get a reduced service layout instead of the private-chat features.
 */
package com.pridedex.lili.view.activity.message

import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Shader
import android.os.Bundle
import android.util.Log
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.blankj.utilcode.util.SPStaticUtils
import com.blankj.utilcode.util.SpanUtils
import com.blankj.utilcode.util.SizeUtils
import com.daimajia.androidanimations.library.Techniques
import com.daimajia.androidanimations.library.YoYo
import com.foundation.base.api.WebApi
import com.foundation.base.base.BaseObserver
import com.foundation.base.mvp.CommonActivity
import com.foundation.base.utils.AppConfigUtils
import com.foundation.base.utils.CommonUtils
import com.foundation.base.utils.DensityUtils
import com.foundation.base.widget.DragView
import com.foundation.base.widget.ShortVideoController
import com.google.android.material.imageview.ShapeableImageView
import com.pridedex.interfaces.TheConstants
import com.pridedex.interfaces.callback.IBaseCallback
import com.pridedex.interfaces.entities.AdsEntity
import com.pridedex.interfaces.entities.AlbumBean
import com.pridedex.interfaces.entities.AvatarFrameEntity
import com.pridedex.interfaces.entities.ClientEntity
import com.pridedex.interfaces.entities.ExclusiveMemberStatusEntity
import com.pridedex.interfaces.entities.FemaleCostEntity
import com.pridedex.interfaces.entities.FriendshipDeclarationItemBean
import com.pridedex.interfaces.entities.IntimacyEntity
import com.pridedex.interfaces.entities.IntimacyLevelItemEntity
import com.pridedex.interfaces.entities.OnlineRemindEntity
import com.pridedex.interfaces.entities.RechargeBonusEntity
import com.pridedex.interfaces.entities.RelationEntity
import com.pridedex.interfaces.entities.SettingsResponse
import com.pridedex.interfaces.entities.ShortVideoEntity
import com.pridedex.interfaces.entities.UnreadEntity
import com.pridedex.interfaces.entities.WechatStatusEntity
import com.pridedex.interfaces.entities.base.BaseResponseEntity
import com.pridedex.interfaces.entities.db.ChatCount
import com.pridedex.interfaces.entities.db.OnlineStatus
import com.pridedex.interfaces.presenter.IConversationPresenter
import com.pridedex.interfaces.router.IRouterManager
import com.pridedex.interfaces.support.IAppConfigSupport
import com.pridedex.interfaces.support.ICheckSupport
import com.pridedex.interfaces.support.IConversationDbSupport
import com.pridedex.interfaces.support.IImSupport
import com.pridedex.interfaces.support.IInsideAppMessageSupport
import com.pridedex.interfaces.support.ILoginSupport
import com.pridedex.interfaces.support.IOssSupport
import com.pridedex.interfaces.support.IPopSupport
import com.pridedex.interfaces.support.MessageResourceType
import com.pridedex.interfaces.support.OnIMServiceSendMessageListener
import com.pridedex.interfaces.support.OnIntimacyChangeListener
import com.pridedex.interfaces.view.IConversationActivity
import com.pridedex.lili.MyApp
import com.pridedex.lili.databinding.ActivityConversationBinding
import com.pridedex.lili.guide.OnboardingGuide
import com.pridedex.lili.manager.BigPackageCountdownManager
import com.pridedex.lili.manager.CloseRelationshipsManager
import com.pridedex.lili.target.manager.ARouteManager
import com.pridedex.lili.view.activity.mine.TeenModeGate
import com.pridedex.lili.view.fragment.message.CustomCustomConversationFragment
import com.pridedex.lili.view.popup.CurrentIntimacyPopup
import com.pridedex.lili.view.popup.ExchangeWechatPopup
import com.pridedex.lili.view.popup.InputPopup
import com.pridedex.lili.view.popup.NoticePopup
import com.pridedex.lili.view.popup.TipsPopup
import com.pridedex.lili.view.popup.TurntablePopup
import com.pridedex.lili.view.widget.DragTouchListener
import com.sunfusheng.marqueeview.MarqueeView
import com.wcn.yinian.R
import com.yc.video.player.VideoPlayer

import io.rong.imkit.IMCenter
import io.rong.imlib.IRongCoreCallback
import io.rong.imlib.IRongCoreEnum
import io.rong.imlib.RongCoreClient
import io.rong.imlib.RongIMClient
import io.rong.imlib.model.Conversation
import io.rong.imlib.model.ConversationIdentifier
import io.rong.imlib.model.Message

import org.apache.log4j.Logger

import java.util.Locale

import javax.inject.Inject
import io.reactivex.schedulers.Schedulers
import io.reactivex.android.schedulers.AndroidSchedulers
import imageloader.ImageLoader
import router.Router
import j1.LiveEventBus
import com.lxj.xpopup.XPopup

/**
 * Implements IConversationActivity, the callback surface the presenter reports into once
 * conversationPresenter.onCreate(this) has run in onCreate.
 */
open class ConversationActivity : CommonActivity(), IConversationActivity {
    @Inject
    lateinit var loginService: ILoginSupport
    @Inject
    lateinit var conversationPresenter: IConversationPresenter
    @Inject
    lateinit var checkService: ICheckSupport
    @Inject
    lateinit var conversationDbService: IConversationDbSupport
    @Inject
    lateinit var iAppConfigSupport: IAppConfigSupport
    @Inject
    lateinit var iPopSupport: IPopSupport
    @Inject
    lateinit var imService: IImSupport
    @Inject
    lateinit var insideMsgService: IInsideAppMessageSupport
    @Inject
    lateinit var ossService: IOssSupport
    @Inject
    lateinit var routerService: IRouterManager
    @Inject
    lateinit var webApi: WebApi
    @JvmField
    var targetId = ""
    /**
     * True when the current user has blacklisted the target. It is seeded from client.is_be_black
     * in onClientResponse and flipped by onJoinBlacklist and onRemoveBlacklist. It decides the
     * label of the block item in onMore and whether sending a message opens the
     * remove-from-blacklist prompt.
     */
    private var isBeBlack = false
    lateinit var ll_connect: LinearLayout
    lateinit var drag_view: DragView
    lateinit var drag_view_im_next: DragView
    lateinit var ll_reward_tip: LinearLayout
    lateinit var tv_recharge_bouns: TextView
    lateinit var tv_get_now: TextView

    lateinit var fl_big_package_or_service_container: FrameLayout
    lateinit var fl_big_package_or_service: FrameLayout
    lateinit var fl_big_package: FrameLayout
    lateinit var tv_big_package_countdown: TextView
    lateinit var tv_intimacy: TextView
    /**
     * Gate for the unlock-wechat click in onExclusiveMemberStatus. It is compared as a float
     * against intimacy and shown as the integer 10 in the refusal toast.
     */
    private val QY_UNLOCK_WECHAT_MIN_INTIMACY = 10f
    lateinit var iv_back: ImageView
    lateinit var tv_title: TextView
    lateinit var tv_title_server: TextView
    lateinit var iv_bg: ImageView
    lateinit var tv_warning: TextView
    /**
     * Filled by onClose from the presenter's getClose result and copied into the fragment. When
     * true, onMore adds the remark item at index 0, which moves report and block from indices 0
     * and 1 to indices 1 and 2.
     */
    private var isClose = false
    lateinit var ll_tip: LinearLayout
    /**
     * Mirrors the rows currently shown in the marquee, so a click position in onTipsResponse
     * indexes the matching AdsEntity and its link.
     */
    private val advertListInfoList: MutableList<AdsEntity> by lazy { ArrayList<AdsEntity>() }
    lateinit var mv_tishi: MarqueeView
    lateinit var iv_report: ImageView
    lateinit var llLoveTips: LinearLayout
    lateinit var ivLoveTipsClose: ImageView
    lateinit var tvLoveTips: TextView
    /**
     * Like label recomputed from the two like flags in onClientResponse and onLikeResponse.
     */
    private var love = ""
    lateinit var rl_video: RelativeLayout
    lateinit var videoPlayer: VideoPlayer<*>
    /**
     * Cover and url of the target's short video, stored by onShortVideoResponse. A blank videoUrl
     * makes onChatCount fall back to the voice-call prompt instead of playing the video.
     */
    private var videoCover = ""
    private var videoUrl = ""
    lateinit var iv_turntable: ImageView
    /**
     * onTurntable refuses with a toast while this is blank.
     */
    private var turntableUrl = ""
    lateinit var rl_video_call: RelativeLayout
    lateinit var tv_video_call: TextView
    lateinit var iv_call_icon: ImageView
    /**
     * Recreated by both onCreate and onNewIntent. Intimacy, isClose and the recharge bonus are
     * pushed into it, and voice calls started from the title bar are delegated to it.
     */
    var customCustomConversationFragment: CustomCustomConversationFragment? = null
    lateinit var fl_next_unread: FrameLayout
    lateinit var iv_next_unread: ImageView
    lateinit var ll_next_unread: LinearLayout
    lateinit var tv_next_unread: TextView
    lateinit var fl_container: FrameLayout
    lateinit var iv_more: ImageView
    private var otherPartyAvatar = ""
    /**
     * 关系，亲密度
     */
    private var intimacy = 0f
    /**
     * Null until onClientResponse stores it. conversationDbService.findChatCount is issued at the
     * end of onClientResponse, after this field is set, and onChatCount reads it directly.
     */
    private var targetClient: ClientEntity? = null
    private var wechatStatusEntity: WechatStatusEntity? = null
    private var rechargeBonusEntity: RechargeBonusEntity? = null

    /**
     * Latest status from onExclusiveMemberStatus. onResume refreshes it only once an earlier
     * response reported enabled, and the unlock click handler reads this field rather than the
     * value it was bound with.
     */
    private var exclusiveMemberStatus: ExclusiveMemberStatusEntity? = null

    /**
     * Newskin views inflated at most once per activity. They are kept so that later profile and
     * intimacy updates can reach their child views by resource name.
     */
    private var newskinPrivateHeader: View? = null
    private var newskinTitleCenter: View? = null

    /**
     * Copies binding views into the named lateinit fields used by the rest of the class and wires
     * the click handlers that do not depend on the target. It must run after binding is assigned
     * and before initView. Only onCreate calls it, so these listeners are attached once and
     * survive onNewIntent.
     */
    private fun initViewBindings() {
        ll_connect = binding.llConnect
        fl_container = binding.flContainer
        fl_next_unread = binding.flNextUnread
        ll_next_unread = binding.llNextUnread
        tv_next_unread = binding.tvNextUnread
        iv_next_unread = binding.ivNextUnread
        fl_big_package_or_service_container = binding.flBigPackageOrServiceContainer
        fl_big_package_or_service = binding.flBigPackageOrService
        fl_big_package = binding.flBigPackage
        tv_big_package_countdown = binding.tvBigPackageCountdown
        tv_intimacy = binding.tvIntimacy
        iv_back = binding.ivBack
        tv_title = binding.tvTitle
        tv_title_server = binding.tvTitleServer
        iv_bg = binding.ivBg
        tv_warning = binding.tvWarning
        ll_tip = binding.llTip
        mv_tishi = binding.mvTishi
        iv_report = binding.ivReport
        llLoveTips = binding.llLoveTips
        ivLoveTipsClose = binding.ivLoveTipsClose
        tvLoveTips = binding.tvLoveTips
        rl_video = binding.rlVideo
        videoPlayer = binding.vpPlayer
        iv_turntable = binding.ivTurntable
        rl_video_call = binding.rlVideoCall
        tv_video_call = binding.tvVideoCall
        iv_call_icon = binding.ivCallIcon
        iv_more = binding.ivMore
        drag_view = binding.dragView
        drag_view_im_next = binding.dragViewImNext
        ll_reward_tip = binding.llRewardTip
        tv_recharge_bouns = binding.tvRechargeBouns
        tv_get_now = binding.tvGetNow
        iv_more.setOnClickListener { onMore() }
        ivLoveTipsClose.setOnClickListener { onLoveTipsClose() }
        tvLoveTips.setOnClickListener { onLoveTips() }
        iv_turntable.setOnClickListener { onTurntable() }
        binding.videoCloseIcon.setOnClickListener { onVideoClose() }
        binding.callCloseIcon.setOnClickListener { onVideoCallClose() }
        rl_video_call.setOnClickListener { onVideoCallClick() }
        binding.videoView.setOnClickListener { onVideoClick() }
        drag_view_im_next.setOnClickListener { onImNext() }
    }

    /**
     * Tells the parent activity to draw white toolbar text.
     */
    override fun isToolbarWhiteText(): Boolean {
        return true
    }

    @SuppressLint("ResourceType")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityConversationBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initViewBindings()
        // FLAG_SECURE keeps the window out of screenshots and screen recordings while the constant
        // is on.
        if (TheConstants.FLAG_SECURE) {
            window.setFlags(
                WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE
            )
        }
        // Records where the chat was opened from. onDestroy resets it to TYPE_FROM_CHAT.
        imService.setCurrentFromType(fromType)
        logger.info("onCreate")
        // Attaches the presenter so its responses arrive at the IConversationActivity overrides
        // below. onDestroy detaches it.
        conversationPresenter.onCreate(this)
        targetId = intent.getStringExtra("clientId") ?: ""
        logger.error("targetId1:$targetId")

        // finish() still leads to onDestroy, which undoes the presenter attachment and the
        // fromType set above. Returning here skips the fragment, the listeners and the onboarding
        // guide.
        if (TeenModeGate.blocksPrivateChatWith(targetId)) {
            showToast("未成年模式下已关闭私信功能，如需使用请先在「我的-未成年模式」中关闭")
            finish()
            return
        }

        // The fragment receives the target id, the lowercased private conversation type name (for
        // example "private") and actionType, which is 0 when the intent has no such extra.
        customCustomConversationFragment = CustomCustomConversationFragment()
        val data = Bundle()
        data.putString("targetId", targetId)
        data.putString(
            "ConversationType",
            Conversation.ConversationType.PRIVATE.name.lowercase(Locale.getDefault())
        )
        data.putInt("actionType", actionType)
        customCustomConversationFragment?.arguments = data
        // replace rather than add, so the same container never stacks two conversation fragments
        // when onNewIntent repeats this step.
        supportFragmentManager.beginTransaction()
            .replace(R.id.container, customCustomConversationFragment!!).commit()
        // Marks the chat room as entered. onStart posts "in" again and onStop posts "out", so
        // listeners on this key follow visibility.
        LiveEventBus.get<String>("key_chat_room_status").post("in")
        // The avatar frame request and the intimacy listener below are limited to users whose sex
        // is 1. onDestroy clears the listener under the same condition.
        if (loginService.sex == 1) {
            conversationPresenter.getAvatarFrame()
        }
        conversationPresenter.valentineCheckEnable()
        if (loginService.sex == 1) {
            // The IM service pulls intimacy through this callback when it needs it, so it always
            // gets the field's current value rather than a copy taken now.
            imService.setOnIntimacyChangeListener(object : OnIntimacyChangeListener {
                override fun getIntimacyChange(): Float {
                    return intimacy
                }
            })
        }
        // Runs on every outgoing message. While the target is blacklisted, it offers to remove the
        // block, and confirming calls removeBlacklist, whose success resets isBeBlack in
        // onRemoveBlacklist.
        imService.setOnIMServiceSendMessageListener(object : OnIMServiceSendMessageListener {
            override fun onSendMessage() {
                if (isBeBlack) {
                    XPopup.Builder(this@ConversationActivity)
                        .asCustom(TipsPopup(
                            this@ConversationActivity,
                            "确定将对方从拉黑中移除吗?",
                            "您当前拉黑对方，对方发出的消息您无法接收。"
                        ) {
                            conversationPresenter.removeBlacklist(targetId)
                        }).show()
                }
            }
        })
        // 首次进入私聊时拉取交友声明弹窗
        if (loginService.sex == 1 && targetId != CommonUtils.getOfficialId()
            && targetId != CommonUtils.getServiceId()
            && !SPStaticUtils.getBoolean("is_show_green_chat_dialog")) {
            conversationPresenter.getFriendshipDeclaration()
        }

        // initView runs after the fragment is committed because its handlers, such as the
        // title-bar call button, delegate to the fragment.
        initView()
        setupOnboardingGuide()
    }

    /**
     * 新手引导：发出消息后的聊天引导，以及延迟展示的底部输入区引导
     */
    private fun setupOnboardingGuide() {
        // No guides for an empty target or for the official or service conversations.
        if (targetId.isEmpty() || targetId == CommonUtils.getOfficialId() || targetId == CommonUtils.getServiceId()) {
            return
        }
        // The sent-text event carries the receiving target, and events for any other conversation
        // are ignored.
        OnboardingGuide.observeTextSent(this) { sentTo ->
            if (sentTo != targetId) return@observeTextSent
            OnboardingGuide.maybeShowChatStarted(this, loginService.sex, loginService.userId)
        }
        val sex = loginService.sex
        val userId = loginService.userId
        // Checked once to avoid scheduling at all, and again inside the delayed block, because the
        // guide state or the activity may change during the 800 ms wait.
        if (!OnboardingGuide.shouldShowInputGuide(sex, userId)) return
        binding.root.postDelayed({
            if (isFinishing || isDestroyed) return@postDelayed
            val uid = loginService.userId
            if (!OnboardingGuide.shouldShowInputGuide(loginService.sex, uid)) return@postDelayed
            // edit_btn belongs to the fragment's input panel. If it is not in the hierarchy yet,
            // the guide is skipped for this entry.
            val anchor = findViewById<View>(R.id.edit_btn) ?: return@postDelayed
            val userLeft = listOf(
                anchor,
                findViewById(R.id.input_panel_emoji_btn),
                findViewById<View>(R.id.input_panel_add_or_send)
            )
            // The guide anchors on the input box and also receives the emoji and add-or-send
            // buttons.
            OnboardingGuide.showInputGuide(this, uid, anchor, userLeft)
        }, 800)
    }

    /**
     * Shows the short-video overlay. The controller mutes the player when it reports state 1, the
     * cover is loaded into the controller's thumbnail, and the url is rewritten through the app's
     * video proxy before playback starts looping.
     */
    private fun showVideoPopup() {
        rl_video.visibility = View.VISIBLE
        val controller = ShortVideoController(this)
        controller.setPlayStateListener { state ->
            if (state == 1) videoPlayer.setMute(true)
        }
        ImageLoader.getInstance().loadImage(this, videoCover, controller.thumb)
        videoPlayer.setController(controller)
        val url = MyApp.getVideoProxy(this).getProxyUrl(videoUrl)
        videoPlayer.setUrl(url)
        videoPlayer.setLooping(true)
        videoPlayer.setScreenScaleType(5)
        videoPlayer.start()
    }


    /**
     * Presenter callbacks that this screen leaves without effect.
     */
    override fun onAddFriendResponse(success: Boolean) {
    }

    override fun onCheckCost(cost: FemaleCostEntity?) {
    }

    override fun onGiftPlay(svgaUrl: String) {
    }

    /**
     * Ignored within 1000 ms of the previous click and for the matchmaker and service targets. The
     * banner is hidden before the real-name check, so it disappears even when the check fails. A
     * like is sent only once targetClient is loaded, and its result arrives in onLikeResponse.
     */
    fun onLoveTips() {
        if (CommonUtils.isFastDoubleClick(1000)) {
            return
        }
        if (targetId == TheConstants.AppKey.MATCHMAKER_ID) {
            return
        }
        if (targetId == CommonUtils.getServiceId()) {
            return
        }
        llLoveTips.visibility = View.GONE
        if (!checkService.checkRealCertify()) {
            return
        }
        targetClient?.let { conversationPresenter.like(it) }
    }

    /**
     * Same guards as onLoveTips, but it only hides the banner.
     */
    fun onLoveTipsClose() {
        if (CommonUtils.isFastDoubleClick(1000)) {
            return
        }
        if (targetId == TheConstants.AppKey.MATCHMAKER_ID) {
            return
        }
        if (targetId == CommonUtils.getServiceId()) {
            return
        }
        llLoveTips.visibility = View.GONE
    }

    /**
     * Builds an attach list anchored at iv_more. Items depend on isClose: when true, the list is
     * 备注, 举报 and the block label, otherwise 举报 and the block label. The same action therefore sits
     * at different positions, for example report is position 1 in the first list and position 0 in
     * the second.
     */
    fun onMore() {
        if (CommonUtils.isFastDoubleClick(1000)) {
            return
        }
        val black = if (!isBeBlack) "拉黑" else "移除拉黑"
        if (isClose) {
            XPopup.Builder(this).hasShadowBg(false).popupWidth(
                SizeUtils.dp2px(148f)
            ).isDarkTheme(true).atView(iv_more).asAttachList(
                arrayOf("备注", "举报", black),
                null,
                { position: Int, _: String? ->
                    if (position == 0) {
                        val str = if (targetClient!!.note!!.isNotEmpty()) targetClient!!.note else ""
                        // The entered text goes to setRemarksName, and onRemarksName then
                        // refetches the client so the new note reaches the title.
                        XPopup.Builder(this).asCustom(
                            InputPopup(this, "设置备注名", "设置备注名") { data: String ->
                                conversationPresenter.setRemarksName(data, targetId)
                            }).show()
                    } else if (position == 1) {
                        // Reporting requires passing the real-name certification check first.
                        if (checkService.checkRealCertify()) {
                            ARouteManager.openReportDialog(supportFragmentManager, targetId)
                        }
                    } else if (position == 2) {
                        // Blocking asks for confirmation first, while unblocking is sent at once.
                        // The outcome arrives in onJoinBlacklist or onRemoveBlacklist.
                        if (!isBeBlack) {
                            XPopup.Builder(this).asCustom(
                                TipsPopup(
                                    this,
                                    "确定拉黑TA吗?",
                                    "拉黑后你将看不到对方的消息和呼叫，且在消息列表看不到对方。"
                                ) { conversationPresenter.joinBlacklist(targetId) }).show()
                        } else {
                            conversationPresenter.removeBlacklist(targetId)
                        }
                    }
                }, 0, 0
            ).show()
        } else {
            XPopup.Builder(this).hasShadowBg(false).popupWidth(
                SizeUtils.dp2px(148f)
            ).isDarkTheme(true).atView(iv_more).asAttachList(
                arrayOf("举报", black),
                null,
                { position: Int, _: String? ->
                    if (position == 0) {
                        if (checkService.checkRealCertify()) {
                            ARouteManager.openReportDialog(supportFragmentManager, targetId)
                        }
                    } else if (position == 1) {
                        if (!isBeBlack) {
                            XPopup.Builder(this).asCustom(
                                TipsPopup(
                                    this,
                                    "确定拉黑TA吗?",
                                    "拉黑后你将看不到对方的消息和呼叫，且在消息列表看不到对方。"
                                ) { conversationPresenter.joinBlacklist(targetId) }).show()
                        } else {
                            conversationPresenter.removeBlacklist(targetId)
                        }
                    }
                }, 0, 0
            ).show()
        }
    }

    /**
     * On success it flips the flag and removes the local conversation. A false result changes
     * nothing.
     */
    override fun onJoinBlacklist(data: Boolean) {
        if (data) {
            showToast("你已拉黑对方")
            isBeBlack = true
            imService.removeConversation(targetId, 0)
        }
    }

    /**
     * Updates the cached like flag first, so the label reflects the new state. For example, if the
     * target already likes the user and isLike is true, the label becomes 互相喜欢.
     */
    override fun onLikeResponse(isLike: Boolean) {
        showToast("操作成功")
        targetClient?.set_my_like(isLike)
        love = if (targetClient!!.is_my_like && targetClient!!.is_like_me) {
            "互相喜欢"
        } else if (targetClient!!.is_my_like) {
            "已喜欢"
        } else {
            "喜欢"
        }
    }

    /**
     * Stored only. onChatCount decides later whether to play it.
     */
    override fun onShortVideoResponse(bean: ShortVideoEntity.ShortVideo) {
        videoCover = bean.cover
        videoUrl = bean.url
    }

    fun onTurntable() {
        if (CommonUtils.isFastClick()) {
            return
        }
        if (turntableUrl.isBlank()) {
            showToast("请求地址为空")
            return
        }
        XPopup.Builder(this).asCustom(
            TurntablePopup(
                this, "$turntableUrl?token=${loginService.token}"
            )
        ).show()
    }

    /**
     * Stops playback and hides the overlay.
     */
    fun onVideoClose() {
        videoRelease()
    }

    /**
     * The player is released before the fast-click check, so even a rapid second tap closes the
     * video. Only a non-rapid tap also posts true on the voice-call bus key.
     */
    fun onVideoClick() {
        videoRelease()
        if (CommonUtils.isFastClick()) {
            return
        }
        LiveEventBus.get<Boolean>(outboundCallBusKey()).post(true)
    }

    /**
     * Hides the call prompt without requesting a call.
     */
    fun onVideoCallClose() {
        rl_video_call.visibility = View.GONE
    }

    /**
     * Hides the prompt, then requests a call through the same bus key as onVideoClick.
     */
    fun onVideoCallClick() {
        rl_video_call.visibility = View.GONE
        if (CommonUtils.isFastClick()) {
            return
        }
        LiveEventBus.get<Boolean>(outboundCallBusKey()).post(true)
    }

    override fun onIsFriendResponse(isFriend: Boolean) {
    }

    /**
     * A gated target leaves the current conversation in place, unlike onCreate, which finishes.
     * Otherwise the new intent replaces the old one, so fromType and actionType read from it, and
     * the fragment and initView are rebuilt. The send and intimacy listeners and the onboarding
     * guide from onCreate are not set up again.
     */
    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        if (TeenModeGate.blocksPrivateChatWith(intent?.getStringExtra("clientId"))) {
            showToast("未成年模式下已关闭私信功能，如需使用请先在「我的-未成年模式」中关闭")
            return
        }
        setIntent(intent)
        targetId = intent?.getStringExtra("clientId") ?: ""
        logger.error("targetId2:$targetId")
        supportFragmentManager.beginTransaction().also {
            customCustomConversationFragment = CustomCustomConversationFragment()
            val data = Bundle()
            data.putString("targetId", targetId)
            data.putString(
                "ConversationType",
                Conversation.ConversationType.PRIVATE.name.lowercase(Locale.getDefault())
            )
            data.putInt("actionType", actionType)
            customCustomConversationFragment?.arguments = data
            // replace discards the previous target's fragment before the new one is attached.
            it.replace(R.id.container, customCustomConversationFragment!!).commit()
            LiveEventBus.get<String>("key_chat_room_status").post("in")
        }
        if (loginService.sex == 1) {
            conversationPresenter.getAvatarFrame()
        }
        conversationPresenter.valentineCheckEnable()
        initView()
        // Asks subscribers of this key to refresh after the target switch.
        LiveEventBus.get<Boolean>("notification_refresh_fragment").post(true)
    }

    /**
     * Undoes what onResume registers: the countdown listener and, under the same payer condition,
     * the receive listener. The video is released whenever the screen leaves the foreground.
     */
    override fun onPause() {
        super.onPause()
        videoRelease()
        bigPackageCountdownManager.removeListener(countdownListener)
        if (TheConstants.CHAT_ROLE.isPayer(loginService.sex) && targetId.isNotEmpty()) {
            IMCenter.getInstance().removeOnReceiveMessageListener(readReceiptMsgListener)
        }
    }

    /**
     * Formats intimacy per skin. A value above 999 uses prettyCount, and otherwise the float's own
     * text is used, for example 12.0 gives "12.0". Qy shows "亲密度 12.0", Set5 and Set6 drop a whole
     * ".0" ("亲密度 12", but "亲密度 12.5"), Xy shows "12.0°C", Tj shows "12.0 · 升温中", and the default
     * shows "12.0℃".
     */
    override fun onRelationResponse(success: Boolean, bean: RelationEntity) {
        if (success) {
            intimacy = bean.intimacy
            var intimacyStr = bean.intimacy.toString()
            if (bean.intimacy > 999) {
                intimacyStr = CommonUtils.prettyCount(bean.intimacy)
            }
            tv_intimacy.text = if (TheConstants.isQyUi()) "亲密度 $intimacyStr"
            else if (TheConstants.isSet5Ui() || TheConstants.isSet6Ui())
                "亲密度 ${if (bean.intimacy > 999 || bean.intimacy % 1.0 != 0.0) intimacyStr else bean.intimacy.toLong().toString()}"
            else if (TheConstants.isXyUi()) "$intimacyStr°C"
            else if (TheConstants.isTjUi()) "$intimacyStr · 升温中"
            else intimacyStr + "℃"
            // After the label, the value goes to the fragment, the newskin header, the
            // close-relationship cache and two bus keys that reset the online reminder and refresh
            // the close-friend intimacy for this target.
            customCustomConversationFragment?.setupIntimacy(intimacy)
            updateNewskinPrivateIntimacy()
            setTitleTextVisibility()
            CloseRelationshipsManager.add(targetId, intimacy)
            LiveEventBus.get<OnlineRemindEntity>("key_find_online_remind_status").post(OnlineRemindEntity(targetId, 0))
            LiveEventBus.get<IntimacyEntity>("key_close_friend_refresh_intimacy").post(IntimacyEntity(targetId, intimacy))
        }
    }

    /**
     * On success the client is refetched, so onClientResponse updates both titles with the new
     * note, and the fragment refreshes its user info.
     */
    override fun onRemarksName(data: Boolean?) {
        if (data!!) {
            showToast("备注成功")
            conversationPresenter.getTargetClient(targetId)
            customCustomConversationFragment?.updateUserInfo()
        }
    }

    /**
     * Only a true result clears the flag.
     */
    override fun onRemoveBlacklist(data: Boolean) {
        if (data) {
            showToast("移除成功")
            isBeBlack = false
        }
    }

    override fun onReportResponse() {
        showToast("提交成功")
    }

    /**
     * Runs on every return to the screen for non-official, non-service targets: the client is
     * refetched, the countdown listener is re-added and the recharge bonus is reloaded. The
     * exclusive-member refresh needs an earlier enabled status, because the first fetch is made by
     * initView.
     */
    override fun onResume() {
        super.onResume()
        if (targetId != CommonUtils.getOfficialId() && targetId != CommonUtils.getServiceId()) {
            conversationPresenter.getTargetClient(targetId)
            bigPackageCountdownManager.addListener(countdownListener)
            getRechargeBonus()
            if (TheConstants.isQyUi() && exclusiveMemberStatus?.enabled == true) {
                conversationPresenter.getExclusiveMemberStatus(targetId)
            }
            if (TheConstants.CHAT_ROLE.isPayer(loginService.sex) && targetId.isNotEmpty()) {
                // 重进会话：拉最近 100 条补发漏发的 read_receipt
                RongIMClient.getInstance().getHistoryMessages(
                    Conversation.ConversationType.PRIVATE, targetId, -1, 100,
                    object : RongIMClient.ResultCallback<List<Message>>() {
                        override fun onSuccess(messages: List<Message>?) {
                            // Keeps received messages that need a receipt, are not marked read and
                            // have a uId. For example, if 73 of the last 100 match, they are sent
                            // as two receipts of 50 and 23 uids.
                            val staleUids = (messages ?: emptyList<Message>())
                                .asSequence()
                                .filterNotNull()
                                .filter { it.messageDirection == Message.MessageDirection.RECEIVE && it.isNeedReceipt && it.receivedStatus?.isRead != true && !it.uId.isNullOrEmpty() }
                                .map { it.uId }
                                .toList()
                            staleUids.chunked(50).forEach { sendReadReceiptV5(it) }
                        }
                        override fun onError(e: RongIMClient.ErrorCode?) { Log.e("ReadReceiptV5", "history fail $e") }
                    }
                )
                // 在线时候对端发新消息，即时补发 receipt
                IMCenter.getInstance().addOnReceiveMessageListener(readReceiptMsgListener)
            }
        }
    }

    /**
     * Only a failure produces feedback, as a toast with the server message, and a null settings
     * object returns before that. A successful response changes nothing here.
     */
    override fun onSettingsResponse(
        success: Boolean,
        settings: SettingsResponse?,
        message: String
    ) {
        settings ?: return
        if (!success) {
            showToast(message)
            return
        }
    }

    /**
     * Re-marks the room as entered whenever the screen becomes visible again after onStop posted
     * "out".
     */
    override fun onStart() {
        super.onStart()
        LiveEventBus.get<String>("key_chat_room_status").post("in")
    }

    override fun onStop() {
        super.onStop()
        LiveEventBus.get<String>("key_chat_room_status").post("out")
    }

    /**
     * An empty list returns early and leaves any earlier marquee untouched. Otherwise the backing
     * list is replaced with the new entries in the same order as the displayed descriptions.
     */
    override fun onTipsResponse(data: List<AdsEntity>) {
        if (data.isEmpty()) {
            return
        }
        advertListInfoList.clear()
        advertListInfoList.addAll(data)
        ll_tip.visibility = View.VISIBLE
        val adsList: MutableList<String> = ArrayList()
        for (adsEntity in data) {
            adsList.add(adsEntity.description)
        }
        mv_tishi.startWithList(adsList)
        mv_tishi.setOnItemClickListener(object : MarqueeView.OnItemClickListener {
            override fun onItemClick(position: Int, textView: TextView?) {
                // Out-of-range positions and entries with a null or blank link are ignored.
                // Otherwise the web view route opens with type 0 and the entry's title and link.
                if (position > advertListInfoList.size - 1) return
                if (advertListInfoList.size > 0) {
                    val link = advertListInfoList[position].link
                    if (link != null && link.isNotBlank()) {
                        routerService.routeToPath(
                            this@ConversationActivity, "/ui/webview",
                            mapOf(
                                "type" to 0,
                                "title" to advertListInfoList[position].title,
                                "url" to advertListInfoList[position].link
                            )
                        )
                    }
                }
            }
        })
    }

    override fun onValentineEnableResponse(data: Boolean) {
    }

    /**
     * Shared countdown singleton. The listener below is added in onResume and removed in onPause.
     */
    private val bigPackageCountdownManager = BigPackageCountdownManager.instance

    /**
     * Only the formatted countdown text is shown. The remaining-count overload is left empty.
     */
    private val countdownListener = object : BigPackageCountdownManager.OnBigPackageListener {
        override fun onTicking(formattedCountDown: String) {
            tv_big_package_countdown.text = formattedCountDown
        }

        override fun onTicking(remainingDrawCount: Long) {
        }
    }

    /**
     * Called from onCreate, onNewIntent and the next-unread click, so it must tolerate running
     * more than once. setOnClickListener replaces earlier handlers, and the newskin helpers guard
     * against adding views twice. It splits into a private-chat branch and a service branch by
     * target id.
     */
    fun initView() {
        iv_back.setOnClickListener { finish() }
        iv_report.setOnClickListener { ARouteManager.openReportDialog(supportFragmentManager, targetId) }
        tv_warning.isSelected = true
        if (targetId != CommonUtils.getOfficialId() && targetId != TheConstants.AppKey.MATCHMAKER_ID && targetId != CommonUtils.getServiceId()) {
            tv_warning.visibility = View.GONE
            tv_title_server.visibility = View.VISIBLE
            iv_more.visibility = View.VISIBLE
            conversationPresenter.getTips(targetId)
            // The top tip bar follows a preference switch that defaults to true and is always
            // hidden in the Tj skin.
            if (SPStaticUtils.getBoolean("top_conversation_tip_switch", true)
                && !TheConstants.isTjUi()
            ) ll_tip.visibility = View.VISIBLE
            else ll_tip.visibility = View.GONE
            if (AppConfigUtils.channel == "appstore") iv_more.visibility = View.VISIBLE
            // 启动大礼包倒计时
            bigPackageCountdownManager.startCount { }
            tv_title.visibility = View.GONE
            conversationPresenter.getRelation(targetId)
            conversationPresenter.getSettings()
            if (TheConstants.isQyUi() && loginService.sex == 1) {
                conversationPresenter.getExclusiveMemberStatus(targetId)
            }
            // Relation is requested now and again after 1000 ms, so intimacy is fetched twice on
            // each entry.
            mHandler.postDelayed({ conversationPresenter.getRelation(targetId) }, 1000)
            if (loginService.sex == 1) conversationPresenter.getShortVideo(targetId)
            conversationPresenter.getClose(targetId)
            // Resets this target's unread count to 0 on both the close-friend and interaction
            // buses.
            LiveEventBus.get<UnreadEntity>("key_unread_count_close_friend_notify").post(UnreadEntity(targetId, 0))
            LiveEventBus.get<UnreadEntity>("key_unread_count_interact_notify").post(UnreadEntity(targetId, 0))
            tv_intimacy.visibility = View.VISIBLE
            // The Ty skin restyles the bar and adds the profile header on top of the defaults set
            // above.
            if (TheConstants.isTyUi()) bindNewskinPrivateConversationChrome()
        } else {
            // Service branch: no tips, banners, more menu or intimacy, a fixed service-hours
            // notice, and a title taken from the official name or 在线客服.
            ll_tip.visibility = View.GONE
            fl_big_package_or_service.visibility = View.GONE
            tv_warning.visibility = View.VISIBLE
            tv_warning.text = "工作日在线服务时间：10：00-12：00，14：00-20：00"
            tv_title.visibility = View.GONE
            tv_title_server.visibility = View.VISIBLE
            iv_more.visibility = View.GONE
            if (targetId == CommonUtils.getOfficialId()) {
                tv_title_server.text = CommonUtils.getOfficialName()
            } else if (targetId == CommonUtils.getServiceId()) {
                tv_title_server.text = "在线客服"
            }
            // Only some layouts contain the Tj avatar view, so the lookup may return null.
            findViewById<ImageView>(R.id.iv_tj_chat_avatar)?.setImageResource(R.mipmap.ic_app_logo)
            iv_bg.setImageResource(R.drawable.shape_service_bg)
            tv_intimacy.visibility = View.GONE
            // The Ty service chrome applies to the service id only, not to the official account.
            if (TheConstants.isTyUi() && targetId == CommonUtils.getServiceId()) bindNewskinOnlineServiceChrome()
        }
        // Opens the intimacy level page. The avatar is empty while targetClient is not yet loaded.
        ll_connect.setOnClickListener { ARouteManager.gotoIntimacyLevel(targetId, targetClient?.avatar ?: "") }
        if (TheConstants.isXyUi()) {
            // The notice view is looked up by name because only some layouts define it, and 0
            // means it is absent.
            val openNotice = resources.getIdentifier("tv_tj_safety_notice", "id", packageName)
            if (openNotice != 0) {
                findViewById<View>(openNotice)?.setOnClickListener {
                    if (!CommonUtils.isFastClick()) ARouteManager.gotoCivilityConvention()
                }
            }
        }
        // In Tj and Qy the connect row follows the intimacy label, so it disappears in the service
        // branch, where that label is GONE.
        if ((TheConstants.isTjUi() || TheConstants.isQyUi()) && tv_intimacy.visibility != View.VISIBLE) {
            ll_connect.visibility = View.GONE
        }
        bindQiyuIntimacyBadge()
        findViewById<View>(R.id.iv_tj_chat_call)?.setOnClickListener {
            if (!CommonUtils.isFastClick()) customCustomConversationFragment?.performVoiceCall()
        }
        fl_big_package.setOnClickListener {
            iPopSupport.showBigPackageDialog(true)
        }
        fl_big_package_or_service.setOnTouchListener(
            DragTouchListener(fl_big_package_or_service_container)
        )
        fl_next_unread.setOnTouchListener(DragTouchListener(fl_big_package_or_service_container))
        tv_get_now.setOnClickListener {
            iPopSupport.showBigPackageDialog(true)
        }
        tv_next_unread.setOnClickListener {
            // A non-empty id opens that conversation and also reruns initView directly. The unread
            // list is queried afterwards in both cases to decide whether the next-unread row stays
            // visible.
            val nextUnReadTargetId = imService.getNextUnReadTargetId(targetId)
            if (!nextUnReadTargetId.isNullOrEmpty()) {
                imService.startConversation(
                    this,
                    nextUnReadTargetId,
                    MessageResourceType.TYPE_FROM_CHAT
                )
                this.initView()
            } else showToast("没有更多未读消息")
            imService.getUnReadList(object : IBaseCallback<List<Conversation>> {
                override fun onSuccess(result: List<Conversation>?) {
                    ll_next_unread.visibility = if (result.isNullOrEmpty()) View.GONE else View.VISIBLE
                }

                override fun onFailed(msg: String?) {
                }
            })
        }
        // The arrow toggles only the text button, not the whole row.
        iv_next_unread.setOnClickListener { tv_next_unread.visibility = if (tv_next_unread.visibility == View.VISIBLE) View.GONE else View.VISIBLE }
        // A click that ends a drag is ignored so that moving the floating view does not navigate.
        // Otherwise the activities page opens with the target id and the avatar stored by
        // onClientResponse.
        drag_view.setOnClickListener {
            if (drag_view.isDrag) {
                return@setOnClickListener
            }
            if (CommonUtils.isFastClick()) {
                return@setOnClickListener
            }
            routerService.routeToPath(
                this,
                "ui/valentines_day_activities",
                mapOf("targetUserId" to targetId, "otherPartyAvatar" to otherPartyAvatar)
            )
        }
        // Tj hides the next-unread controls. Other skins show them only when the unread list is
        // non-empty, and the official conversation hides the row.
        if (TheConstants.isTjUi()) {
            fl_next_unread.visibility = View.GONE
            ll_next_unread.visibility = View.GONE
        } else if (targetId != CommonUtils.getOfficialId()) imService.getUnReadList(object : IBaseCallback<List<Conversation>> {
            override fun onSuccess(result: List<Conversation>?) {
                ll_next_unread.visibility = if (result.isNullOrEmpty()) View.GONE else View.VISIBLE
            }

            override fun onFailed(msg: String?) {
            }
        }) else ll_next_unread.visibility = View.GONE
    }

    /**
     * Makes the inherited title background transparent.
     */
    override fun obitainActivityAttributes() {
        super.obitainActivityAttributes()
        activityAttr["activityTitleBackground"] = R.color.transparent
    }

    /**
     * Read from the current intent on each access, so after setIntent in onNewIntent it reflects
     * the new intent. It falls back to TYPE_FROM_CHAT when the extra is missing.
     */
    val fromType: MessageResourceType
        get() {
            return intent.getSerializableExtra("fromType") as MessageResourceType?
                ?: MessageResourceType.TYPE_FROM_CHAT
        }

    /**
     * Reads the current intent on each access and gives 0 when the extra is absent.
     */
    val actionType: Int
        get() {
            return intent.getIntExtra("actionType", 0)
        }

    override fun onAvatarFrameResponse(data: MutableList<AvatarFrameEntity>) {
        if (data.isNotEmpty()) {
            val entity = data[0]
            val frame = entity.frame
        }
    }

    /**
     * Ignored for calls and for the official, matchmaker and service targets. At count 3 the love
     * tip appears once for each chatCount.userId key, unless the user already likes the target.
     * Prompt thresholds are 3, 10 and 20 when the target's sex is 2, and 3, 6 and 12 otherwise.
     */
    override fun onChatCount(chatCount: ChatCount) {
        if (chatCount.isCall) {
            return
        }
        if (targetId != CommonUtils.getOfficialId() && targetId != TheConstants.AppKey.MATCHMAKER_ID && targetId != CommonUtils.getServiceId()) {
            if (chatCount.count == 3) {
                if (!targetClient!!.is_my_like && !SPStaticUtils.getBoolean(chatCount.userId)) {
                    llLoveTips.visibility = View.VISIBLE
                    SPStaticUtils.put(chatCount.userId, true)
                }
            }
            if (targetClient?.sex == 2) {
                if (chatCount.count == 3 || chatCount.count == 10 || chatCount.count == 20) {
                    // The once-only key concatenates userId, targetId and count, for example "u1"
                    // + "t9" + 3 gives "u1t93". SPStaticUtils.getInt returns -1 for a missing key,
                    // so each threshold prompts once and the stored count suppresses it
                    // afterwards.
                    val i =
                        SPStaticUtils.getInt(chatCount.userId + targetId + chatCount.count)
                    if (i == -1) {
                        // A stored short video is played. Without one, the voice-call prompt
                        // appears with its icon bouncing endlessly, since repeat(-1) repeats
                        // without end.
                        if (videoUrl.isNotBlank()) {
                            showVideoPopup()
                        } else {
                            rl_video_call.visibility = View.VISIBLE
                            tv_video_call.text =
                                if (targetClient?.sex == 1) "听听他" else "听听她"
                            YoYo.with(Techniques.Bounce).duration(1500) //设置动画时间
                                .repeat(-1).playOn(iv_call_icon)
                        }
                        // A reminder message is inserted into the chat along with the prompt,
                        // using the target's sex.
                        imService.insertChatReminderMessages(targetId, targetClient?.sex!!)
                        SPStaticUtils.put(
                            chatCount.userId + targetId + chatCount.count, chatCount.count
                        )
                    }
                }
            } else {
                // Same once-only logic as the branch above, but this one always uses the call
                // prompt and never the video.
                if (chatCount.count == 3 || chatCount.count == 6 || chatCount.count == 12) {
                    val i =
                        SPStaticUtils.getInt(chatCount.userId + targetId + chatCount.count)
                    if (i == -1) {
                        rl_video_call.visibility = View.VISIBLE
                        tv_video_call.text =
                            if (targetClient?.sex == 1) "听听他" else "听听她"
                        YoYo.with(Techniques.Bounce).duration(1500) //设置动画时间
                            .repeat(-1).playOn(iv_call_icon)
                        imService.insertChatReminderMessages(targetId, targetClient?.sex!!)
                        SPStaticUtils.put(
                            chatCount.userId + targetId + chatCount.count, chatCount.count
                        )
                    }
                }
            }
        }
    }

    override fun onClientResponse(client: ClientEntity) {
        targetClient = client
        // 同性不能聊天：女性不能聊女性,男性不能聊男性
        if (client.id != CommonUtils.getOfficialId() && client.id != CommonUtils.getOfficialId() &&
            client.sex == loginService.sex) {
            imService.removeConversation(
                client.id, 0
            )
            imService.deleteMessages(
                client.id
            )
            finish()
            return
        }
        // Both title views receive the note or nickname. Which one is visible depends on the
        // branch taken in initView and on the skin.
        tv_title_server.text = client.noteOrNickname ?: ""
        tv_title.text = client.noteOrNickname ?: ""
        // The block flag and like label are re-derived from the server on every client response,
        // which overrides local toggles made earlier.
        isBeBlack = client.is_be_black
        love = if (client.is_my_like && client.is_like_me) {
            "互相喜欢"
        } else if (client.is_my_like) {
            "已喜欢"
        } else {
            "喜欢"
        }
        otherPartyAvatar = client.avatar!!
        // Updates the skin-specific avatar views, then the newskin header if one exists.
        bindTanjunTopBar(client)
        updateNewskinPrivateProfile(client)
        // Broadcasts the target's rt_status on the online-status bus.
        LiveEventBus.get<OnlineStatus>("key_find_online_status").post(
            OnlineStatus("", targetId, client.rt_status, 0)
        )
        // Issued only after targetClient is set.
        conversationDbService.findChatCount(targetId)
    }

    /**
     * Stores the value and copies it into the fragment.
     */
    override fun onClose(data: Boolean?) {
        data!!
        isClose = data
        customCustomConversationFragment?.isClose = isClose
    }

    /**
     * The wrap exists only in layouts that define it. It is shown when the entry is enabled and
     * recharge is not hidden, and the click handler is bound only in that case.
     */
    override fun onExclusiveMemberStatus(data: ExclusiveMemberStatusEntity) {
        exclusiveMemberStatus = data
        // 入口开启且未隐藏充值时显示解锁微信入口，否则隐藏
        val wrap = findViewById<View>(R.id.qy_unlock_wechat_wrap) ?: return
        val visible = data.enabled && !loginService.isRechargeHidden
        wrap.visibility = if (visible) View.VISIBLE else View.GONE
        if (!visible) return
        findViewById<View>(R.id.qy_unlock_wechat)?.setOnClickListener {
            if (CommonUtils.isFastClick()) return@setOnClickListener
            // 亲密度未到 10° 屏蔽点击，弹提示，不进入后续流程
            if (intimacy < QY_UNLOCK_WECHAT_MIN_INTIMACY) {
                // For example, intimacy 7.5 shows "当前 7.5°" and 7.0 shows "当前 7°", while the
                // threshold always shows 10.
                conversationPresenter.reportWechatView(targetId, "low_intimacy")
                showToast("亲密度达到 ${QY_UNLOCK_WECHAT_MIN_INTIMACY.toInt()}° 后，就可以使用解锁对方微信啦～ 当前 ${formatIntimacy(intimacy)}°")
                return@setOnClickListener
            }
            // Reads the field at click time, so a newer status from a later response is used.
            val s = exclusiveMemberStatus ?: return@setOnClickListener
            // 埋点：按会员身份与对方微信状态上报
            val bucket = when {
                !s.isMember -> "purchase"
                else -> when (s.wechat?.status) {
                    0 -> "remind"
                    1 -> "reminded"
                    2 -> "auditing"
                    3 -> "gap"
                    4 -> "code"
                    else -> "unknown"
                }
            }
            conversationPresenter.reportWechatView(targetId, bucket)
            // Non-members go to the exclusive-member route with the target id and nickname and
            // stop there.
            if (!s.isMember) {
                Router.getInstance()
                    .build("/Common/QyExclusiveMember")
                    .withString("targetId", targetId)
                    .withString("targetNickname", targetClient?.nickname ?: "")
                    .navigation()
                return@setOnClickListener
            }
            val wx = s.wechat
            // Status 0 asks for confirmation before remindWechat, 1 and 2 only show a toast, and 3
            // and 4 open ExchangeWechatPopup with mode 0 and 1.
            when (wx?.status) {
                0 -> XPopup.Builder(this).asConfirm(
                    "她还没有设置微信",
                    "提醒她设置微信号和解锁亲密度？每人只能提醒一次，会以你的身份发一句：我想获取你的微信号，请你设置。",
                    "取消",
                    "提醒她",
                    { conversationPresenter.remindWechat(targetId) },
                    { },
                    false
                ).show()
                1 -> showToast("已提醒过她，等她设置好就能看到")
                2 -> showToast("她已提交微信号，平台审核中")
                3 -> XPopup.Builder(this).asCustom(
                    ExchangeWechatPopup(this, 0, wx) { }
                ).show()
                4 -> XPopup.Builder(this).asCustom(
                    ExchangeWechatPopup(this, 1, wx) { }
                ).show()
                else -> showToast("对方尚未设置微信")
            }
        }
    }

    override fun onFriendshipDeclarationResponse(bean: FriendshipDeclarationItemBean) {
        // The flag is set before the popup shows. The popup cannot be closed with back or an
        // outside touch, only with its button.
        SPStaticUtils.put("is_show_green_chat_dialog", true)
        XPopup.Builder(this)
            .dismissOnBackPressed(false)
            .dismissOnTouchOutside(false)
            .asCustom(NoticePopup(this, bean.title, bean.content, "好的", 2) {
            })
            .show()
    }

    override fun onNextImAct(targetId: String) {
    }

    /**
     * Posts on the next-im bus key.
     */
    fun onImNext() {
        LiveEventBus.get<Boolean>("next_im_act_view").post(true)
    }

    /**
     * After 500 ms, relation and close status are refetched for any target except the official
     * one.
     */
    override fun onRefreshIntimacy() {
        mHandler.postDelayed(
            {
                if (targetId != CommonUtils.getOfficialId()) {
                    conversationPresenter.getRelation(targetId)
                    conversationPresenter.getClose(targetId)
                }
            }, 500
        )
    }

    override fun onIntimacyResponse(intimacy: Float) {
        // Values at or above 520 refuse the block with a popup. Anything lower sends
        // joinBlacklist.
        if (intimacy >= 520) {
            XPopup.Builder(this).asCustom(
                TipsPopup(
                    this,
                    "操作失败",
                    "你们的亲密度已满，无法进行此操作,请珍惜缘分。"
                ) { }
            ).show()
        } else {
            conversationPresenter.joinBlacklist(targetId)
        }
    }

    /**
     * 给 Qiyu 页的亲密度状态文字 #qy_intimacy_status 加横向粉紫渐变。
     */
    private fun bindQiyuIntimacyBadge() {
        // Applies only to the Qy skin and only when the layout has the status view.
        if (!TheConstants.isQyUi()) return
        val view = findViewById<TextView?>(R.id.qy_intimacy_status) ?: return

        // Posted so the text has been set before measuring. The gradient spans the measured text
        // width, so it covers the glyphs rather than the whole view, and zero-width text is
        // skipped.
        view.post {
            val width = view.paint.measureText(view.text.toString())
            if (width <= 0f) return@post
            view.paint.shader = LinearGradient(
                0f, 0f, width, 0f,
                Color.parseColor("#F2338C"),
                Color.parseColor("#9145E0"),
                Shader.TileMode.CLAMP
            )
            view.invalidate()
        }
    }

    /**
     * Both overrides only forward to the parent implementation.
     */
    override fun setOnIMServiceSendMessageListener(listener: OnIMServiceSendMessageListener) {
        super.setOnIMServiceSendMessageListener(listener)
    }

    override fun clearOnIMServiceSendMessageListener() {
        super.clearOnIMServiceSendMessageListener()
    }

    /** 手动发送 ReadReceiptResponseV5，通知服务端这些消息已读 */
    private fun sendReadReceiptV5(uids: List<String>) {
        // An empty list sends nothing. The conversation is built from targetId as it is when this
        // runs, and a failure is only logged.
        if (uids.isEmpty()) return
        RongCoreClient.getInstance().sendReadReceiptResponseV5(
            ConversationIdentifier.obtain(Conversation.ConversationType.PRIVATE, targetId, ""),
            uids,
            object : IRongCoreCallback.OperationCallback() {
                override fun onSuccess() {
                }

                override fun onError(coreErrorCode: IRongCoreEnum.CoreErrorCode?) {
                    Log.e("ReadReceiptV5", "send fail $coreErrorCode")
                }
            }
        )
    }

    /** 对端实时发来需要回执的私聊消息时，补发 receipt 通知服务端 */
    private val readReceiptMsgListener = object : RongIMClient.OnReceiveMessageWrapperListener() {
        // Sends a receipt only for private messages received from this target that need one and
        // carry a non-empty uId. Every path returns false.
        override fun onReceived(msg: Message, left: Int, hasPackage: Boolean, offline: Boolean): Boolean {
            if (msg.conversationType != Conversation.ConversationType.PRIVATE) return false
            if (msg.targetId != targetId) return false
            if (msg.messageDirection != Message.MessageDirection.RECEIVE) return false
            if (!msg.isNeedReceipt) return false
            msg.uId?.takeIf { it.isNotEmpty() }?.let { sendReadReceiptV5(listOf(it)) }
            return false
        }
    }

    /**
     * Undoes the onCreate setup: it clears the send listener, resets fromType and detaches the
     * presenter. The intimacy listener is cleared under the same sex check that set it.
     */
    override fun onDestroy() {
        super.onDestroy()
        imService.clearOnIMServiceSendMessageListener()
        imService.setCurrentFromType(MessageResourceType.TYPE_FROM_CHAT)
        conversationPresenter.onDestroy(this)
        if (loginService.sex == 1) imService.clearOnIntimacyChangeListener()
    }

    /**
     * A failure is ignored. A success goes through dealRechargeBonus, which also feeds the
     * fragment.
     */
    fun getRechargeBonus() {
        iAppConfigSupport.getRechargeBonusList(object :
            IBaseCallback<RechargeBonusEntity> {
            override fun onSuccess(result: RechargeBonusEntity?) {
                dealRechargeBonus(result)
            }

            override fun onFailed(msg: String?) {
            }

        })
    }


    private fun dealRechargeBonus(rechargeBonusEntity: RechargeBonusEntity?) {
        // A null result keeps whatever banner was shown before.
        if (rechargeBonusEntity == null) {
            return
        }
        this.rechargeBonusEntity = rechargeBonusEntity
        // Builds "你有N张【视频卡】未领取", where N is the award list size and only the middle span is
        // coloured. For example, 3 awards give "你有3张【视频卡】未领取".
        SpanUtils.with(tv_recharge_bouns).append("你有")
            .append("${rechargeBonusEntity.awardList?.size}张【视频卡】").setForegroundColor(Color.parseColor("#FFFFFF"))
            .append("未领取").create()
        tv_get_now.text = "立即领取"
        // The banner shows only for users who have not recharged and outside the Tj, Qy and Ty
        // skins. The entity is forwarded to the fragment in every case.
        if (!rechargeBonusEntity.hasRecharged && !TheConstants.isTjUi() && !TheConstants.isQyUi() && !TheConstants.isTyUi()) {
            ll_reward_tip.visibility = View.VISIBLE
        } else {
            ll_reward_tip.visibility = View.GONE
        }
        customCustomConversationFragment?.dealRechargeBonus(rechargeBonusEntity)
    }

    /**
     * >999 时用紧凑格式，否则去掉末尾的 ".0"。
     */
    private fun formatIntimacy(v: Float): String {
        // For example, 12.0 becomes "12", 12.5 stays "12.5", and 1500 goes through prettyCount.
        return if (v > 999f) CommonUtils.prettyCount(v) else v.toString().removeSuffix(".0")
    }

    /**
     * Reached after the header intimacy row or the title center is clicked, both of which call
     * getWechatStatus. The popup gets mode 1, the current intimacy, both names and avatars, and a
     * link to the intimacy level page.
     */
    override fun onWechatStatus(data: WechatStatusEntity) {
        wechatStatusEntity = data
        XPopup.Builder(this).asCustom(
            CurrentIntimacyPopup(
                this,
                wechatStatusEntity!!,
                1,
                intimacy,
                targetClient?.noteOrNickname ?: "",
                { ARouteManager.gotoIntimacyLevel(targetId, targetClient?.avatar ?: "") },
                loginService.client.avatar ?: "",
                targetClient?.avatar ?: ""
            )
        ).show()
    }

    /** 在线客服会话的新皮肤顶部样式 */
    private fun bindNewskinOnlineServiceChrome() {
        // A pale status bar with SYSTEM_UI_FLAG_LIGHT_STATUS_BAR switches the status bar icons to
        // dark, and the default background, decorations and banners are hidden.
        window.statusBarColor = Color.parseColor("#FFF7F9")
        window.decorView.systemUiVisibility =
            window.decorView.systemUiVisibility or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        fl_container.setBackgroundColor(Color.parseColor("#FFF7F9"))
        iv_bg.visibility = View.GONE
        binding.headerDecoration.visibility = View.GONE
        tv_warning.visibility = View.GONE
        llLoveTips.visibility = View.GONE
        ll_tip.visibility = View.GONE
        ll_reward_tip.visibility = View.GONE
        ll_connect.visibility = View.GONE
        iv_more.visibility = View.GONE
        // The drawable is looked up by name. 0 means this build lacks it, and the default icon
        // stays.
        val backIcon = resources.getIdentifier("ns_ic_profile_back", "drawable", packageName)
        if (backIcon != 0) {
            iv_back.setImageResource(backIcon)
        }
        iv_back.scaleType = ImageView.ScaleType.CENTER_INSIDE
        iv_back.setPadding(
            DensityUtils.dp2px(12f), DensityUtils.dp2px(12f),
            DensityUtils.dp2px(12f), DensityUtils.dp2px(12f)
        )
        tv_title_server.text = "在线客服"
        tv_title_server.gravity = Gravity.CENTER
        tv_title_server.setTextColor(Color.parseColor("#2D2430"))
        tv_title_server.textSize = 17f
        (tv_title_server.layoutParams as? ConstraintLayout.LayoutParams)?.let { params ->
            params.width = 0
            // Clears the left and right constraints so only the start and end parent constraints
            // apply. Width 0 then fills the space between 48 dp margins, which keeps the title
            // centred.
            params.leftToLeft = ConstraintLayout.LayoutParams.UNSET
            params.leftToRight = ConstraintLayout.LayoutParams.UNSET
            params.rightToLeft = ConstraintLayout.LayoutParams.UNSET
            params.rightToRight = ConstraintLayout.LayoutParams.UNSET
            params.startToStart = ConstraintLayout.LayoutParams.PARENT_ID
            params.endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
            params.startToEnd = ConstraintLayout.LayoutParams.UNSET
            params.endToStart = ConstraintLayout.LayoutParams.UNSET
            params.marginStart = DensityUtils.dp2px(48f)
            params.marginEnd = DensityUtils.dp2px(48f)
            tv_title_server.layoutParams = params
        }
        // The header is added only when the title bar sits in a ConstraintLayout.
        val layout = binding.titleBar.parent as? ConstraintLayout ?: return
        if (layout.findViewWithTag<View>("newskin_service_header") != null) return
        val headerLayout = resources.getIdentifier("ns_service_profile_header", "layout", packageName)
        if (headerLayout == 0) return
        // Inflated against the parent to get proper layout params but not attached yet. The
        // generated id lets contentLayout constrain to it.
        val header = layoutInflater.inflate(headerLayout, layout, false)
        header.id = View.generateViewId()
        // The inflated params are reused if they are constraint params, but width and height are
        // overwritten to full width and 90 dp either way.
        val headerParams = header.layoutParams as? ConstraintLayout.LayoutParams
            ?: ConstraintLayout.LayoutParams(0, DensityUtils.dp2px(90f))
        headerParams.width = 0
        headerParams.height = DensityUtils.dp2px(90f)
        headerParams.startToStart = ConstraintLayout.LayoutParams.PARENT_ID
        headerParams.endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
        headerParams.topToBottom = binding.titleBar.id
        headerParams.topMargin = DensityUtils.dp2px(4f)
        headerParams.marginStart = DensityUtils.dp2px(16f)
        headerParams.marginEnd = DensityUtils.dp2px(16f)
        layout.addView(header, headerParams)
        (binding.contentLayout.layoutParams as? ConstraintLayout.LayoutParams)?.let { params ->
            params.topToBottom = header.id
            params.topToTop = ConstraintLayout.LayoutParams.UNSET
            params.topMargin = DensityUtils.dp2px(8f)
            binding.contentLayout.layoutParams = params
        }
    }

    /** 私聊会话的新皮肤顶部样式与资料头部 */
    private fun bindNewskinPrivateConversationChrome() {
        // Repeats the skin and target guard so the private header cannot be added to a service or
        // official chat.
        if (!TheConstants.isTyUi() || targetId == CommonUtils.getOfficialId()
            || targetId == TheConstants.AppKey.MATCHMAKER_ID || targetId == CommonUtils.getServiceId()) {
            return
        }
        window.statusBarColor = Color.parseColor("#FFF7F9")
        window.decorView.systemUiVisibility =
            window.decorView.systemUiVisibility or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        fl_container.setBackgroundColor(Color.parseColor("#FFF7F9"))
        iv_bg.visibility = View.GONE
        binding.headerDecoration.visibility = View.GONE
        tv_warning.visibility = View.GONE
        llLoveTips.visibility = View.GONE
        ll_tip.visibility = View.GONE
        ll_reward_tip.visibility = View.GONE
        ll_connect.visibility = View.GONE
        val titleParams = binding.titleBar.layoutParams
        // Fixes the title bar at 48 dp and centres a 32 dp back button vertically inside it.
        titleParams.height = DensityUtils.dp2px(48f)
        binding.titleBar.layoutParams = titleParams
        iv_back.scaleType = ImageView.ScaleType.CENTER_INSIDE
        (iv_back.layoutParams as? ConstraintLayout.LayoutParams)?.let { params ->
            params.width = DensityUtils.dp2px(32f)
            params.height = DensityUtils.dp2px(32f)
            params.leftMargin = DensityUtils.dp2px(16f)
            params.marginStart = DensityUtils.dp2px(16f)
            params.topToTop = ConstraintLayout.LayoutParams.PARENT_ID
            params.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
            iv_back.layoutParams = params
        }
        // Optional skin icons by name. A 0 id keeps the existing image.
        resources.getIdentifier("ns_chat_back", "drawable", packageName)
            .takeIf { it != 0 }?.let { iv_back.setImageResource(it) }
        resources.getIdentifier("ns_message_overflow", "drawable", packageName)
            .takeIf { it != 0 }?.let { iv_more.setImageResource(it) }
        tv_title_server.gravity = Gravity.CENTER
        tv_title_server.setTextColor(Color.parseColor("#2D2430"))
        tv_title_server.textSize = 17f
        (tv_title_server.layoutParams as? ConstraintLayout.LayoutParams)?.let { params ->
            params.width = 0
            params.startToStart = ConstraintLayout.LayoutParams.PARENT_ID
            params.endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
            params.startToEnd = ConstraintLayout.LayoutParams.UNSET
            params.endToStart = ConstraintLayout.LayoutParams.UNSET
            params.marginStart = DensityUtils.dp2px(52f)
            params.marginEnd = DensityUtils.dp2px(52f)
            tv_title_server.layoutParams = params
        }
        val layout = binding.titleBar.parent as? ConstraintLayout ?: return
        // The tag makes later initView runs, from onNewIntent or the next-unread click, reuse the
        // existing header instead of stacking another, and returns before rebinding it.
        val existing = layout.findViewWithTag<View>("newskin_private_header")
        if (existing != null) {
            newskinPrivateHeader = existing
            return
        }
        val headerLayout = resources.getIdentifier("ns_conversation_profile_header", "layout", packageName)
        if (headerLayout == 0) return
        val header = layoutInflater.inflate(headerLayout, layout, false)
        header.id = View.generateViewId()
        header.tag = "newskin_private_header"
        // Full width (0 with start and end constraints), wrap-content height, placed directly
        // below the title bar.
        val headerParams = ConstraintLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT)
        headerParams.startToStart = ConstraintLayout.LayoutParams.PARENT_ID
        headerParams.endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
        headerParams.topToBottom = binding.titleBar.id
        layout.addView(header, headerParams)
        newskinPrivateHeader = header
        (binding.contentLayout.layoutParams as? ConstraintLayout.LayoutParams)?.let { params ->
            params.topToBottom = header.id
            params.topToTop = ConstraintLayout.LayoutParams.UNSET
            params.topMargin = 0
            binding.contentLayout.layoutParams = params
        }
        // The child ids are resolved by name. The profile card opens the personal detail route,
        // the intimacy row fetches the wechat status for the popup in onWechatStatus, and the
        // safety tip opens the civility convention.
        header.findViewById<View>(idByName("ns_chat_profile_card"))?.setOnClickListener {
            if (CommonUtils.isFastClick()) return@setOnClickListener
            routerService.routeToPath(this, "ui/personal/detail", mapOf("targetId" to targetId))
        }
        header.findViewById<View>(idByName("ns_chat_intimacy_row"))?.setOnClickListener {
            if (CommonUtils.isFastClick()) return@setOnClickListener
            conversationPresenter.getWechatStatus(targetId)
        }
        header.findViewById<View>(idByName("ns_chat_safe_tip"))?.setOnClickListener {
            if (CommonUtils.isFastClick()) return@setOnClickListener
            ARouteManager.gotoCivilityConvention()
        }
        // targetClient may already be loaded if onClientResponse arrived first, so the profile is
        // filled here as well as from onClientResponse.
        bindNewskinTitleCenter()
        loadNewskinProfilePhotos()
        targetClient?.let { updateNewskinPrivateProfile(it) }
        updateNewskinPrivateIntimacy()
    }

    /** 标题栏中间的双方头像与亲密度 */
    private fun bindNewskinTitleCenter() {
        // Added once per activity. It hides tv_title and makes tv_title_server INVISIBLE, which
        // keeps its layout space, and its click fetches the wechat status.
        if (newskinTitleCenter != null) return
        val centerLayout = resources.getIdentifier("ns_chat_title_center", "layout", packageName)
        if (centerLayout == 0) return
        val titleCenter = layoutInflater.inflate(centerLayout, binding.titleBar, false)
        titleCenter.id = View.generateViewId()
        val params = ConstraintLayout.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        params.startToStart = ConstraintLayout.LayoutParams.PARENT_ID
        params.endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
        params.topToTop = ConstraintLayout.LayoutParams.PARENT_ID
        params.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
        binding.titleBar.addView(titleCenter, params)
        newskinTitleCenter = titleCenter
        tv_title.visibility = View.GONE
        tv_title_server.visibility = View.INVISIBLE
        titleCenter.setOnClickListener {
            if (CommonUtils.isFastClick()) return@setOnClickListener
            conversationPresenter.getWechatStatus(targetId)
        }
        titleCenter.findViewById<ImageView>(idByName("ns_chat_title_me"))?.let { me ->
            val client = loginService.client
            // The user's own avatar uses a placeholder chosen by the user's own sex.
            val placeholder = if (client.sex == 1) R.mipmap.icon_default_male else R.mipmap.icon_default_female
            ImageLoader.getInstance().loadImage(this, client.avatar ?: "", me, placeholder)
        }
    }

    /**
     * Each view is optional and filled only if the current layout has it. The official account
     * shows the app logo, the online label is always hidden, and the Xy skin hides the server
     * title and loads the user's own avatar into a view found by name.
     */
    private fun bindTanjunTopBar(targetClient: ClientEntity) {
        findViewById<ImageView>(R.id.iv_tj_chat_avatar)?.let { avatarView ->
            if (targetId == CommonUtils.getOfficialId()) {
                avatarView.setImageResource(R.mipmap.ic_app_logo)
            } else {
                val placeholder = if (targetClient.sex == 1) R.mipmap.icon_default_male else R.mipmap.icon_default_female
                ImageLoader.getInstance().loadImage(this, targetClient.avatar ?: "", avatarView, placeholder)
            }
        }
        findViewById<View>(R.id.tv_tj_chat_online)?.visibility = View.GONE
        if (TheConstants.isXyUi()) {
            tv_title_server.visibility = View.GONE
            val myAvatarId = resources.getIdentifier("iv_xy_c_my_avatar", "id", packageName)
            if (myAvatarId != 0) {
                findViewById<ImageView>(myAvatarId)?.let {
                    ImageLoader.getInstance().loadImage(this, loginService.avatar, it, R.mipmap.icon_default_male)
                }
            }
        }
    }

    /** 拉取对方相册前 4 张展示在资料头部 */
    private fun loadNewskinProfilePhotos() {
        // Runs on the io scheduler and delivers on the main thread. Results are dropped if the
        // request fails or the activity is finishing or destroyed.
        webApi.getAlbum(loginService.token, targetId, 4, 1).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : BaseObserver<BaseResponseEntity<AlbumBean>> {
                override fun onNext(t: BaseResponseEntity<AlbumBean>) {
                    super.onNext(t)
                    if (t.isSuccess && !isFinishing && !isDestroyed) {
                        // Keeps at most 4 non-blank urls. Each becomes a 59x46 dp image with 6 dp
                        // rounded corners and 7 dp spacing after the first, loaded from a url
                        // signed by ossService.
                        val urls = (t.data?.list ?: emptyList())
                            .mapNotNull { it?.url }
                            .filter { it.isNotBlank() }
                            .take(4)
                        val header = newskinPrivateHeader ?: return
                        val photos = header.findViewById<LinearLayout>(idByName("ns_chat_profile_photos")) ?: return
                        // Cleared first so a reload replaces the earlier photos instead of
                        // appending.
                        photos.removeAllViews()
                        urls.forEachIndexed { index, url ->
                            val photo = ShapeableImageView(this@ConversationActivity)
                            photo.scaleType = ImageView.ScaleType.CENTER_CROP
                            photo.shapeAppearanceModel = photo.shapeAppearanceModel.toBuilder()
                                .setAllCornerSizes(DensityUtils.dp2px(6f).toFloat()).build()
                            val params = LinearLayout.LayoutParams(DensityUtils.dp2px(59f), DensityUtils.dp2px(46f))
                            if (index > 0) {
                                params.marginStart = DensityUtils.dp2px(7f)
                            }
                            photos.addView(photo, params)
                            ImageLoader.getInstance().loadImage(this@ConversationActivity, ossService.signImageUrl(url), photo)
                        }
                        // With no photos, the strip and its icon are both hidden.
                        val visibility = if (urls.isEmpty()) View.GONE else View.VISIBLE
                        photos.visibility = visibility
                        header.findViewById<View>(idByName("ns_chat_profile_ic_photo"))?.visibility = visibility
                    }
                }
            })
    }

    /**
     * Level is the number of level entries whose needIntimacy is at most the truncated,
     * non-negative intimacy. With hypothetical thresholds 0, 10 and 50, an intimacy of 12.7
     * truncates to 12, two entries match, and the text reads Lv.2. The title center shows
     * formatIntimacy plus ℃.
     */
    private fun updateNewskinPrivateIntimacy() {
        if (!TheConstants.isTyUi()) return
        val current = intimacy.toInt().coerceAtLeast(0)
        val level = IntimacyLevelItemEntity.messageLevelData().count { current >= it.needIntimacy }
        newskinPrivateHeader?.findViewById<TextView>(idByName("ns_chat_intimacy_text"))?.text = "当前亲密度 Lv.$level"
        newskinTitleCenter?.findViewById<TextView>(idByName("ns_chat_title_intimacy"))?.text = formatIntimacy(intimacy) + "℃"
    }

    /**
     * Needs the Ty skin and an existing header. It sets the name, the target avatar in the title
     * center and the input hint "给<name>发消息".
     */
    private fun updateNewskinPrivateProfile(client: ClientEntity) {
        if (!TheConstants.isTyUi()) return
        val header = newskinPrivateHeader ?: return
        header.findViewById<TextView>(idByName("ns_chat_profile_name"))?.text = client.noteOrNickname
        newskinTitleCenter?.findViewById<ImageView>(idByName("ns_chat_title_her"))?.let { her ->
            val placeholder = if (client.sex == 1) R.mipmap.icon_default_male else R.mipmap.icon_default_female
            ImageLoader.getInstance().loadImage(this, client.avatar ?: "", her, placeholder)
        }
        findViewById<EditText>(R.id.edit_btn)?.hint = "给" + client.noteOrNickname + "发消息"
        // Joins the parts with " · ". For example, age 25, height "170" and occupation "设计师" give
        // "25岁 · 170cm · 设计师". Age 0, a blank height or "0" are skipped, and a height already
        // ending in cm is kept as is.
        val meta = buildList {
            if (client.age > 0) {
                add("${client.age}岁")
            }
            client.height?.trim()?.takeIf { it.isNotEmpty() && it != "0" }?.let {
                add(if (!it.endsWith("cm")) it + "cm" else it)
            }
            client.occupation?.trim()?.takeIf { it.isNotEmpty() }?.let { add(it) }
        }.joinToString(" · ")
        header.findViewById<TextView>(idByName("ns_chat_profile_meta"))?.text = meta
        header.findViewById<TextView>(idByName("ns_chat_profile_badge"))?.visibility = View.GONE
        header.findViewById<ImageView>(idByName("ns_chat_profile_avatar"))?.let { avatarView ->
            val placeholder = if (client.sex != 1) R.mipmap.icon_default_female else R.mipmap.icon_default_male
            ImageLoader.getInstance().loadImage(this, client.avatar ?: "", avatarView, placeholder)
        }
    }

    /**
     * Called from onPause and the close and click handlers. It releases the player and hides the
     * overlay.
     */
    private fun videoRelease() {
        if (videoPlayer != null) {
            videoPlayer.release()
        }
        rl_video.visibility = View.GONE
    }

    /**
     * Resolves a view id from its resource name, returning 0 when the package has no such id.
     */
    private fun idByName(name: String): Int {
        return resources.getIdentifier(name, "id", packageName)
    }

    /**
     * Shared by onVideoClick and onVideoCallClick so both request the call on the same bus key.
     */
    private fun outboundCallBusKey(): String {
        return "key_conversation_voice_call"
    }

    /**
     * Assigned at the start of onCreate. Reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var binding: ActivityConversationBinding

    companion object {
        /**
         * Class-scoped log4j logger used for lifecycle and target id messages.
         */
        private val logger: Logger = Logger.getLogger(ConversationActivity::class.java)
    }
}
