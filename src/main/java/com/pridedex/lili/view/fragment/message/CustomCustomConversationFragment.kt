/*
 * Runs a private chat screen on top of the IM kit's ConversationFragment. It adds a profile header
 * card, a quick-reply strip that scrolls on its own, entry buttons for images, gifts and calls,
 * and free-message cards. onCreate injects the services and reads targetId. onViewCreated finds
 * views in the fragment layout, in an inflated header and footer, and in the host activity, then
 * shows or hides controls by peer kind (system user, matchmaker, customer service or ordinary
 * user) and by UI skin flag. onResume asks the presenter for profile, album, message cards and
 * cost; the presenter answers through IConversationFragment callbacks such as onClientResponse,
 * onCheckCost and onMessageCards, which fill the header and redraw the free-chat cards. One
 * Handler runs the auto-scroll loop and every delayed refresh, and onDestroy clears it and removes
 * the IM listeners.
 */
package com.pridedex.lili.view.fragment.message

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.view.ViewGroup
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.SizeUtils
import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.GsonUtils
import com.foundation.base.mvp.ActivityCollector
import com.foundation.base.mvp.ComponentUtils
import com.foundation.base.utils.AppUtils
import com.foundation.base.utils.DensityUtils
import com.foundation.base.widget.IconTextView
import com.foundation.base.widget.TheLinearLayoutManager
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.config.PictureMimeType
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.listener.OnResultCallbackListener
import com.lxj.xpopup.impl.LoadingPopupView
import com.pridedex.interfaces.TheConstants
import com.pridedex.interfaces.callback.IBaseCallback
import com.pridedex.interfaces.entities.AdsEntity
import com.pridedex.interfaces.entities.AutoReplyItemEntity
import com.pridedex.interfaces.entities.ChatGiftEntity
import com.pridedex.interfaces.entities.ClientEntity
import com.pridedex.interfaces.entities.CoverEntity
import com.pridedex.interfaces.entities.DiamondGoodsBean
import com.pridedex.interfaces.entities.FemaleCostEntity
import com.pridedex.interfaces.entities.GiftEntity
import com.pridedex.interfaces.entities.PayEventEntity
import com.pridedex.interfaces.entities.RechargeBonusEntity
import com.pridedex.interfaces.presenter.IConverFragmentPresenter
import com.pridedex.interfaces.router.IRouterManager
import com.pridedex.interfaces.support.IAppConfigSupport
import com.pridedex.interfaces.support.ICheckSupport
import com.pridedex.interfaces.support.IImSupport
import com.pridedex.interfaces.support.ILoginSupport
import com.pridedex.interfaces.support.IPopSupport
import com.pridedex.interfaces.support.MessageResourceType
import com.pridedex.interfaces.view.IConversationFragment
import com.pridedex.lili.adapter.AlbumAdapter
import com.pridedex.lili.adapter.RCMessageListAdapter
import com.pridedex.lili.adapter.ReplyAdapter
import com.pridedex.lili.view.activity.message.ConversationActivity
import com.pridedex.lili.view.fragment.find.FindUserFragment
import com.pridedex.lili.view.popup.ChatGiftPopup
import com.pridedex.lili.view.popup.ConfirmPopup
import com.pridedex.lili.view.popup.GiftDisplayPopup
import com.pridedex.lili.view.popup.GiftPopup
import com.pridedex.lili.view.popup.InputPopup
import com.pridedex.lili.view.popup.PayPopup
import com.wcn.yinian.R

import io.rong.callkit.util.CallKitUtils
import io.rong.calllib.RongCallCommon
import io.rong.imkit.IMCenter
import io.rong.imkit.conversation.ConversationFragment
import io.rong.imkit.conversation.MessageListAdapter
import io.rong.imkit.event.actionevent.ClearEvent
import io.rong.imkit.event.actionevent.DeleteEvent
import io.rong.imkit.event.actionevent.DownloadEvent
import io.rong.imkit.event.actionevent.InsertEvent
import io.rong.imkit.event.actionevent.MessageEventListener
import io.rong.imkit.event.actionevent.RecallEvent
import io.rong.imkit.event.actionevent.RefreshEvent
import io.rong.imkit.event.actionevent.SendEvent
import io.rong.imkit.event.actionevent.SendMediaEvent
import io.rong.imkit.widget.RongEditText
import io.rong.imlib.RongIMClient
import io.rong.imlib.model.Conversation
import io.rong.imlib.model.ConversationIdentifier
import io.rong.imlib.model.Message
import io.rong.message.TextMessage

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

import javax.inject.Inject

import org.apache.log4j.Logger

import callback.OnValueListener
import eventbus.MessageBus
import imageloader.ImageLoader
import popupkit.PopupKit
import router.Router
import com.blankj.utilcode.util.SPStaticUtils

/**
 * Implements IConversationFragment so the injected presenter can call back into it. Most callbacks
 * write into views bound in onViewCreated, so they must not arrive before that method has run.
 */
class CustomCustomConversationFragment : ConversationFragment(), IConversationFragment {

    /**
     * Filled by ComponentUtils.inject in onCreate, which also calls presenter.onCreate(this).
     * Using it before onCreate throws an uninitialized-lateinit error.
     */
    @Inject
    lateinit var presenter: IConverFragmentPresenter

    /**
     * Its sex value is compared with 1 in several places (album, message cards, cost tips,
     * free-card scene), and its userId is used to build preference keys.
     */
    @Inject
    lateinit var loginService: ILoginSupport

    @Inject
    lateinit var imService: IImSupport

    @Inject
    lateinit var checkService: ICheckSupport

    @Inject
    lateinit var routerService: IRouterManager

    @Inject
    lateinit var iPopSupport: IPopSupport

    @Inject
    lateinit var iAppConfigSupport: IAppConfigSupport

    /**
     * 会话对象 id
     */
    private var targetId: String = ""

    /**
     * 下一个会话对象 id
     */
    private var nextTargetId = ""
    /**
     * Taken from the footer layout inflated in onViewCreated; only its layout params are changed
     * here.
     */
    private lateinit var ll_footer: LinearLayout
    private lateinit var rl_image: RelativeLayout
    private lateinit var rl_voice: RelativeLayout
    private lateinit var rl_gift: RelativeLayout
    private lateinit var rl_video: RelativeLayout
    private lateinit var iv_video: ImageView
    /**
     * Nullable because the layout may not contain it. Every use goes through ?. and the
     * auto-scroll loop stops itself when it is null.
     */
    private var rv_reply: RecyclerView? = null
    private lateinit var mEmojiToggleBtn: ImageView
    private var edit_btn: RongEditText? = null     // 消息输入框
    private var input_panel_voice_toggle: ImageView? = null
    private var iv_image_service: ImageView? = null
    /**
     * Its visibility follows rl_image through syncTjSendImage, so it must be synced again after
     * each change to rl_image.
     */
    private var iv_tj_send_image: View? = null
    private var iv_tj_star_video: View? = null

    /**
     * 头部
     */
    private lateinit var tv_nickname: TextView        // 昵称
    private lateinit var ll_data_card: LinearLayout   // 数据卡片
    private lateinit var tv_description: TextView     // 用户信息
    private lateinit var tvFreeVideo: TextView        // 免费视频提示
    private lateinit var itv_auth: IconTextView       // 认证标识
    private lateinit var cl_like: ConstraintLayout    // 喜欢
    private lateinit var iv_like: ImageView           // 喜欢
    private lateinit var tv_like: TextView            // 喜欢
    private lateinit var tv_intimacy: TextView        // 亲密度
    private lateinit var iv_avatar: ImageView         // 头像
    private lateinit var iv_avatar_frame: ImageView   // 头像框
    /**
     * Made visible only when getUserRechargeAmountRemote reports an amount of 500 or more.
     */
    private lateinit var tv_tip: TextView             // 充值提示
    private lateinit var tv_cost_tishi: TextView      // 成本提示
    private lateinit var rv_album: RecyclerView       // 相册列表
    private lateinit var ll_bottom_v: LinearLayout
    private var iv_quick_replay: View? = null
    private var ext_common_phrases: View? = null

    /**
     * Hidden in onViewCreated and shown again only by onMessageCards when both the card count and
     * the message total are positive.
     */
    private var ll_free_card_tip: LinearLayout? = null
    /**
     * Found with an id looked up by name, so it stays null when the layout has no such id;
     * onMessageCards then returns before touching the tip.
     */
    private var tv_free_card_tip: TextView? = null

    /** 当前会话消息卡可免费发送的条数，未加载时为 -1 */
    private var tjFreeMessageTotal: Int = -1
    /** 免费聊天卡片：使用规则、剩余进度 */
    private var ll_tj_free_chat_card: View? = null
    /**
     * The chat-card title and rule come from the activity layout, not from this fragment's view.
     * In the Ty UI they may be found later by bindTyFreeChatRuleCardIfNeeded.
     */
    private var tv_tj_free_chat_title: TextView? = null
    private var tv_tj_free_chat_rule: TextView? = null
    /**
     * The chance card and its title, progress bar and hint are found in the fragment's own view.
     */
    private var ll_tj_free_chance_card: View? = null
    private var tv_tj_free_chance_title: TextView? = null
    private var pb_tj_free_chance: ProgressBar? = null
    private var tv_tj_free_chance_hint: TextView? = null
    /**
     * Stops the two IM listeners from being added twice if the view is created again. onDestroy
     * removes them and sets the flag back to false.
     */
    private var tjListenersRegistered = false   // 避免重复注册监听；同时记录解绑状态
    /**
     * Read by startAutoScroll, to avoid posting a second loop, and by every tick of the scroll
     * runnable, which skips scrolling while it is false.
     */
    private var isAutoScrolling = false
    /**
     * Holds at most one pending release refresh, so it can be cancelled before another is
     * scheduled.
     */
    private var tjReleaseRefreshTask: Runnable? = null

    /** 为 true 时可修改备注名 */
    var isClose = false
        set(value) {
            // Stores the value and then redraws the edit icon. tv_nickname must already be bound
            // by onViewCreated, or setting this throws.
            field = value
            updateNicknameEditIcon()
        }

