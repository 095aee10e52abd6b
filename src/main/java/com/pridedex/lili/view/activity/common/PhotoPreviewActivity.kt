/*
 * Shows a full-screen photo preview on top of GPreviewActivity and adds a bottom bar for liking
 * the photo, commenting on it, greeting its owner or video-calling them, with the photo and owner
 * taken from intent extras. On create it injects its services, binds the views and wires the click
 * handlers. Unless the owner is the logged-in user, it also asks the presenter for the owner's
 * profile, and onClientResponse stores that profile and reveals the bar. Each action goes to the
 * presenter or to IDynamicActionSupport, and results return through the IPhotoPreviewActivity
 * callbacks or the registered actionListener as toasts, label changes or LiveEventBus posts. The
 * listener is added in onCreate and removed in onDestroy.
 */
package com.pridedex.lili.view.activity.common

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.BarUtils
import com.foundation.base.mvp.ComponentUtils
import com.foundation.base.utils.ClickGuard
import com.foundation.base.utils.WindowUtils
import com.pridedex.interfaces.TheConstants
import com.pridedex.interfaces.entities.ClientEntity
import com.pridedex.interfaces.entities.FemaleCostEntity
import com.pridedex.interfaces.entities.PayEventEntity
import com.pridedex.interfaces.entities.StrangerHiEntity
import com.pridedex.interfaces.presenter.IPhotoPreviewPresenter
import com.pridedex.interfaces.router.IRouterManager
import com.pridedex.interfaces.support.ICheckSupport
import com.pridedex.interfaces.support.IDynamicActionSupport
import com.pridedex.interfaces.support.IImSupport
import com.pridedex.interfaces.support.ILoginSupport
import com.pridedex.interfaces.support.OnDynamicActionListener
import com.pridedex.interfaces.view.IPhotoPreviewActivity
import com.pridedex.lili.view.popup.CommentPopup
import com.previewlibrary.GPreviewActivity
import com.wcn.yinian.R


import javax.inject.Inject
import j1.LiveEventBus
import com.lxj.xpopup.XPopup

class PhotoPreviewActivity : GPreviewActivity(), IPhotoPreviewActivity {

    private lateinit var tv_sms: TextView
    /**
     * Stays null until onClientResponse delivers the owner's profile; the greeting, SMS and video
     * paths read it.
     */
    private var clientEntity: ClientEntity? = null

    @Inject
    lateinit var photoPreviewPresenter: IPhotoPreviewPresenter

    /**
     * Read from the intent once, on first use; a missing extra becomes an empty string.
     */
    private val photoId: String by lazy {
        intent.getStringExtra("photoId") ?: ""
    }
    private val hasLiked: Boolean by lazy {
        intent.getBooleanExtra("hasLiked", false)
    }
    /**
     * Posted unchanged on the like refresh event outside TyUi mode; defaults to 0.
     */
    private val listPositon: Int by lazy {
        intent.getIntExtra("listPositon", 0)
    }
    private val targetId: String by lazy {
        intent.getStringExtra("targetId") ?: ""
    }

    @Inject
    lateinit var checkService: ICheckSupport

    @Inject
    lateinit var imService: IImSupport

    @Inject
    lateinit var dynamicActionSupport: IDynamicActionSupport

    @Inject
    lateinit var loginService: ILoginSupport

    @Inject
    lateinit var routerService: IRouterManager

    override fun setContentLayout(): Int {
        return R.layout.activity_photo_preview
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        WindowUtils.setupWindow(this)
        super.onCreate(savedInstanceState)
        // Injection must come before the presenter and listener calls below, because every @Inject
        // field is lateinit and reading it earlier would throw.
        ComponentUtils.inject(this)
        photoPreviewPresenter.onCreate(this)
        dynamicActionSupport.addListener(actionListener)

        BarUtils.setStatusBarColor(this, ContextCompat.getColor(this, R.color.transparent))
        // Every lateinit view is bound here, before setOnClickListenter and the hasLiked check
        // read them.
        ll_bottom_view = findViewById(R.id.ll_bottom_view)
        rl_comment = findViewById(R.id.rl_comment)
        ll_like = findViewById(R.id.ll_like)
        ll_contact = findViewById(R.id.ll_contact)
        iv_like = findViewById(R.id.iv_like)
        iv_back = findViewById(R.id.iv_back)
        ll_video_call = findViewById(R.id.ll_video_call)
        tv_video_fee = findViewById(R.id.tv_video_fee)
        tv_sms = findViewById(R.id.tv_sms)

        setOnClickListenter()
        // Only the liked state is applied; an unliked photo keeps the icon from the layout.
        if (hasLiked) {
            iv_like.setImageResource(R.drawable.ic_zang_sel)
        }

        // For the user's own photo no profile is requested, so onClientResponse does not run and
        // this class never makes the bottom bar visible.
        if (loginService.getUserId() != targetId) {
            photoPreviewPresenter.getClient(targetId)
        }
    }

    override fun onClientResponse(client: ClientEntity) {
        ll_bottom_view.visibility = View.VISIBLE
        clientEntity = client
        // The label reads private chat when a conversation already exists; otherwise it offers to
        // strike up one.
        if (client.hasChat) {
            tv_sms.text = "私聊"
        } else {
            tv_sms.text = "搭讪"
        }
    }

    private var cost: FemaleCostEntity? = null
    private lateinit var ll_bottom_view: LinearLayout
    private lateinit var rl_comment: RelativeLayout
    private lateinit var ll_like: LinearLayout
    private lateinit var ll_contact: LinearLayout
    private lateinit var iv_like: ImageView
    private lateinit var iv_back: ImageView
    private lateinit var ll_video_call: LinearLayout
    private lateinit var tv_video_fee: TextView

    override fun onDestroy() {
        super.onDestroy()
        dynamicActionSupport.removeListener(actionListener)
        photoPreviewPresenter.onDestroy(this)
    }


    private fun setOnClickListenter() {
        ll_video_call.setOnClickListener {
            // Rapid repeat taps are dropped, so the consumption check is not sent twice.
            if (ClickGuard.isFastClick()) {
                return@setOnClickListener
            }
            photoPreviewPresenter.checkConsumption(
                targetId,
                TheConstants.CHAT_ROLE.outboundVideoType()
            )
        }
        iv_back.setOnClickListener { finish() }

        ll_like.setOnClickListener {
            // A like is ignored while clicks are blocked or the real-name check fails.
            if (ClickGuard.isBlocked() || !checkService.checkRealCertify()) return@setOnClickListener
            photoPreviewPresenter.dynamicLike(photoId)
        }
        ll_contact.setOnClickListener {
            if (ClickGuard.isBlocked() || !checkService.checkRealCertify()) return@setOnClickListener
            dynamicActionSupport.strangerHi(clientEntity!!.id, clientEntity!!.id)
        }
        rl_comment.setOnClickListener {
            if (ClickGuard.isBlocked()) return@setOnClickListener
            checkService.getChatConsumption(targetId, "text")
            XPopup.Builder(this)
                .autoOpenSoftInput(true)
                .moveUpToKeyboard(true)
                .hasShadowBg(false)
                .asCustom(CommentPopup(this) {
                    if (!checkService.checkRealCertify()) return@CommentPopup
                    // Over-long input is rejected
                    if (it?.length!! > 100) {
                        ToastUtils.make().show("限制100个字符哦~")
                        return@CommentPopup
                    }
                    // Empty text prompts the user for content instead of submitting.
                    if (it!!.isNotEmpty()) {
                        photoPreviewPresenter.dynamicComment(photoId, it, targetId)
                    } else {
                        ToastUtils.make().show("请输入要评论的内容")
                    }
                })
                .show()
        }
    }

    override fun onDynamicComment(result: Int, msg: String, text: String) {
        // On result 0, any server message is shown and the comment text is then sent to the owner
        // as an IM message. Result 1 raises the pay popup with the text type, result 2 only shows
        // the message, and other codes do nothing.
        when (result) {
            0 -> {
                if (msg.isNotEmpty()) {
                    onShowToast(msg)
                }
                imService.sendMessage(targetId, text)
            }
            1 -> {
                LiveEventBus.get(
                    "key_show_pay_popup"
                ).post(PayEventEntity("text", msg))
            }
            2 -> {
                onShowToast(msg)
            }
            else -> {
            }
        }
    }

    override fun onFemaleCostError(success: Boolean, message: String) {

    }

    /**
     * Stores the cost and shows the per-minute fee. checkVideoCost then decides whether to ask for
     * payment or start the video contact.
     */
    override fun onFemaleCost(cost: FemaleCostEntity) {
        this.cost = cost
        tv_video_fee.text = "${cost.outboundVideoMinCost()}/分钟"
        if (checkVideoCost()) {
            LiveEventBus.get("key_show_pay_popup")
                .post(
                    PayEventEntity(
                        TheConstants.CHAT_ROLE.outboundVideoType(),
                        cost.msgShowStr
                    )
                )
        } else {
            // Uses the profile stored by onClientResponse.
            photoPreviewPresenter.videoContact(this, clientEntity!!)
        }
    }