    /**
     * Created with no looper argument, so it posts to the thread that built the fragment. The
     * scroll loop, the delayed reloads and the action-type clicks all share it, and onDestroy
     * removes everything posted to it.
     */
    private val mHandler = Handler()
    private val replyAdapter: ReplyAdapter by lazy { ReplyAdapter() }
    /**
     * Together with scrollInterval this gives 4dp every 20ms, which is 50 ticks a second or about
     * 200dp per second while idle.
     */
    private val scrollDistance = SizeUtils.dp2px(4.0f)   // 自动回复每次滚动距离
    private val scrollInterval = 20L          // 自动回复滚动间隔（ms）
    private var footerView: View? = null      // 底部view

    /**
     *  对方用户信息
     */
    private var client: ClientEntity? = null

    /**
     * 加载动画
     */
    private var loading: LoadingPopupView? = null

    /**
     * 消息发送费用信息
     */
    private var cost: FemaleCostEntity? = null

    /**
     * 是否首次进入
     */
    private var isFirst = true

    /**
     * 封禁弹窗是否已弹出
     */
    private var block = 0

    /**
     * 系统设置的提示信息列表
     */
    private val advertListInfoList: MutableList<AdsEntity> by lazy { mutableListOf() }

    /**
     * 相册
     */
    private val albumBean: MutableList<CoverEntity> by lazy { mutableListOf() }

    /**
     * 礼物数量选项
     */
    private val giftListNumber: MutableList<String> by lazy { mutableListOf() }

    /**
     *  通话类型：0 为语音
     */
    private var mediaType = -1

    /**
     * 相册适配器
     */
    private val albumAdapter: AlbumAdapter by lazy {
        // Lazy so requireContext is not called before the fragment is attached. A tap on any album
        // item opens the peer's profile, whichever picture was tapped.
        AlbumAdapter(requireContext(), 1, albumBean).apply {
            setItemClickListener {
                routerService.routeToPath(
                    requireContext(),
                    "ui/personal/detail",
                    mapOf(Pair("targetId", targetId))
                )
            }
        }
    }

    /**
     * 传递types
     */
    fun getActionType(): Int {
        // Returns 0 when there are no arguments or the key is missing, and 0 matches neither
        // action type checked in onViewCreated.
        return arguments?.getInt("actionType", 0) ?: 0
    }

    /**
     * Runs on every return to the foreground, so profile, album, cards and cost are fetched again
     * each time, and the auto-scroll loop restarts after onPause stopped it.
     */
    override fun onResume() {
        super.onResume()
        logger.info("onResume")
        startAutoScroll()
        //  小秘书会话
        val isSystemChat = targetId == AppUtils.getSystemUserId()
        //  红娘服务会话
        val isMatchmakerService = targetId == TheConstants.AppKey.MATCHMAKER_ID
        //  客服会话
        val isPhoneService = targetId == AppUtils.getCustomerServiceId()
        // The system user, the matchmaker and customer service get none of the per-user profile or
        // cost requests below.
        if (!isSystemChat && !isMatchmakerService && !isPhoneService) {
            presenter.getClient(targetId)
            // 对方相册
            if (loginService.sex == 1 || TheConstants.isXyUi()) {
                presenter.getAlbum(targetId)
            }
            // 消息卡
            if (loginService.sex == 1) {
                presenter.getMessageCards()
            }
            // 尝试获取免费视频信息
            mHandler.postDelayed({
                //  获取视频接口
                presenter.freeVideo(targetId)
                // Posted one second after resume on mHandler, so it is dropped if the fragment is
                // destroyed first.
                getRechargeBonus()
            }, 1000)
            // The presenter's answer arrives in onCheckCost, which stores the cost and redraws the
            // free cards.
            presenter.checkConsumption(targetId, "text")
            checkService.getConsumption(targetId, "text")
            // A release refresh is scheduled only when a free-card view exists and the scene rules
            // below allow it; scheduling cancels any earlier pending one.
            if (ll_tj_free_chat_card != null || ll_tj_free_chance_card != null) {
                if (isTjFreeCardScene()) scheduleTjReleaseRefresh()
            }
        }
    }

    /**
     * Delegates to the voice path, so both call kinds check the voiceCall cost and set mediaType
     * to 0.
     */
    override fun onVideoCall() {
        onVoiceCall()
    }

    /**
     * Fetches the voiceCall cost first and continues to checkConsumption only on success. A
     * failure is ignored without a message.
     */
    override fun onVoiceCall() {
        mediaType = 0
        //  检查费用
        checkService.getConsumptionCallback(targetId, "voiceCall", object: IBaseCallback<FemaleCostEntity> {
            override fun onSuccess(data: FemaleCostEntity) {
                checkConsumption()
            }

            override fun onFailed(msg: String?) {

            }
        })
    }

    /**
     * Each guard returns silently: the fragment must be attached, the user must pass the real-name
     * check, and the peer's profile must be loaded before a call starts.
     */
    fun checkConsumption() {
        if(!isAdded) return
        //  认证后才能聊天
        if (!checkService.checkRealCertify()) return
        val client = this.client ?: return
        // 音频， 视频通话
        if (mediaType == 0) {
            // A false result from checkService.checkConsumption stops here, before audioContact
            // starts a call with the loaded client.
            if(!checkService.checkConsumption(targetId, "voiceCall")) return
            presenter.audioContact(requireContext(), client)
        } else {
            if(!checkService.checkConsumption(targetId, "voiceCall")) return
            presenter.audioContact(requireContext(), client)
        }
    }

    /**
     * Must run after onCreate has set targetId, because nearly every branch below compares
     * targetId with the system, matchmaker and customer-service ids.
     */
    @SuppressLint("ClickableViewAccessibility")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        logger.info("onViewCreated")

        // On reconnect the messages are reloaded only when the list is still empty, because force
        // is false.
        MessageBus.get("key_im_connected", Boolean::class.java).observe(viewLifecycleOwner) { connected ->
            if (connected == true) reloadConversationMessages(false)
        }
        // A reload broadcast forces a rebind only when its id equals this conversation's targetId.
        MessageBus.get("key_reload_chat_messages", String::class.java).observe(viewLifecycleOwner) { reloadTargetId ->
            if (reloadTargetId == targetId) reloadConversationMessages(true)
        }

        // 会话提示布局
        LayoutInflater.from(context).inflate(R.layout.view_conversation_tips, null)
        // The header is inflated with no parent. It is added to the list only for ordinary chats
        // outside the Ty UI, but its views are bound in every case.
        val headerView = LayoutInflater.from(context).inflate(R.layout.view_data_card, null)
        footerView = LayoutInflater.from(context).inflate(R.layout.view_footer, null)

        // 底部布局
        ll_footer = footerView!!.findViewById(R.id.ll_footer)
        // 用户昵称
        tv_nickname = headerView.findViewById(R.id.tv_nickname)
        // 数据卡片
        ll_data_card = headerView.findViewById(R.id.ll_data_card)
        tv_tip = headerView.findViewById(R.id.tv_tip)
        // 认证标识
        itv_auth = headerView.findViewById(R.id.itv_auth)
        // 喜欢
        cl_like = headerView.findViewById(R.id.cl_like)
        iv_like = headerView.findViewById(R.id.iv_like)
        tv_like = headerView.findViewById(R.id.tv_like)
        tv_intimacy = headerView.findViewById(R.id.tv_intimacy)
        // 头像
        iv_avatar = headerView.findViewById(R.id.iv_avatar)
        // 成本提示
        tv_cost_tishi = headerView.findViewById(R.id.tv_cost_tishi)
        // 相册列表
        rv_album = headerView.findViewById(R.id.rv_album)
        // 基本数据描述
        tv_description = headerView.findViewById(R.id.tv_description)
        // 图片选择
        rl_image = view.findViewById(R.id.rl_image)
        //  礼物选择
        rl_gift = view.findViewById(R.id.rl_gift)
        //  音频
        rl_voice = view.findViewById(R.id.rl_voice)
        //  视频
        rl_video = view.findViewById(R.id.rl_video)

        // In the Ty UI the emoji button is not looked up, so mEmojiToggleBtn stays uninitialized
        // and must not be read there.
        if(!TheConstants.isTyUi()){
            //  表情
            mEmojiToggleBtn = view.findViewById(R.id.input_panel_emoji_btn)
        }

        iv_video = view.findViewById(R.id.iv_video)

        tvFreeVideo = view.findViewById(R.id.tv_free_video)
        rv_reply = view.findViewById(R.id.rv_reply)
        edit_btn = view.findViewById(R.id.edit_btn)

        input_panel_voice_toggle = view.findViewById(R.id.input_panel_voice_toggle)
        iv_image_service = view.findViewById(R.id.iv_image_service)
        iv_tj_send_image = view.findViewById(R.id.iv_tj_send_image)
        (if (TheConstants.isTjUi()) "tj_ic_chat_mic" else if (TheConstants.isQyUi()) "qy_ic_chat_mic" else if (TheConstants.isTyUi()) "ns_ic_chat4_mic" else null)?.let { drawableName ->
            val drawableId = resources.getIdentifier(drawableName, "drawable", view.context.packageName)
            // getIdentifier returns 0 for an unknown drawable name, so nothing is set then.
            // Setting the icon again on the next post makes it win over any image applied during
            // the first layout pass.
            if (drawableId != 0) {
                input_panel_voice_toggle?.setImageResource(drawableId)
                view.post { input_panel_voice_toggle?.setImageResource(drawableId) }
            }
        }
        // Tj UI：始终显示发送按钮、隐藏更多按钮
        if (TheConstants.isTjUi() && !TheConstants.isXyUi()) {
            val tjSend = view.findViewById<View?>(R.id.input_panel_send_btn)
            val tjPlus = view.findViewById<View?>(R.id.input_panel_add_btn)
            // Runs on every layout pass to keep the send button shown and the plus button hidden.
            // takeIf skips the write when the visibility is already right, which avoids asking for
            // another layout on every pass.
            view.viewTreeObserver.addOnGlobalLayoutListener {
                tjSend?.takeIf { it.visibility != View.VISIBLE }?.visibility = View.VISIBLE
                tjPlus?.takeIf { it.visibility != View.GONE }?.visibility = View.GONE
            }
        }

        //  输入框底部
        ll_bottom_v = view.findViewById(R.id.ll_bottom_v)
        // 常用语入口
        iv_quick_replay = view.findViewById<View?>(R.id.iv_quick_replay)
        // 常用语
        ext_common_phrases = view.findViewById<View?>(R.id.ext_common_phrases)
        ll_free_card_tip = view.findViewById(R.id.ll_free_card_tip)
        // Looked up by name because the id may be absent from some layouts; 0 means absent, and
        // the field stays null.
        val freeCardTipId = resources.getIdentifier("tv_free_card_tip", "id", view.context.packageName)
        tv_free_card_tip = if (freeCardTipId != 0) view.findViewById<TextView>(freeCardTipId) else null
        ll_free_card_tip?.visibility = View.GONE

        // Found on the activity, so it is null whenever the host layout lacks the card, and later
        // lookups fall back to bindTyFreeChatRuleCardIfNeeded.
        ll_tj_free_chat_card = activity?.findViewById(R.id.ll_tj_free_chat_card)
        tv_tj_free_chat_title = activity?.findViewById(R.id.tv_tj_free_chat_title)
        tv_tj_free_chat_rule = activity?.findViewById(R.id.tv_tj_free_chat_rule)
        ll_tj_free_chance_card = view.findViewById(R.id.ll_tj_free_chance_card)
        tv_tj_free_chance_title = view.findViewById(R.id.tv_tj_free_chance_title)
        pb_tj_free_chance = view.findViewById(R.id.pb_tj_free_chance)
        tv_tj_free_chance_hint = view.findViewById(R.id.tv_tj_free_chance_hint)
        iv_tj_star_video = view.findViewById(R.id.iv_tj_star_video)
        if (ll_tj_free_chat_card != null || ll_tj_free_chance_card != null) {
            // After a recharge notice the cards are reloaded 800ms later without scheduling a
            // release check.
            MessageBus.get("key_recharge_free_msg_card_notify").observe(viewLifecycleOwner) {
                mHandler.postDelayed({ reloadTjFreeChatData(false) }, 800)
            }
        }
        // The listeners are registered only when a free-card view exists and only once per
        // fragment instance; onDestroy removes them.
        if (!tjListenersRegistered && (ll_tj_free_chat_card != null || ll_tj_free_chance_card != null)) {
            IMCenter.getInstance().addMessageEventListener(tjMessageEventListener)
            IMCenter.getInstance().addOnReceiveMessageListener(tjIncomingMessageListener)
            tjListenersRegistered = true
        }
        // Turns off the coupon tip flag in preferences before opening the coupon page, so the tip
        // is not shown again.
        tv_tj_free_chat_rule?.setOnClickListener {
            if (AppUtils.isFastClick()) return@setOnClickListener
            SPStaticUtils.put("is_show_coupon_tishi", false)
            routerService.routeToPath(context, "ui/coupon")
        }


        iAppConfigSupport.getSettingFromRemote(null)
        //  点击喜欢
        cl_like.setOnClickListener(View.OnClickListener {
            // A like needs the real-name check and a loaded client; with no client the tap does
            // nothing.
            if (!checkService.checkRealCertify()) {
                return@OnClickListener
            }
            client?.let { presenter.like(it) }
        })


        //  常用语
        iv_quick_replay?.setOnClickListener {
            // Passes the current targetId so the phrase list knows which chat to act on.
            routerService.routeToPath(activity, "ui/list/common_phrases", mapOf(
                Pair("targetId", targetId)
            ))
        }

        // 跳转个人详情
        ll_data_card.setOnClickListener {
            routerService.routeToPath(requireContext(), "ui/personal/detail", mapOf(
                Pair("targetId", targetId)
            ))
        }

        iv_image_service?.setOnClickListener{
            // 选择图片，发送
            selectImage()
        }

        //选择图片，发送
        rl_image.setOnClickListener {
            // isFastClick drops taps that come too close together, so the picker is not opened
            // twice.
            if (AppUtils.isFastClick()) return@setOnClickListener
            selectImage()
        }
        iv_tj_send_image?.setOnClickListener {
            if (AppUtils.isFastClick()) return@setOnClickListener
            selectImage()
        }

        // 礼物弹窗
        rl_gift.setOnClickListener {
            if (AppUtils.isFastClick()) return@setOnClickListener
            // The popup gets the peer's gift intimacy limit, or 0 when the profile is not loaded
            // yet. A success from the popup is ignored and a failure message is shown as a toast.
            val giftPopup = GiftPopup(requireContext(), 1, targetId, client?.giftIntimacyLimit ?: 0)
            PopupKit.Builder(context)
                .dismissOnTouchOutside(false)
                .setCallback(object: IBaseCallback<Any?> {
                    override fun onSuccess(data: Any?) {
                    }

                    override fun onFailed(msg: String?) {
                        msg?.let { toast(it) }
                    }
                })
                .asCustom(giftPopup)
                .show()
        }



        rl_voice.setOnClickListener {
            // For the system user or customer service, this button shows a service-hours confirm
            // dialog and dials the service phone on confirm. For anyone else it starts a voiceCall
            // cost check with mediaType 0.
            if ((targetId == AppUtils.getSystemUserId() || targetId == AppUtils.getCustomerServiceId())) {
                val builder = PopupKit.Builder(requireActivity())
                    .hasStatusBar(false)
                val last = ConfirmPopup(requireActivity(), "提示", "电话客服服务时间：\n工作日10：00-12:00 14:00-19:00", "取消", "确认", true, false,
                    OnValueListener<Boolean> { ok ->
                        // 点击确定之后跳转拨打电话
                        if (ok) {
                            AppUtils.callPhone(requireContext(), AppUtils.getServicePhone())
                        }
                    })
                builder.asCustom(last)
                    .show()
            }
            else {
                checkService.getChatConsumption(targetId, "voiceCall")
                mediaType = 0
            }
        }

        // The activity's own video button only forwards to rl_video, so both share one handler.
        activity?.findViewById<View>(R.id.qy_chat_video)?.setOnClickListener {
            rl_video.performClick()
        }

        // The video entry checks the voiceCall cost and sets mediaType 0, the same as the voice
        // entry.
        rl_video.setOnClickListener {
            // 检查通话费用
            checkService.getChatConsumption(targetId, "voiceCall")
            mediaType = 0
        }
        // All video entries are hidden right after being wired. rl_video can still be reached
        // through performClick from the action type or the Ty bindings.
        rl_video.visibility = View.GONE
        activity?.findViewById<View>(R.id.qy_chat_video)?.visibility = View.GONE
        view.findViewById<View?>(idByName("ns_chat_video_action"))?.visibility = View.GONE

        // 修改用户备注名
        tv_nickname.setOnClickListener {
            // The remark dialog opens only while isClose is true; the result goes to the presenter
            // and comes back through onRemarksName.
            if (isClose) {
                val builder = PopupKit.Builder(requireActivity())
                builder.asCustom(InputPopup(requireActivity(), "设置备注名", "设置备注名",
                    OnValueListener<String> { name ->
                        presenter.setRemarksName(name, targetId)
                    })
                ).show()
            }
        }


        // 普通私聊
        if (targetId != AppUtils.getSystemUserId() &&
            targetId != TheConstants.AppKey.MATCHMAKER_ID
        ) {
            // This branch also covers customer service, because only the system user and the
            // matchmaker are excluded from it.
            rv_reply?.visibility = View.VISIBLE
            iv_quick_replay?.visibility = View.GONE
            ll_bottom_v.visibility = View.VISIBLE
            // The gift entry follows the login service's recharge-hidden setting.
            rl_gift.visibility = if (loginService.isRechargeHidden()) View.GONE else View.VISIBLE
            iv_image_service?.visibility = View.GONE
            input_panel_voice_toggle?.visibility = View.VISIBLE
            ll_bottom_v.visibility = View.VISIBLE
            // Order matters: syncTjSendImage reads rl_image and syncQiyuComposerShell reads
            // ll_bottom_v, both set just above.
            syncTjSendImage()
            syncQiyuComposerShell()
            bindMatchmakerEntry()

            // 自动回复内容
            rv_reply?.layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)
            rv_reply?.adapter = replyAdapter
            // Tells taps from drags by hand: a tap is a down and an up with less horizontal
            // movement than the system touch slop, and only a tap sends a quick reply.
            rv_reply?.addOnItemTouchListener(object : RecyclerView.SimpleOnItemTouchListener() {
                private var initialX = 0f
                private val touchSlop =
                    ViewConfiguration.get(context).scaledTouchSlop  // 获取最小滑动距离
                private var isClickable = true

                // A touch-down stops both the auto-scroll loop and any fling, so the item under
                // the finger stays put.
                override fun onInterceptTouchEvent(rv: RecyclerView, e: MotionEvent): Boolean {
                    when (e.action) {
                        MotionEvent.ACTION_DOWN -> {
                            // 记录初始触摸点并启用点击判断
                            initialX = e.x
                            isClickable = true
                            stopAutoScroll()
                            rv_reply?.stopScroll()
                        }

                        // Once the finger has moved further than touchSlop from the down point,
                        // the gesture counts as a drag and no reply is sent on release.
                        MotionEvent.ACTION_MOVE -> {
                            // 移动超过最小滑动距离则不再视为点击
                            if (Math.abs(e.x - initialX) > touchSlop) {
                                isClickable = false
                            }
                        }

                        // On a tap, the child under the finger is mapped back to a data index.
                        // Auto-scroll restarts one second after any release.
                        MotionEvent.ACTION_UP -> {
                            if (isClickable) {
                                // 触发点击事件
                                rv.findChildViewUnder(e.x, e.y)?.let { child ->
                                    try {
                                        val adapterPos = rv.getChildAdapterPosition(child)
                                        if (adapterPos != RecyclerView.NO_POSITION) {
                                            // The adapter may report positions past the data size
                                            // when looping, so the modulo wraps them. For example,
                                            // with 5 items position 12 gives index 2. An empty
                                            // list makes the modulo throw, and the catch around it
                                            // swallows that.
                                            val realPos = adapterPos % replyAdapter.data.size
                                            replyAdapter.data.getOrNull(realPos)?.let {
                                                handleQuickReplyClick(it)
                                            }
                                        }
                                    } catch (e: Exception) {
                                        // 忽略点击异常
                                    }
                                }
                            }
                            // 延迟恢复滚动
                            mHandler.postDelayed({ startAutoScroll() }, 1000)
                            // Returning true on release intercepts the gesture, so the children
                            // see a cancel instead of their own click. Down and move return false,
                            // so the strip can still be dragged by hand.
                            return true
                        }
                    }
                    // 抬起时消费事件，其余不拦截
                    return false
                }
            })