    /**
     * Returns true only when the user's sex marks them as the payer and their balance is below the
     * minimum cost. For example, remainDiamonds 50 against a minimum of 60 gives true and the pay
     * popup, while 60 against 60 gives false and the call proceeds. For non-payers it always
     * returns false.
     */
    private fun checkVideoCost(): Boolean {
        if (TheConstants.CHAT_ROLE.isPayer(loginService.getSex())) {
            if (cost?.remainDiamonds!! < cost?.outboundVideoMinCost()!!) return true
        }
        return false
    }

    override fun onDynamicLike(b: Boolean?) {
        // In TyUi mode any result other than true, whether false or null, stops here. Outside that
        // mode every result, even false, is shown as a successful like.
        if (TheConstants.isTyUi() && b != true) {
            return
        }
        onShowToast("点赞成功")
        iv_like.setImageResource(R.drawable.ic_zang_sel)
        // TyUi mode announces the change by photo id and skips a blank id; the other mode
        // announces it by list position.
        if (TheConstants.isTyUi()) {
            if (photoId.isNotBlank())
                LiveEventBus.get("newskin_moment_like_changed").post(photoId)
        } else {
            LiveEventBus.get("dianzan_refresh_notify").post(listPositon)
        }
    }

    override fun onShowToast(text: String) {
        ToastUtils.make().show(text)
    }

    override fun onResume() {
        super.onResume()
        // The video consumption for the owner is requested again on every resume.
        checkService.getConsumption(targetId, TheConstants.CHAT_ROLE.outboundVideoType())
    }

    override fun onStrangerHi(result: StrangerHiEntity, message: String) {
        // Result 0 means success: toast, relabel to private chat and post refresh_button. Result 1
        // raises the pay popup with the text type, 2 only toasts, 3 sends the user to set a
        // greeting, and 4 starts SMS contact.
        when (result.result) {
            0 -> {
                onShowToast(message)
                tv_sms.text = "私聊"
                LiveEventBus.get("refresh_button").post(true)
            }
            1 -> {
                LiveEventBus.get("key_show_pay_popup").post(
                    PayEventEntity(
                        "text",
                        message
                    )
                )
            }
            2 -> {
                onShowToast(message)
            }
            3 -> {
                //需要填写招呼语
                onShowToast("请设置招呼语")
                routerService.routeToPath(this, "ui/greeting/record")
            }
            4 -> {
                // The SMS contact is skipped when no profile has been loaded yet.
                clientEntity?.run {
                    //短信
                    photoPreviewPresenter.smsContact(
                        this@PhotoPreviewActivity,
                        this
                    )
                }
            }
            else -> {
            }
        }
    }


    override fun onBackPressed() {
        // Back closes the preview directly with finish.
        finish()
    }

    /**
     * Registered with dynamicActionSupport in onCreate and removed in onDestroy. Its onStrangerHi
     * follows the activity's own handler, except that it reads the message from the entity and
     * posts the pay popup with the voiceCall type. Like and comment events are ignored here.
     */
    private val actionListener = object : OnDynamicActionListener {

        override fun onStrangerHi(targetId: String, strangerHiEntity: StrangerHiEntity) {
            when (strangerHiEntity.result) {
                0 -> {
                    onShowToast(strangerHiEntity.msg)
                    tv_sms.text = "私聊"
                    LiveEventBus.get("refresh_button").post(true)
                }
                1 -> {
                    LiveEventBus.get("key_show_pay_popup").post(
                        PayEventEntity(
                            "voiceCall",
                            strangerHiEntity.msg
                        )
                    )
                }
                2 -> {
                    onShowToast(strangerHiEntity.msg)
                }
                3 -> {
                    //需要填写招呼语
                    onShowToast("请设置招呼语")
                    routerService.routeToPath(this, "ui/greeting/record")
                }
                4 -> {
                    // As in the activity's handler, SMS contact needs a loaded profile and does
                    // nothing otherwise.
                    clientEntity?.run {
                        //短信
                        photoPreviewPresenter.smsContact(
                            this@PhotoPreviewActivity,
                            this
                        )
                    }
                }
            }
        }

        override fun onToast(msg: String) {
            // Passes listener messages to the same toast used by the presenter callbacks.
            onShowToast(msg)
        }

        override fun onLike(id: String, isLike: Boolean) {
        }

        override fun onDynamicLike(targetId: String, momentId: String, result: Boolean) {
        }

        override fun onDynamicComment(
            targetId: String,
            momentId: String,
            text: String,
            result: Int
        ) {
        }

    }
}