            replyAdapter.setNewData(AutoReplyItemEntity.defaultList)
            // Customer service in the Ty UI gets a fixed, non-looping list of four topics in place
            // of the default list.
            if (TheConstants.isTyUi() && targetId == AppUtils.getCustomerServiceId()) {
                replyAdapter.loopEnabled = false
                replyAdapter.setNewData(
                    listOf(
                        AutoReplyItemEntity("充值问题"),
                        AutoReplyItemEntity("账号问题"),
                        AutoReplyItemEntity("退款申请"),
                        AutoReplyItemEntity("其他问题")
                    )
                )
            }
            // The Ty UI skips the profile header in the message list.
            if (!TheConstants.isTyUi()) {
                addHeaderView(headerView)
            }
            // 底部与数据卡片布局参数
            val dp = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT
            )
            // One LayoutParams instance, 16dp on the sides and 10dp above and below, is given to
            // both the footer and the data card.
            dp.setMargins(
                DensityUtils.dp2px(16f),
                DensityUtils.dp2px(10f),
                DensityUtils.dp2px(16f),
                DensityUtils.dp2px(10f)
            )
            ll_footer.layoutParams = dp
            ll_data_card.layoutParams = dp
            // The album scrolls horizontally, inside the header.
            rv_album.layoutManager = TheLinearLayoutManager(requireContext()).apply {
                orientation = LinearLayoutManager.HORIZONTAL
            }
            rv_album.adapter = albumAdapter
            // The Qy header's home card also opens the peer's profile.
            headerView.findViewById<View?>(R.id.qy_card_home)?.setOnClickListener {
                routerService.routeToPath(
                    requireContext(),
                    "ui/personal/detail",
                    mapOf(Pair("targetId", targetId))
                )
            }
        } else {
            // Reached only for the system user and the matchmaker. Reply strip, voice toggle, gift
            // and video are hidden for both.
            rv_reply?.visibility = View.GONE
            iv_quick_replay?.visibility = View.GONE
            input_panel_voice_toggle?.visibility = View.GONE
            rl_gift.visibility = View.GONE
            rl_video.visibility = View.GONE
            // A welcome message from the matchmaker is inserted locally each time this view is
            // created; both success and error are ignored.
            if (targetId == TheConstants.AppKey.MATCHMAKER_ID) {
                iv_image_service?.visibility = View.GONE
                rl_image.visibility = View.GONE
                syncTjSendImage()
                val index = TextMessage.obtain("欢迎咨询专属红娘")
                IMCenter.getInstance().insertIncomingMessage(
                    Conversation.ConversationType.PRIVATE,
                    targetId,
                    TheConstants.AppKey.MATCHMAKER_ID,
                    CallKitUtils.getReceivedStatus(RongCallCommon.CallDisconnectedReason.NO_RESPONSE),
                    index,
                    System.currentTimeMillis(),
                    object : RongIMClient.ResultCallback<Message>() {
                        override fun onSuccess(message: Message?) {
                            // 插入欢迎语完成
                        }

                        override fun onError(errorCode: RongIMClient.ErrorCode?) {
                            // 插入欢迎语失败
                        }
                    }
                )
            } else if (targetId == AppUtils.getSystemUserId()) {
                //  小秘书
                iv_image_service?.visibility = View.VISIBLE
                rl_image.visibility = View.VISIBLE
                syncTjSendImage()

                // 查询最近2条消息来检查服务自动回复消息
                val conversationType = Conversation.ConversationType.PRIVATE
                // Reads the two newest local messages. The service auto-reply is inserted when
                // there are none, when the newest one's object name differs from
                // MJ:ServiceAutoReply, or when the query fails.
                RongIMClient.getInstance().getHistoryMessages(
                    conversationType,
                    targetId,
                    -1,  // oldestMessageId: -1表示从最新消息开始
                    2,   // 获取最近2条消息
                    object : RongIMClient.ResultCallback<List<Message>>() {
                        override fun onSuccess(messages: List<Message>?) {
                            try {
                                if (messages == null || messages.isEmpty()) {
                                    // 历史消息为空，插入欢迎消息
                                    imService.insertServiceAutoReplyMessage()
                                } else {
                                    // 检查最近的消息（最新消息是第一条）
                                    val latestMessage: Message? = messages[0]
                                    // A null newest message causes no insert; a newest message
                                    // that is already the auto-reply also causes none.
                                    if (latestMessage != null && latestMessage.objectName != "MJ:ServiceAutoReply") {
                                        // 最新消息不是服务自动回复消息，插入欢迎消息
                                        imService.insertServiceAutoReplyMessage()
                                    }
                                    // 如果最新消息已经是服务自动回复消息，则不插入，避免重复
                                }
                            } catch (e: Exception) {
                                // 忽略异常
                            }
                        }

                        override fun onError(errorCode: RongIMClient.ErrorCode?) {
                            // 查询失败时，插入欢迎消息
                            imService.insertServiceAutoReplyMessage()
                        }
                    }
                )
            }

            // 电话客服，如果电话号码为空，则隐藏整个模块
            if(AppUtils.getServicePhone().isNullOrEmpty()){
                // With no service phone configured, the whole bottom bar and the voice entry are
                // hidden for these two chats.
                ll_bottom_v.visibility = View.GONE
                rl_voice.visibility = View.GONE
            }else{
                ll_bottom_v.visibility = View.VISIBLE
                rl_voice.visibility = View.VISIBLE
            }
            syncQiyuComposerShell()
        }
        mHandler.postDelayed({
            // 取出传递的参数
            val actionType = getActionType()
            // Half a second after the view is set up, an action type of video or audio from the
            // arguments clicks the matching entry. Both checks run, so one type cannot block the
            // other.
            if (actionType == FindUserFragment.TYPE_VIDEO) {
                rl_video.performClick()
            }
            if(getActionType() == FindUserFragment.TYPE_AUDIO){
                rl_voice.performClick()
            }
        }, 500)

        // A remote recharge total of 500 or more shows the recharge tip; failures leave it as
        // inflated.
        iAppConfigSupport.getUserRechargeAmountRemote(object:IBaseCallback<Double>{
            override fun onSuccess(data: Double) {
                if(data >= 500){
                    tv_tip.visibility = View.VISIBLE
                } else{
                    tv_tip.visibility = View.GONE
                }
            }

            override fun onFailed(msg: String?) {
            }

        })

        //  获取视频接口
        presenter.freeVideo(targetId)
        // These run last so the skin-specific bindings override the visibility set above.
        bindNewskinPrivateConversationInput(view)
        bindNewskinOnlineServiceInput(view)
        bindXiyuComposer(view)
    }

    /**
     * In the Ty UI the chat card can be missing during onViewCreated, so each render calls this
     * again. Once the card is found, the early return stops the rule listener from being set
     * twice.
     */
    private fun bindTyFreeChatRuleCardIfNeeded() {
        if (!TheConstants.isTyUi() || ll_tj_free_chat_card != null) return
        val activity = activity ?: return
        val card = activity.findViewById<View?>(R.id.ll_tj_free_chat_card) ?: return
        ll_tj_free_chat_card = card
        tv_tj_free_chat_title = activity.findViewById(R.id.tv_tj_free_chat_title)
        tv_tj_free_chat_rule = activity.findViewById(R.id.tv_tj_free_chat_rule)
        tv_tj_free_chat_rule?.setOnClickListener {
            if (AppUtils.isFastClick()) return@setOnClickListener
            SPStaticUtils.put("is_show_coupon_tishi", false)
            routerService.routeToPath(context, "ui/coupon")
        }
    }

    /**
     * Only for customer service in the Ty UI. It hides every action entry, shows a six-topic strip
     * that does not loop, and rebuilds the input row with constraints so the text box sits below
     * the strip, next to a 42dp send button.
     */
    private fun bindNewskinOnlineServiceInput(view: View) {
        if (!TheConstants.isTyUi() || targetId != AppUtils.getCustomerServiceId()) return
        input_panel_voice_toggle?.visibility = View.GONE
        view.findViewById<View?>(idByName("ns_chat_gift_action"))?.visibility = View.GONE
        view.findViewById<View?>(idByName("ns_chat_video_action"))?.visibility = View.GONE
        iv_image_service?.visibility = View.GONE
        iv_quick_replay?.visibility = View.GONE
        rl_image.visibility = View.GONE
        rl_gift.visibility = View.GONE
        rl_voice.visibility = View.GONE
        rl_video.visibility = View.GONE
        ll_bottom_v.visibility = View.GONE
        rv_reply?.visibility = View.VISIBLE
        // startAutoScroll returns early for this conversation too, so the strip stays still.
        stopAutoScroll()
        (edit_btn?.parent as? View)?.setPadding(DensityUtils.dp2px(16f), DensityUtils.dp2px(11f), DensityUtils.dp2px(16f), DensityUtils.dp2px(22f))
        rv_reply?.let { rv ->
            rv.layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)
            rv.adapter = replyAdapter
            // Clicks are set on each child as it is attached, not through the touch listener. The
            // adapter position is used directly because looping is off, so no modulo is needed.
            rv.addOnChildAttachStateChangeListener(object : RecyclerView.OnChildAttachStateChangeListener {
                override fun onChildViewAttachedToWindow(child: View) {
                    child.setOnClickListener {
                        replyAdapter.data.getOrNull(rv.getChildAdapterPosition(child))?.let { handleQuickReplyClick(it) }
                    }
                }
                override fun onChildViewDetachedFromWindow(child: View) = Unit
            })
            replyAdapter.loopEnabled = false
            replyAdapter.setNewData(listOf("充值问题", "账号问题", "退款申请", "其他问题", "发送图片", "电话客服").map { AutoReplyItemEntity(it) })
            (rv.layoutParams as? ConstraintLayout.LayoutParams)?.let { params ->
                params.width = 0
                // A width of 0 with start and end tied to the parent makes the strip fill the
                // parent's width at a 28dp height.
                params.height = DensityUtils.dp2px(28f)
                params.startToStart = ConstraintLayout.LayoutParams.PARENT_ID
                params.endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
                params.topToTop = ConstraintLayout.LayoutParams.PARENT_ID
                rv.layoutParams = params
            }
        }
        // The add-or-send container becomes a 42dp square placed 10dp after the text box.
        val plusBtn = view.findViewById<View?>(R.id.input_panel_add_or_send)
        (plusBtn?.layoutParams as? ConstraintLayout.LayoutParams)?.let { params ->
            params.width = DensityUtils.dp2px(42f)
            params.height = DensityUtils.dp2px(42f)
            params.startToEnd = R.id.edit_btn
            params.endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
            params.marginStart = DensityUtils.dp2px(10f)
            plusBtn.layoutParams = params
        }
        edit_btn?.hint = "请输入您的问题..."
        val servicePanelBgId = resources.getIdentifier("ns_service_input_bg", "drawable", view.context.packageName)
        if (servicePanelBgId != 0) edit_btn?.setBackgroundResource(servicePanelBgId)
        val hiddenPlusBtn = view.findViewById<View?>(R.id.input_panel_add_btn)
        hiddenPlusBtn?.visibility = View.GONE
        val sendBtn = view.findViewById<Button?>(R.id.input_panel_send_btn)
        (edit_btn?.layoutParams as? ConstraintLayout.LayoutParams)?.let { params ->
            params.endToStart = R.id.input_panel_add_or_send
            // Clearing the top-to-top and bottom-to-bottom links first lets topToBottom put the
            // text box 10dp under the reply strip.
            params.topToTop = ConstraintLayout.LayoutParams.UNSET
            params.topToBottom = R.id.rv_reply
            params.bottomToBottom = ConstraintLayout.LayoutParams.UNSET
            params.topMargin = DensityUtils.dp2px(10f)
            params.height = DensityUtils.dp2px(42f)
            edit_btn?.layoutParams = params
        }
        view.findViewById<View?>(idByName("ns_chat_action_row"))?.visibility = View.GONE
        view.findViewById<View?>(R.id.input_panel_emoji_btn)?.visibility = View.GONE
        view.findViewById<View?>(idByName("ns_chat_send_idle"))?.visibility = View.GONE
        (plusBtn?.layoutParams as? ConstraintLayout.LayoutParams)?.let { params ->
            params.topToTop = R.id.edit_btn
            params.bottomToBottom = R.id.edit_btn
            plusBtn.layoutParams = params
        }
        // The send button becomes a 42dp image-only button: text, compound drawables, minimum
        // sizes and padding are all cleared.
        sendBtn?.let {
            val sendDrawableId = resources.getIdentifier("ns_chat_send_button", "drawable", view.context.packageName)
            if (sendDrawableId != 0) it.setBackgroundResource(sendDrawableId)
            it.setCompoundDrawables(null, null, null, null)
            it.text = ""
            it.layoutParams = it.layoutParams.apply {
                width = DensityUtils.dp2px(42f)
                height = DensityUtils.dp2px(42f)
            }
            it.minWidth = 0
            it.minHeight = 0
            it.setPadding(0, 0, 0, 0)
            it.visibility = View.VISIBLE
        }
        // The kit may reset these views while laying out, so each layout pass restores them. Each
        // write happens only when the value differs.
        view.viewTreeObserver.addOnGlobalLayoutListener {
            if (rv_reply?.visibility != View.VISIBLE) rv_reply?.visibility = View.VISIBLE
            if (sendBtn?.visibility != View.VISIBLE) sendBtn?.visibility = View.VISIBLE
            if (hiddenPlusBtn?.visibility != View.GONE) hiddenPlusBtn?.visibility = View.GONE
        }
    }

    /**
     * A 1000ms debounce drops repeated taps. For Ty customer service, a topic fills the input box,
     * "发送图片" opens the picker and "电话客服" goes to the voice entry. Everywhere else the topic text
     * is sent at once as a chat message.
     */
    private fun handleQuickReplyClick(item: AutoReplyItemEntity) {
        if (AppUtils.isFastClick(1000)) return
        if (TheConstants.isTyUi() && targetId == AppUtils.getCustomerServiceId()) {
            if (item.content == "发送图片") {
                selectImage()
            } else if (item.content == "电话客服") {
                val servicePhone = AppUtils.getServicePhone()
                if (servicePhone.isNullOrBlank()) {
                    toast("暂未配置客服电话")
                } else {
                    // rl_voice shows the service-phone dialog for customer service, so this reuses
                    // that flow.
                    rl_voice.performClick()
                }
            } else {
                edit_btn?.setText(item.content)
                edit_btn?.setSelection(item.content.length)
                edit_btn?.requestFocus()
            }
            return
        }
        imService.sendMessage(targetId, item.content, MessageResourceType.TYPE_FROM_CHAT)
    }

    /**
     * Only for ordinary peers in the Ty UI: the kit's input container is shown, the old bottom bar
     * is hidden, and the new-skin action ids forward to the hidden rl_* handlers.
     */
    private fun bindNewskinPrivateConversationInput(view: View) {
        if (!TheConstants.isTyUi() || targetId == AppUtils.getSystemUserId() ||
            targetId == TheConstants.AppKey.MATCHMAKER_ID || targetId == AppUtils.getCustomerServiceId()
        ) return
        ll_bottom_v.visibility = View.GONE
        view.findViewById<View?>(R.id.rc_ext_input_container)?.visibility = View.VISIBLE
        // The same visibility is applied again after the first layout pass; isAdded stops that
        // from running on a detached fragment.
        view.post {
            if (!isAdded) return@post
            ll_bottom_v.visibility = View.GONE
            view.findViewById<View?>(R.id.rc_ext_input_container)?.visibility = View.VISIBLE
        }
        rv_reply?.visibility = View.GONE
        // Ids are looked up by name, so missing views are skipped. Each new button clicks an old
        // entry, so the gift, call and image logic lives in one place; the add button also opens
        // the image picker.
        view.findViewById<View?>(idByName("ns_chat_gift_action"))?.setOnClickListener { rl_gift.performClick() }
        view.findViewById<View?>(idByName("ns_chat_video_action"))?.setOnClickListener { rl_video.performClick() }
        view.findViewById<View?>(idByName("ns_chat_call_action"))?.setOnClickListener { rl_voice.performClick() }
        view.findViewById<View?>(idByName("ns_chat_image_action"))?.setOnClickListener { rl_image.performClick() }
        view.findViewById<View?>(R.id.input_panel_add_btn)?.setOnClickListener { rl_image.performClick() }
        val emojiBtn = view.findViewById<View?>(R.id.input_panel_emoji_btn)
        view.viewTreeObserver.addOnGlobalLayoutListener {
            if (emojiBtn != null && emojiBtn.visibility != View.VISIBLE) emojiBtn.visibility = View.VISIBLE
            if (ll_bottom_v.visibility != View.GONE) ll_bottom_v.visibility = View.GONE
        }
    }

    /**
     * Xy UI only, and only when both the tile panel and its plus button exist. The plus button
     * opens or closes the tiles; opening first clears focus and hides the soft keyboard so the two
     * don't overlap.
     */
    private fun bindXiyuComposer(view: View) {
        if (!TheConstants.isXyUi()) return
        val tiles = view.findViewById<View?>(idByName("ll_xy_c_tiles")) ?: return
        val plus = view.findViewById<View?>(idByName("iv_xy_c_plus")) ?: return
        val sendBtn = view.findViewById<View?>(R.id.input_panel_send_btn)
        val plusBtn = view.findViewById<View?>(R.id.input_panel_add_btn)
        plus.setOnClickListener {
            if (tiles.visibility == View.VISIBLE) {
                tiles.visibility = View.GONE
            } else {
                edit_btn?.let {
                    it.clearFocus()
                    (it.context.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager)?.hideSoftInputFromWindow(it.windowToken, 0)
                }
                tiles.visibility = View.VISIBLE
            }
        }
        view.viewTreeObserver.addOnGlobalLayoutListener {
            if (plusBtn != null && plusBtn.visibility != View.GONE) plusBtn.visibility = View.GONE
            // 底栏是否还有可见的功能按钮
            val panelOpen = rl_image.visibility == View.VISIBLE || rl_gift.visibility == View.VISIBLE ||
                rl_voice.visibility == View.VISIBLE || rl_video.visibility == View.VISIBLE
            // The plus shows only when at least one rl_* entry is visible and the send button is
            // hidden. For example, typing text shows send, so plus hides; with every entry gone
            // the tiles are closed as well.
            val shouldShowPlus = if (!panelOpen || sendBtn?.visibility == View.VISIBLE) View.GONE else View.VISIBLE
            if (plus.visibility != shouldShowPlus) plus.visibility = shouldShowPlus
            if (!panelOpen && tiles.visibility != View.GONE) tiles.visibility = View.GONE
        }
    }

    /**
     * Ty UI and free-card scene only. Runs inside onViewCreated, where view is already set.
     */
    private fun bindMatchmakerEntry() {
        if (!TheConstants.isTyUi() || !isTjFreeCardScene()) return
        view?.findViewById<View?>(R.id.qy_unlock_wechat_wrap)?.visibility = View.VISIBLE
        view?.findViewById<View?>(R.id.qy_unlock_wechat)?.setOnClickListener {
            if (AppUtils.isFastClick()) return@setOnClickListener
            Router.getInstance().build("/Common/MatchmakerService").navigation()
        }
    }

    /** 按底栏是否展开切换 Qy UI 输入区背景与底部留白 */
    private fun syncQiyuComposerShell() {
        // For example, at density 3 a hidden bottom bar gives the shell 60px of bottom padding and
        // its parent 48px; with the bar visible both become 0.
        if (!TheConstants.isQyUi()) return
        val shell = view?.findViewById<View?>(R.id.qy_composer_shell) ?: return
        val density = shell.resources.displayMetrics.density
        val hideQuickReply = ll_bottom_v.visibility != View.VISIBLE
        shell.setBackgroundResource(if (hideQuickReply) R.drawable.qy_chat_composer_full else R.drawable.qy_chat_composer_top)
        shell.setPadding(
            shell.paddingLeft,
            shell.paddingTop,
            shell.paddingRight,
            if (hideQuickReply) (20 * density).toInt() else 0
        )
        (shell.parent as? View)?.let { parent ->
            parent.setPadding(
                parent.paddingLeft,
                parent.paddingTop,
                parent.paddingRight,
                if (hideQuickReply) (16 * density).toInt() else 0
            )
        }
    }

    /** 发送图片按钮与图片入口保持一致 */
    private fun syncTjSendImage() {
        // Call this after any change to rl_image, since nothing else keeps the two in line.
        iv_tj_send_image?.visibility = if (rl_image.visibility == View.VISIBLE) View.VISIBLE else View.GONE
    }

    /**
     * Does nothing for Ty customer service or while a loop is already running. Otherwise it builds
     * a fresh runnable and posts it right away.
     */
    fun startAutoScroll() {
        if (TheConstants.isTyUi() && targetId == AppUtils.getCustomerServiceId()) return
        if (isAutoScrolling) return
        isAutoScrolling = true
        initScrollRunnable()
        scrollRunnable?.let {
            mHandler.post(it)
        }
    }

    private var scrollRunnable: Runnable? = null
    private fun initScrollRunnable() {
        // Each tick scrolls only when the list is idle and not in layout, but it posts itself
        // again every 20ms either way. The loop ends only when stopAutoScroll removes it, or when
        // rv_reply is null and nothing is posted again.
        scrollRunnable = object : Runnable {
            override fun run() {
                rv_reply?.let { rv ->
                    if (isAutoScrolling &&
                        !rv.isComputingLayout &&
                        rv.scrollState == RecyclerView.SCROLL_STATE_IDLE
                    ) {
                        rv.smoothScrollBy(scrollDistance, 0)
                    }
                    // 保证循环持续运行
                    mHandler.postDelayed(this, scrollInterval)
                }
            }
        }
    }

    /**
     * Clearing the flag first means a tick that has already been taken off the queue skips its
     * scroll.
     */
    fun stopAutoScroll() {
        isAutoScrolling = false
        scrollRunnable?.let {
            mHandler.removeCallbacks(it)
        }
    }

    private fun cancelTjReleaseRefresh() {
        tjReleaseRefreshTask?.let { mHandler.removeCallbacks(it) }
        tjReleaseRefreshTask = null
    }

    /** 这些马甲包不展示免费聊天卡片 */
    private fun isTjFreeChatCardsHidden(): Boolean {
        // True when the current vest code is one of the values in the companion set.
        return TJ_FREE_CHAT_CARDS_HIDDEN_VESTS.contains(TheConstants.VEST)
    }

    /** 刷新消息卡与文字消费信息 */
    private fun reloadTjFreeChatData(scheduleReleaseCheck: Boolean) {
        // Guards in order: some card view exists, the vest does not hide the cards, the fragment
        // is attached, and the scene applies. Only then are cards and text cost requested again.
        if (ll_tj_free_chat_card == null && ll_tj_free_chance_card == null) return
        if (isTjFreeChatCardsHidden()) return
        if (!isAdded) return
        if (!isTjFreeCardScene()) return
        presenter.getMessageCards()
        presenter.checkConsumption(targetId, "text")
        if (scheduleReleaseCheck) scheduleTjReleaseRefresh()
    }

    /** 根据消息卡与免费次数展示底部卡片 */
    private fun renderTjFreeChatCards() {
        // Tries the Ty card lookup first, since the card may have appeared in the activity after
        // onViewCreated.
        bindTyFreeChatRuleCardIfNeeded()
        val chatCard = ll_tj_free_chat_card
        val chanceCard = ll_tj_free_chance_card
        if (chatCard == null && chanceCard == null) return
        if (isTjFreeChatCardsHidden()) {
            chatCard?.visibility = View.GONE
            chanceCard?.visibility = View.GONE
            return
        }
        val isPayer = TheConstants.CHAT_ROLE.isPayer(loginService.sex) && targetId != AppUtils.getSystemUserId()
        val total = tjFreeMessageTotal
        // tjFreeMessageTotal starts at -1, so both cards stay hidden until the first
        // onMessageCards reports a positive total.
        val hasFreeMessages = isPayer && total > 0
        // The chat card is never shown in the Xy or Ty UI, but its title text is still updated.
        val showChatCard = !TheConstants.isXyUi() && !TheConstants.isTyUi()
        chatCard?.visibility = if (hasFreeMessages && showChatCard) View.VISIBLE else View.GONE
        if (hasFreeMessages) {
            tv_tj_free_chat_title?.text = "免费聊天 $total 次"
        }
        // Both values become -1 until onCheckCost stores a cost, which keeps the chance card
        // hidden.
        val used = cost?.freeMessageUsed ?: -1
        val limit = cost?.freeMessageLimit ?: -1
        // For example, 3 used of 5 shows "3/5" and a progress of 3 out of 5. With 7 used of 5 the
        // count is capped at 5/5, and reaching the limit triggers the retention check.
        val showChance = hasFreeMessages && used >= 0 && limit > 0
        val showChanceCard = !TheConstants.isXyUi()
        chanceCard?.visibility = if (showChance && showChanceCard) View.VISIBLE else View.GONE
        if (showChance) {
            val shown = used.coerceAtMost(limit)
            if (TheConstants.isTyUi()) {
                tv_tj_free_chance_title?.text = "新用户免费聊天机会  $shown/$limit"
                tv_tj_free_chance_hint?.text = "同一女生最多 $limit 次 ›"
            } else {
                tv_tj_free_chance_title?.text = "与她的免费聊天机会  $shown/$limit"
                tv_tj_free_chance_hint?.text = "同一女生最多 $limit 次"
            }
            pb_tj_free_chance?.let {
                it.max = limit
                it.progress = shown
            }
            if (used >= limit) maybeShowXyRetentionPackage()
        }
    }

    /**
     * Ignores sends to other conversations. The 800ms wait gives the server time to count the sent
     * message before cards are reloaded and a release refresh is scheduled.
     */
    private fun onTjMessageSent(message: Message?) {
        if (message?.targetId != targetId) return
        mHandler.postDelayed({ reloadTjFreeChatData(true) }, TJ_SEND_LAG_MS)
    }

    /**
     * "null" is what onCreateView's toString gives when the argument is missing. Without force, a
     * list that already holds messages is left as it is.
     */
    private fun reloadConversationMessages(force: Boolean) {
        if (targetId.isBlank() || targetId == "null") return
        if (!force && !mMessageViewModel.uiMessageLiveData.value.isNullOrEmpty()) return
        mMessageViewModel.bindConversation(
            ConversationIdentifier.obtain(Conversation.ConversationType.PRIVATE, targetId, ""),
            arguments ?: Bundle()
        )
    }

    /**
     * 回复窗口 + [TJ_RELEASE_BUFFER_MS] 后再刷新一次
     */
    private fun scheduleTjReleaseRefresh() {
        // Only one refresh is ever pending. It fires after 1200s × 1000 + 3000 = 1,203,000ms,
        // about 20 minutes and 3 seconds after scheduling.
        cancelTjReleaseRefresh()
        Runnable {
            // The field is cleared before the reload, so a later cancel does not remove a task
            // that has already run.
            tjReleaseRefreshTask = null
            reloadTjFreeChatData(false)
        }.also { task ->
            tjReleaseRefreshTask = task
            mHandler.postDelayed(task, tjReplyWindowMs() + TJ_RELEASE_BUFFER_MS)
        }
    }

    /**
     * Only send events whose event code is 1 lead to a card refresh; every other message event is
     * ignored.
     */
    private val tjMessageEventListener = object : MessageEventListener {
        override fun onSendMessage(event: SendEvent?) {
            if (event?.event == 1) onTjMessageSent(event.message)
        }

        override fun onSendMediaMessage(event: SendMediaEvent?) {
            if (event?.event == 1) onTjMessageSent(event.message)
        }

        override fun onDeleteMessage(event: DeleteEvent?) {}
        override fun onInsertMessage(event: InsertEvent?) {}
        override fun onClearMessages(event: ClearEvent?) {}
        override fun onRefreshEvent(event: RefreshEvent?) {}
        override fun onDownloadMessage(event: DownloadEvent?) {}
        override fun onRecallEvent(event: RecallEvent?) {}
    }

    /**
     * A private message received from this peer cancels the pending release refresh and reloads
     * the cards 800ms later. It returns false in every case.
     */
    private val tjIncomingMessageListener = object : RongIMClient.OnReceiveMessageWrapperListener() {
        override fun onReceived(
            message: Message?,
            left: Int,
            hasPackage: Boolean,
            offline: Boolean
        ): Boolean {
            if (message?.conversationType == Conversation.ConversationType.PRIVATE &&
                message.targetId == targetId &&
                message.messageDirection == Message.MessageDirection.RECEIVE
            ) {
                mHandler.postDelayed({
                    cancelTjReleaseRefresh()
                    reloadTjFreeChatData(false)
                }, TJ_SETTLE_LAG_MS)
            }
            return false
        }
    }

    /** 男用户与普通用户的私聊 */
    private fun isTjFreeCardScene(): Boolean {
        // True only when sex is 1 and the peer is not the system user, the matchmaker or customer
        // service.
        return loginService.sex == 1 &&
            targetId != AppUtils.getSystemUserId() &&
            targetId != TheConstants.AppKey.MATCHMAKER_ID &&
            targetId != AppUtils.getCustomerServiceId()
    }

    /** 免费次数用完后，每天最多弹一次大礼包 */
    private fun maybeShowXyRetentionPackage() {
        // Xy UI only, once per fragment, and once per day for each user through a key made of the
        // user id, an underscore and today's date as yyyyMMdd. The flag is set before the request
        // so repeated renders can't start it twice, and a failure resets it so it can be tried
        // again.
        if (!TheConstants.isXyUi() || xyRetentionChecked || !isAdded) return
        if (!isTjFreeCardScene()) return
        val sp = SPUtils.getInstance("xy_retention_package")
        val retentionKey = "${loginService.userId}_${SimpleDateFormat("yyyyMMdd", Locale.CHINA).format(Date())}"
        if (sp.getBoolean(retentionKey, false)) return
        xyRetentionChecked = true
        iAppConfigSupport.getGoodsListFromRemote(object : IBaseCallback<List<DiamondGoodsBean>?> {
            override fun onSuccess(data: List<DiamondGoodsBean>?) {
                if (!isAdded) return
                if (iAppConfigSupport.goodsList?.any { it.only_once } != true) return
                // Clearing the whole preference file drops the keys of earlier days, so only
                // today's key remains.
                sp.clear()
                sp.put(retentionKey, true)
                iPopSupport.showBigPackageDialog(true)
            }

            override fun onFailed(msg: String?) {
                xyRetentionChecked = false
            }
        }, null)
    }

    /** 回复窗口时长（毫秒） */
    private fun tjReplyWindowMs(): Long = TJ_REPLY_WINDOW_SEC * 1000L

    /**
     * Stays true after a successful check even when no one-time package exists, so the check does
     * not repeat in this fragment.
     */
    private var xyRetentionChecked = false

    /**
     * Refreshing here means emptying the current message list in place.
     */
    override fun notificationRefreshFragment() {
        resumeIntent()
    }


    /**
     * Needs a loaded client. The unauthenticated notice is inserted once for each targetId and
     * client id pair, tracked by a preference flag.
     */
    override fun onHistoryMessagesResponse() {
        val client = client ?: return
        if (!SPStaticUtils.getBoolean(targetId + client.id)) {
            imService.insertNullAuthenticationMessages(targetId)
            SPStaticUtils.put(targetId + client.id, true)
        }
    }

    /**
     * Clears the list held in the LiveData in place; no new value is posted.
     */
    private fun resumeIntent(){
        if(mMessageViewModel.uiMessageLiveData.value !=null){
            mMessageViewModel.uiMessageLiveData.value!!.clear()
        }
    }

    /**
     * Inserts the authentication messages and stores "Y" under the user id joined with targetId.
     */
    private fun saveFirstState() {
        imService.insertAuthenticationMessages(targetId)
        SPStaticUtils.put("${loginService.userId}$targetId", "Y")
    }

    /**
     * loading is built in onCreate and the non-null assertion depends on that.
     */
    private fun hideLoading() {
        loading!!.dismiss()
    }

    private fun showLoading() {
        loading!!.show()
    }

    /**
     * Returns 0 for an unknown name; callers pass it to findViewById and treat a null result as
     * absent.
     */
    private fun idByName(name: String): Int {
        return resources.getIdentifier(name, "id", requireContext().packageName)
    }

    /**
     * Injection must run first, because presenter.onCreate and every later use of a service depend
     * on the injected fields.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // 依赖注入
        ComponentUtils.inject(this, context)
        presenter.onCreate(this)
        // 取出传递的参数
        val arguments = arguments
        // Without arguments targetId keeps its empty default, which onCreateView then replaces.
        if (arguments != null) {
            targetId = arguments.getString("targetId") ?: ""
        }

        // 加载弹窗
        loading = PopupKit.Builder(requireContext())
            .hasShadowBg(false)
            .hasStatusBar(false)
            .autoDismiss(false)
            .asLoading("加载中..")


        logger.info("onCreate")
    }

    /**
     * Sets targetId again from the arguments; toString turns a missing value into the string
     * "null".
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        logger.info("onCreateView")
        val view = super.onCreateView(inflater, container, savedInstanceState)
        // 取出传递的参数
        val arguments = arguments
        targetId = arguments?.getString("targetId").toString()
        return view
    }

    /**
     * Cancels the release refresh, clears every posted task, removes both IM listeners and resets
     * the flag, so a new instance can register them again.
     */
    override fun onDestroy() {
        super.onDestroy()
        cancelTjReleaseRefresh()
        mHandler.removeCallbacksAndMessages(null)
        IMCenter.getInstance().removeMessageEventListener(tjMessageEventListener)
        IMCenter.getInstance().removeOnReceiveMessageListener(tjIncomingMessageListener)
        tjListenersRegistered = false
        presenter.onDestroy(this)
    }

    /**
     * Stops the scroll loop while hidden; onResume restarts it.
     */
    override fun onPause() {
        super.onPause()
        stopAutoScroll()
    }

    override fun onHarass(data: Boolean?) {
    }

    // 消息卡数量回调
    override fun onMessageCards(cardCount: Int, totalMessages: Int) {
        // The old total is kept before the overwrite so a drop from positive to zero or less, such
        // as 2 to 0, runs the retention check.
        val previous = tjFreeMessageTotal
        tjFreeMessageTotal = totalMessages
        renderTjFreeChatCards()
        if (previous > 0 && totalMessages <= 0) maybeShowXyRetentionPackage()
        // Without the tip views, only the free-chat cards above are updated.
        val card = ll_free_card_tip ?: return
        val tip = tv_free_card_tip ?: return
        // 免费消息卡提示
        if (cardCount > 0 && totalMessages > 0) {
            tip.text = "您当前有 $cardCount 张消息卡，有效期内可免费发送 $totalMessages 条消息"
            card.visibility = View.VISIBLE
        } else {
            card.visibility = View.GONE
        }
    }

    /**
     * Keeps the next peer only when it is not empty and not the system user; a rejected id leaves
     * the earlier one in place.
     */
    override fun onNextImAct(targetId: String) {
        if (targetId != AppUtils.getSystemUserId() && targetId.isNotEmpty()) {
            nextTargetId = targetId
        }
    }

    /**
     * Does nothing until onNextImAct has stored a peer.
     */
    override fun onNextImActView() {
        if (nextTargetId.isNotEmpty()) {
            imService.startConversation(requireActivity(), nextTargetId)
        }
    }

    /**
     * Only a true result with a non-empty name replaces the shown nickname.
     */
    override fun onRemarksName(data: Boolean?, nickname: String?) {
        if (data == true && !nickname.isNullOrEmpty()) {
            tv_nickname.text = nickname
        }
    }

    /**
     * Supplies this module's list adapter to the kit in place of its default one.
     */
    override fun onResolveAdapter(): MessageListAdapter {
        return RCMessageListAdapter(this)
    }

    override fun onPayPopupShown(payEventEntity: PayEventEntity) {
        mRongExtensionViewModel.exitMoreInputMode(context)
    }

    /**
     * Joins the label with the float as text, for example 12.5 becomes "亲密度12.5".
     */
    fun setupIntimacy(value: Float){
        tv_intimacy.text = "亲密度" + value
    }

    fun updateUserInfo() {
        presenter.getClient(targetId)
    }

    /**
     * Safe to call before onViewCreated; it does nothing until rl_voice is bound.
     */
    fun performVoiceCall() {
        if (::rl_voice.isInitialized) {
            rl_voice.performClick()
        }
    }

    /**
     * Requires a loaded client: the stored like flag is updated and all three like views are set
     * from it.
     */
    override fun onLikeResponse(isLike: Boolean) {
        client?.is_my_like = isLike
        cl_like.isSelected = client!!.is_my_like
        iv_like.isSelected = client!!.is_my_like
        tv_like.text = if(client!!.is_my_like) "已喜欢" else "喜欢"
    }

    override fun onGiftListNumber(list: List<String>) {
        giftListNumber.clear()
        giftListNumber.addAll(list)
    }

    /*
    *  图片更新
    * */
    override fun onCoverUpdate(coverList: List<CoverEntity>) {
        if (coverList.isNotEmpty()) {
            rv_album.visibility = View.VISIBLE
            albumBean.clear()
            albumBean.addAll(coverList)
            albumAdapter.notifyDataSetChanged()
        }
    }

    override fun onTipsResponse(data: MutableList<AdsEntity>) {
        if (data.isEmpty()) return
        advertListInfoList.clear()
        advertListInfoList.addAll(data)
        val stringOfAdvert = mutableListOf<String?>()
        for (element in data) {
            stringOfAdvert.add(element.title)
        }
    }

    /**
     * The chosen count comes back as a string and is converted with toInt before the presenter
     * sends the gift.
     */
    override fun onGiftCall(bean: ChatGiftEntity) {
        // 发送礼物信息
        PopupKit.Builder(context)
            .asCustom(
                ChatGiftPopup(
                    requireContext(),
                    bean.giftImage,
                    bean.giftName,
                    bean.diamondCount,
                    giftListNumber,
                    OnValueListener<String> {
                        // 发送礼品，消息
                        presenter.sendGift(targetId, it.toInt(), bean)
                    })
            ).show()
    }

    /*
    发送礼品的回调
     */
    override fun onGiftSendResponse(success: Boolean, count: Int, chatGiftEntity: ChatGiftEntity) {
        // 本地弹窗礼品信息
        if (success) {
            // Only a successful send shows the local gift popup, built from the sent gift and
            // count with the other fields left empty or zero.
            requireContext()
            GiftEntity(
                chatGiftEntity.giftId,
                0,
                chatGiftEntity.giftName,
                chatGiftEntity.giftImage,
                chatGiftEntity.giftAe,
                count,
                "",
                false,
                "",
                "",
                0
            ).let {
                PopupKit.Builder(context)
                    .asCustom(
                        GiftDisplayPopup(requireContext(), it, OnValueListener<Boolean> { })
                    )
                    .show()
            }
        }
    }

    /**
     * Shows the message if there is one, then opens the first-purchase package dialog when any
     * goods item is marked only_once, and the pay popup otherwise or when the goods request fails.
     */
    override fun onBalanceNotEnough(message: String) {
        if (message.isNotBlank()) {
            toast(message)
        }
        // 有首充礼包时弹礼包，否则弹充值
        iAppConfigSupport.getGoodsListFromRemote(object : IBaseCallback<List<DiamondGoodsBean>?> {
            override fun onSuccess(data: List<DiamondGoodsBean>?) {
                if (iAppConfigSupport.goodsList?.firstOrNull { it.only_once } != null) {
                    iPopSupport.showBigPackageDialog(true)
                } else {
                    showPayPopup("2", "INSUFFICIENT_BALANCE")
                }
            }

            override fun onFailed(msg: String?) {
                showPayPopup("2", "INSUFFICIENT_BALANCE")
            }
        }, null)
    }

    /**
     * Anchored on the last tracked activity; with none, nothing is shown.
     */
    private fun showPayPopup(type: String = "", msg: String = "") {
        val lastActivity = ActivityCollector.lastActivity ?: return
        PopupKit.Builder(lastActivity)
            .asCustom(PayPopup(type, msg, requireContext()))
            .show()
    }


    /**
     * Hides the loading popup before the null check, so it closes even when no profile comes back.
     */
    override fun onClientResponse(success: Boolean, message: String, response: ClientEntity?) {
        hideLoading()

        response ?: return
        //  对方用户信息
        client = response

        tv_nickname.text = client!!.noteOrNickname

        // 设置用户相关信息
        var descriptionText = client!!.age.toString() + "岁"
        // Marital status is added only in the Tj UI and only after a height. For example, age 25,
        // height "170cm", status 0 and occupation "teacher" give "25岁 | 170cm 单身 | teacher".
        if(!client!!.height.isNullOrEmpty()){
            descriptionText += " | ${client!!.height}"
            if (TheConstants.isTjUi()) {
                when (client!!.marital_status) {
                    0 -> descriptionText += " 单身"
                    2 -> descriptionText += " 离异"
                    3 -> descriptionText += " 单亲"
                }
            }
        }

        if(!client!!.occupation.isNullOrEmpty()){
            descriptionText += " | ${client!!.occupation}"
        }

        // The text always starts with the age, so this check is always true here.
        if(descriptionText.isNotEmpty()){
            tv_description.text = descriptionText
        }

        // Xy UI 卡片：年龄 · 身高 · 职业、真人认证标识、匹配度
        if (TheConstants.isXyUi()) {
            // The Xy UI replaces that text with the non-empty parts joined by " · ", for example
            // "25岁 · 170cm · teacher".
            val cardParts = mutableListOf<CharSequence>("${client!!.age}岁")
            client!!.height?.let { if (it.isNotEmpty()) cardParts.add(it) }
            client!!.occupation?.let { if (it.isNotEmpty()) cardParts.add(it) }
            tv_description.text = cardParts.joinToString(" · ")
            ll_data_card.findViewById<View?>(idByName("fl_xy_c_auth_ribbon"))?.visibility =
                if (client!!.real_people) View.VISIBLE else View.GONE
            ll_data_card.findViewById<TextView?>(idByName("tv_xy_c_match"))
                ?.text = "你们的匹配度为${xyMatchPercent(loginService.userId, targetId)}%"
            if (!client!!.noteOrNickname.isNullOrEmpty()) {
                edit_btn?.hint = "给${client!!.noteOrNickname}发消息"
            }
        }

        // 设置喜欢
        cl_like.isSelected = client!!.is_my_like
        iv_like.isSelected = client!!.is_my_like
        tv_like.text = if(client!!.is_my_like) "已喜欢" else "喜欢"

        // 头像
        ImageLoader.getInstance().loadImage(requireActivity(), client!!.avatar ?: "", iv_avatar)

        client!!.real_people
        // The verified badge is always hidden, whatever real_people holds.
        itv_auth.visibility = View.GONE

        // 加载历史会话信息
        imService.getHistoryMessages(targetId, 1)
    }


    /**
     * A null cost is ignored. Otherwise it is stored, shared with checkService under the text
     * type, and the free cards are redrawn.
     */
    override fun onCheckCost(success: Boolean, message: String, data: FemaleCostEntity?) {
        // 成本赋值
        if (data == null)return
        cost = data
        checkService.updateCost(targetId, "text",  data)
        renderTjFreeChatCards()

        val shouldShowCostTips = data.shouldShowCostTips()
        if (!shouldShowCostTips) {
            tv_cost_tishi.visibility = View.GONE
        } else if (data.minIntimacy > 0) {
            // Cost tips appear only for sex 1, non-system peers and a high-quality own profile;
            // the text mentions intimacy only when minIntimacy is positive.
            if (loginService.sex == 1 && targetId != AppUtils.getSystemUserId() && loginService.client!!.is_high_quality) {
                tv_cost_tishi.visibility = View.VISIBLE
                tv_cost_tishi.text = "对方设置了每条消息花费" + data.minChatCost + "金币，\n亲密度满" + data.minIntimacy + "后，互相关注免费。"
            }
        } else {
            if (loginService.sex == 1 && targetId != AppUtils.getSystemUserId() && loginService.client!!.is_high_quality) {
                tv_cost_tishi.visibility = View.VISIBLE
                tv_cost_tishi.text = "对方设置了每条消息花费" + data.minChatCost + "金币"
            }
        }
        // 封禁弹窗只弹一次
        if (block == 0){
            if (loginService.sex == 1 && targetId != AppUtils.getSystemUserId() && data.isblock) {
                getDoubledata()
                block = 1
            }
        }
    }

    /**
     * Only a ConversationActivity host supplies the bonus data; any other host is skipped.
     */
    fun getRechargeBonus() {
        val activity = activity
        if (activity is ConversationActivity) {
            activity.getRechargeBonus()
        }
    }

    /**
     * In the Tj, Qy and Ty UIs the input hint is never changed; elsewhere it depends on whether
     * the user has recharged.
     */
    fun dealRechargeBonus(rechargeBonusEntity: RechargeBonusEntity?){
        rechargeBonusEntity ?: return
        // 这几种 UI 不修改输入框提示
        if(TheConstants.isTjUi()||TheConstants.isQyUi()||TheConstants.isTyUi()){
            return
        }

        if(rechargeBonusEntity.hasRecharged){
            edit_btn?.hint = "请输入内容"
        } else{
            edit_btn?.hint = "您还有免费视频卡未使用"
        }
    }


    // 对方被封禁时弹窗提示，点击后退出会话
    fun getDoubledata() {

        // The dialog cannot be cancelled, so its button, which closes it and goes back, is the
        // only way out.
        val dialog = Dialog(context!!, R.style.MyDialog)
        val inflate = LayoutInflater.from(context).inflate(R.layout.feng_jin_feng, null)
        dialog.setContentView(inflate)
        inflate.findViewById<LinearLayout>(R.id.linear_renzheng).setOnClickListener {
            dialog.dismiss()
            requireActivity().onBackPressed()
        }
        dialog.window!!.setFlags(
            WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS,
            WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS
        )
        dialog.window!!.setFlags(
            WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION,
            WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION
        )

        dialog.setCancelable(false)
        val dialogWindow = dialog.window
        if (dialogWindow != null) {
            dialogWindow.setGravity(Gravity.CENTER)
            dialogWindow.decorView.setPadding(0, 0, 0, 0)
            val lp = dialogWindow.attributes
            // A fixed 288 by 317dp window, centered and without decor padding.
            lp.width = DensityUtils.dp2px(context, 288f)
            lp.height = DensityUtils.dp2px(context, 317f)
            dialogWindow.attributes = lp
            dialogWindow.setWindowAnimations(R.style.popwin_anim_style)
        }

        dialog.show()
    }

    /**
     * Shows the free-video tip and hides the star icon when open, and the other way round when
     * closed.
     */
    override fun onFreeVideoTips(open: Boolean) {
        // 免费视频提示
        tvFreeVideo.visibility = if (open) View.VISIBLE else View.GONE
        iv_tj_star_video?.visibility = if (open) View.GONE else View.VISIBLE
    }

    /**
     * Does nothing when the view is gone; both views are looked up on each call.
     */
    override fun onFreeVoiceTips(open: Boolean) {
        val root = view ?: return
        val freeVoiceView = root.findViewById<View?>(R.id.tv_free_voice)
        freeVoiceView?.visibility = if (open) View.VISIBLE else View.GONE
        root.findViewById<View?>(R.id.iv_tj_star_voice)?.visibility = if (open) View.GONE else View.VISIBLE
    }

    /** 可修改备注名时在昵称后显示编辑图标。 */
    private fun updateNicknameEditIcon() {
        // Sets bounds from the drawable's own size, which setCompoundDrawables needs to draw it.
        tv_nickname.setCompoundDrawables(
            null,
            null,
            if (isClose) {
                ContextCompat.getDrawable(tv_nickname.context, R.mipmap.ic_edit_remark)?.apply {
                    setBounds(0, 0, intrinsicWidth, intrinsicHeight)
                }
            } else {
                null
            },
            null
        )
    }

    /** 匹配度：按会话双方 id 稳定映射到 80–90% */
    private fun xyMatchPercent(me: String?, her: String?): Int {
        // Builds "me#her" and folds it into a hash with 17 and 31. For "a" and "b" the key "a#b"
        // gives 600847, floorMod by 11 gives 5, so 85%. floorMod keeps overflowed negative hashes
        // in 0–10, so the result is always 80–90.
        val key = "${me ?: ""}#${her ?: ""}"
        val hash = key.fold(17) { acc, c -> acc * 31 + c.code }
        return 80 + Math.floorMod(hash, 11)
    }

    /**
     * Every toast from this screen uses the long duration.
     */
    override fun toast(message: String) {
        ToastUtils.make().setDurationIsLong(true).show(message)
    }

    /**
     * Opens the gallery for images only, up to 9 at once. Each picked file sends its compressed
     * path when there is one and its real path otherwise; an empty result or a cancel sends
     * nothing.
     */
    fun selectImage() {
        //相册
        PictureSelector.create(this)
            .openGallery(PictureMimeType.ofImage())
            .imageEngine(ImageLoader.getInstance())
            .isWeChatStyle(true)
            //最大可选择数量
            .maxSelectNum(9)
            //多选
            .selectionMode(2)
            .isMultipleSkipCrop(true)
            //是否可预览图片
            .isPreviewImage(true)
            //压缩图质量
            .compressQuality(80)
            //压缩图
            .isCompress(true)
            // 裁剪后的图片名称
            .renameCropFileName(System.currentTimeMillis().toString() + ".jpg")
            //回调函数
            .forResult(object : OnResultCallbackListener<LocalMedia> {
                override fun onResult(result: MutableList<LocalMedia>) {
                    logger.info(GsonUtils.toJson(result))
                    if (result.isNotEmpty()) {
                        //  选择的图片
                        val files = ArrayList<String>()
                        result.forEach {
                            if (!it.compressPath.isNullOrEmpty()) {
                                files.add(it.compressPath)
                            } else {
                                files.add(it.realPath)
                            }
                        }
                        imService.startSendImage(files, targetId)
                    }
                }

                override fun onCancel() {

                }
            })
    }

    companion object {
        /**
         * Extra wait added after the reply window before the release refresh runs.
         */
        private const val TJ_RELEASE_BUFFER_MS = 3000L
        /**
         * The reply window in seconds; tjReplyWindowMs turns it into 1,200,000ms.
         */
        private const val TJ_REPLY_WINDOW_SEC = 1200
        /**
         * Delay after a send of our own before the cards are reloaded.
         */
        private const val TJ_SEND_LAG_MS = 800L
        /**
         * Delay after a message from the peer before the cards are reloaded.
         */
        private const val TJ_SETTLE_LAG_MS = 800L
        private val logger: Logger = Logger.getLogger(CustomCustomConversationFragment::class.java)
        /**
         * Vest codes for which renderTjFreeChatCards hides both free-chat cards and
         * reloadTjFreeChatData does nothing.
         */
        private val TJ_FREE_CHAT_CARDS_HIDDEN_VESTS: Set<String> = setOf("88", "89", "68", "71", "95")
    }

}
