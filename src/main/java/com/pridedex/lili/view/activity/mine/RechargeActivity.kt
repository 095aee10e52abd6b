/*
 * Runs the coin recharge page: it lists purchasable tiers, lets the user pick a payment channel,
 * places the order through the presenter and shows the first-recharge reward tiles that can be
 * claimed one day at a time. onCreate inflates the layout, attaches chargePresenter and wires the
 * listeners; onResume then asks the presenter for tiers and asks iAppConfigSupport for the bonus
 * list. Results come back through the IChargeActivity callbacks (onGoodsChanged, onStartPay,
 * onPayError and the rest) and through dealRechargeBonus. Every payment path first takes the
 * LOCK_RECHARGE key through ClickGuard and disables the pay buttons, and the key is handed back by
 * releaseRechargeLock once the order starts, fails or is abandoned. The goods list,
 * goodsAdapter.selectIndex, mCurPosition, rechargeBonusEntity and the newskin claim flags are
 * shared across these paths, and many branches depend on which TheConstants UI check is true.
 */
package com.pridedex.lili.view.activity.mine

import android.annotation.SuppressLint
import android.graphics.Color
import android.os.Bundle
import android.text.Html
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.blankj.utilcode.util.SpanUtils
import com.foundation.base.api.WebApi
import com.foundation.base.base.BaseObserver
import com.foundation.base.ext.getShowCustomMsg
import com.foundation.base.ext.transform
import com.foundation.base.mvp.CommonActivity
import com.foundation.base.utils.AppConfigUtils
import com.foundation.base.utils.ClickGuard
import com.foundation.base.utils.CommonUtils
import com.pridedex.interfaces.TheConstants
import com.pridedex.interfaces.callback.IBaseCallback
import com.pridedex.interfaces.entities.CouponNumberEntity
import com.pridedex.interfaces.entities.DiamondGoodsBean
import com.pridedex.interfaces.entities.DisplaySwitch
import com.pridedex.interfaces.entities.PayEntity
import com.pridedex.interfaces.entities.RechargeBonusEntity
import com.pridedex.interfaces.entities.SettingsResponse
import com.pridedex.interfaces.entities.base.BaseResponseEntity
import com.pridedex.interfaces.presenter.IChargePresenter
import com.pridedex.interfaces.router.IRouterManager
import com.pridedex.interfaces.support.IAlipaySupport
import com.pridedex.interfaces.support.IAppConfigSupport
import com.pridedex.interfaces.support.IImSupport
import com.pridedex.interfaces.support.ILoginSupport
import com.pridedex.interfaces.support.IPopSupport
import com.pridedex.interfaces.support.IRechargeSupport
import com.pridedex.interfaces.support.IWxSupport
import com.pridedex.interfaces.view.IChargeActivity
import com.pridedex.lili.adapter.RechargeAdapter
import com.pridedex.lili.databinding.ActivityRecchargeBinding
import com.pridedex.lili.manager.RechargeFunnelTracker
import com.pridedex.lili.support.PayDispatcher
import com.pridedex.lili.target.adapter.RechargeSignInAdapter
import com.pridedex.lili.target.manager.ARouteManager
import com.pridedex.lili.target.view.activity.NewskinConfirmPaymentActivity
import com.pridedex.lili.utils.NewskinResources
import com.pridedex.lili.utils.withVest
import com.pridedex.lili.view.widget.PayChannelController
import com.wcn.yinian.R
import javax.inject.Inject
import org.apache.log4j.Logger
import io.reactivex.schedulers.Schedulers
import io.reactivex.android.schedulers.AndroidSchedulers
import com.blankj.utilcode.util.SPStaticUtils

//充值页面
class RechargeActivity : CommonActivity(), IChargeActivity {
    /**
     * Assigned in onCreate only when recharge is not hidden. Every view getter at the bottom of
     * the class reads it, so nothing that touches a view may run before inflation or after the
     * early finish in onCreate.
     */
    lateinit var binding: ActivityRecchargeBinding
    /**
     * Holds the last bonus list passed to dealRechargeBonus. A null result clears it only when
     * isTyUi is true; on other layouts the previous value stays. Both claim paths read it, and
     * openNewskinPaymentConfirmation reads it to build the reward line.
     */
    var rechargeBonusEntity: RechargeBonusEntity? = null


    @Inject
    lateinit var chargeService: IRechargeSupport

    @Inject
    lateinit var wxService: IWxSupport

    @Inject
    lateinit var alipayService: IAlipaySupport

    @Inject
    lateinit var loginService: ILoginSupport

    @Inject
    lateinit var routerService: IRouterManager

    @Inject
    lateinit var imService: IImSupport

    @Inject
    lateinit var iPopSupport: IPopSupport

    //  是否是第一次加载数据
    private var firstLoad = true

    @Inject
    lateinit var webApi: WebApi

    //  渠道类型
    private lateinit var channelType: String

    /**
     * Built lazily on first use because it captures views from binding. It must not be touched
     * before setContentView; its first use is in setupClickListeners.
     */
    private val payChannels by lazy {
        PayChannelController(llAlipay, llWechat, llBank, llWechatQr, llKefuWechat, tvChannelHint, payGrid = llPayGrid)
    }

    /**
     * Built on the first onStartPay call from the injected services, so all injection has happened
     * by then.
     */
    private val payDispatcher by lazy { PayDispatcher(wxService, alipayService, routerService, loginService) }

    /**
     * Index into the filtered goods list. A value of -1 means no tier has been chosen yet.
     * onGoodsChanged takes the presenter's position only while this is negative, so a reload with
     * position 2 keeps a user's earlier choice of 0. The pay methods set it to the index that was
     * actually ordered.
     */
    var mCurPosition = -1

    @Inject
    lateinit var chargePresenter: IChargePresenter

    @Inject
    lateinit var iAppConfigSupport: IAppConfigSupport

    /**
     * The same list instance is handed to RechargeAdapter, so onGoodsChanged edits it in place
     * (clear and addAll) and then notifies the adapter instead of replacing it. It never contains
     * tiers with only_once set.
     */
    internal  val goods by lazy { mutableListOf<DiamondGoodsBean>() }

    /**
     * Its selectIndex is the single source of the chosen tier for every pay path, and its
     * onTierSelected hook is set in setupClickListeners.
     */
    internal  val goodsAdapter by lazy {
        RechargeAdapter(this, goods)
    }

    /** Set once a claim has finished; further claims wait for the reloaded bonus list. */
    var newskinClaimAwaitingRefresh = false

    /**
     * True from the moment a newskin claim request is sent until its callback runs. While true, a
     * second claim is refused and getRechargeBouns returns without requesting.
     */
    private var newskinClaimInFlight = false

    /** Bumped for each bonus request so that stale responses can be ignored. */
    var newskinBonusGeneration = 0

    /**
     * Claims the first reward whose isGet is false, but only when isTyUi is true, the user has
     * recharged, the entity says today can be claimed, and no claim is running or awaiting its
     * refresh. With awards [got, got, open, open], the third one becomes the target and is the
     * reward shown in the popup on success.
     */
    private fun claimNewskinReward() {
        if (!TheConstants.isTyUi() || newskinClaimInFlight || newskinClaimAwaitingRefresh) return
        val entity = rechargeBonusEntity ?: return
        if (!entity.hasRecharged || !entity.todayIsGet) return
        val target = entity.awardList.firstOrNull { !it.isGet } ?: return

        // Both flags and the generation bump are set before the request goes out, so repeated taps
        // while it is pending hit the guard at the top.
        newskinClaimInFlight = true
        // Any bonus list response already in flight now carries an old generation and is dropped
        // by getRechargeBouns. That keeps it from re-enabling claiming while this claim is
        // running.
        newskinBonusGeneration++
        rechargeSignInAdapter.todayCanClaim = false
        rechargeSignInAdapter.notifyDataSetChanged()
        startLoading()
        iAppConfigSupport.rechargeBonus(object : IBaseCallback<Boolean> {
            // The flags are updated before the lifecycle check so that the state is consistent
            // even when the page is closing. newskinClaimInFlight must be false before
            // getRechargeBouns runs, because that method returns early while it is true. The
            // refresh it starts clears newskinClaimAwaitingRefresh again when it answers.
            private fun finishClaim(success: Boolean, message: String?) {
                newskinClaimInFlight = false
                newskinClaimAwaitingRefresh = true
                if (isFinishing || isDestroyed) {
                    return
                }
                stopLoading()
                getRechargeBouns()
                if (success) {
                    ARouteManager.openRechargeSignInGetReward(supportFragmentManager, target)
                } else {
                    showToast(message)
                }
            }

            // A false result is treated as a failure, using the default retry message as its text.
            override fun onSuccess(result: Boolean) = finishClaim(
                result,
                if (result) null else "领取失败，请稍后重试"
            )

            // A null failure message falls back to the same default retry text.
            override fun onFailed(msg: String?) = finishClaim(false, msg ?: "领取失败，请稍后重试")
        })
    }

    /**
     * Applies a bonus list to the reward row, the first-recharge texts and banner, the progress
     * views and the claim button. Which of these are touched depends on which TheConstants UI
     * checks are true. A null entity only clears the first-recharge UI, and only when isTyUi is
     * true; otherwise the method returns with nothing changed.
     */
    internal fun dealRechargeBonus(rechargeBonusEntity: RechargeBonusEntity?) {
        if (rechargeBonusEntity == null) {
            if (TheConstants.isTyUi()) {
                // No bonus data: clear the first-recharge UI
                this.rechargeBonusEntity = null
                // Turns off the first-recharge gift marking on the tier tiles, because there is no
                // bonus data to back it.
                goodsAdapter.newskinFirstRechargeVideoBonus = false
                goodsAdapter.notifyDataSetChanged()
                binding.llVideoReward.visibility = View.GONE
                binding.root.findViewById<View>(
                    NewskinResources.resolve(this, "id", "cl_recharge_first_banner")
                ).visibility = View.GONE
            }
            return
        }
        this.rechargeBonusEntity = rechargeBonusEntity
        // These four layouts show a first-recharge bonus, which changes the grid, texts and banner
        // below.
        val hasFirstBonus =
            TheConstants.isZzUi() || TheConstants.isTjUi() || TheConstants.isQyUi() || TheConstants.isTyUi()
        var awardList = rechargeBonusEntity.awardList
        // For example, three rewards become seven tiles through index modulo size: r0 r1 r2 r0 r1
        // r2 r0. The padded list is what every count below uses.
        if (TheConstants.isZzUi() && awardList.isNotEmpty() && awardList.size < 7) {
            // ZZ repeats the rewards so that the list always shows 7 tiles.
            awardList = List(7) { awardList[it % awardList.size] }
        }
        // A span count equal to the item count puts all rewards in one row. It replaces the
        // horizontal linear manager set in initView. An empty list keeps the old manager, since a
        // span count of zero is not allowed.
        if (hasFirstBonus && awardList.isNotEmpty()) {
            rvVideoReward.layoutManager = GridLayoutManager(this, awardList.size)
        }
        rechargeSignInAdapter.setNewData(awardList)
        // Under isTyUi, a claim that is running or awaiting its refresh also disables the tiles,
        // so a list answered mid-claim cannot reopen them.
        rechargeSignInAdapter.todayCanClaim = (
            if (TheConstants.isTyUi()) {
                rechargeBonusEntity.hasRecharged && rechargeBonusEntity.todayIsGet &&
                    !newskinClaimInFlight && !newskinClaimAwaitingRefresh
            } else {
                rechargeBonusEntity.todayIsGet
            }
        )
        rechargeSignInAdapter.notifyDataSetChanged()
        if (TheConstants.isTjUi() || TheConstants.isQyUi() || TheConstants.isTyUi()) {
            // Only video_card entries count. Entries with counts 1 and 2 give videoCount 3.
            val videoCards = awardList.filter { it.type == "video_card" }
            val videoCount = videoCards.sumOf { it.count }
            // Under isTyUi the section hides only when there are no rewards at all. On the other
            // layouts it also hides when there are no video cards, when
            // TheConstants.hideRechargeFirstBonusCard() is true, always on isQyUi, and on isXyUi
            // unless set5 or set6 is active.
            val hideSection = if (TheConstants.isTyUi()) {
                awardList.isEmpty()
            } else {
                videoCards.isEmpty() || videoCount <= 0 || TheConstants.hideRechargeFirstBonusCard() ||
                    TheConstants.isQyUi() ||
                    (TheConstants.isXyUi() && !TheConstants.isSet5Ui() && !TheConstants.isSet6Ui())
            }
            if (hideSection) {
                binding.llVideoReward.visibility = View.GONE
            } else {
                binding.llVideoReward.visibility = View.VISIBLE
                if (TheConstants.isTyUi()) {
                    // A server title or msgTitle, once trimmed, wins over the generated text. Only
                    // a blank or null value falls back to the counted wording.
                    val rawTitle = rechargeBonusEntity.title?.trim().orEmpty()
                    val heading = rawTitle.ifEmpty {
                        if (videoCount > 0) "首次充值金币，领取${videoCount}张视频卡" else "首次充值福利"
                    }
                    tvVideoRewardNumber.text = heading
                    tvVideoRewardTip?.let { subtitle ->
                        val rawMsg = rechargeBonusEntity.msgTitle?.trim().orEmpty()
                        // The subtitle uses the total number of reward days, not just the
                        // video-card days, for example "连续 5 天，共 3 张".
                        subtitle.text = rawMsg.ifEmpty {
                            if (videoCount > 0) {
                                "连续 ${awardList.size} 天，共 ${videoCount} 张 · 当日到账"
                            } else {
                                "连续 ${awardList.size} 天 · 当日到账"
                            }
                        }
                    }
                } else {
                    tvVideoRewardNumber.text = "首次充值金币，领取${videoCount}张视频卡"
                    // Here the day count is the number of video-card entries, not the full list
                    // size.
                    tvVideoRewardTip?.text = "连续 ${videoCards.size} 天，共 $videoCount 张 · 当日到账"
                }
                // The view is looked up optionally because only some layouts contain it. Under
                // isTyUi its text is overwritten again further down.
                binding.root.findViewById<TextView?>(R.id.tv_tj_claimed_progress)?.let { progress ->
                    val claimed = awardList.count { it.isGet }
                    progress.text = "已领 $claimed/${awardList.size}"
                }
            }
            // The gift marking on tiers only applies before the first recharge. After that, only
            // the banner wording changes.
            val showGiftOnly = videoCards.isNotEmpty() && videoCount > 0
            goodsAdapter.newskinFirstRechargeVideoBonus = showGiftOnly && !rechargeBonusEntity.hasRecharged
            goodsAdapter.notifyDataSetChanged()
            if (TheConstants.isTyUi()) {
                // The banner resolved by name is always hidden on this layout, even though its
                // text may still be set below.
                binding.root.findViewById<View>(
                    NewskinResources.resolve(this, "id", "cl_recharge_first_banner")
                ).visibility = View.GONE
            }
            if (showGiftOnly) {
                binding.root.findViewById<TextView?>(R.id.tv_recharge_first_banner)?.text =
                    if (TheConstants.isTyUi() && rechargeBonusEntity.hasRecharged) "首充福利共 $videoCount 张视频卡" else "首次充值赠送 $videoCount 张视频卡"
            }
        } else {
            // With a first bonus, the count comes from the possibly padded list, so three ZZ
            // rewards read as seven. The plain wording uses the raw list size.
            tvVideoRewardNumber.text =
                if (hasFirstBonus) {
                    "首次充值金币，领取${awardList.size}张视频卡（每日1张）"
                } else {
                    "领取${rechargeBonusEntity.awardList.size}张视频卡"
                }
            if (hasFirstBonus) {
                binding.root.findViewById<TextView?>(R.id.tv_recharge_first_banner)?.text =
                    "首次充值赠送 ${awardList.size} 张视频卡"
            }
        }
        // Newskin progress and styled headings. This runs after the branch above, so it overrides
        // the heading set there whenever totalDays > 0.
        if (TheConstants.isTyUi()) {
            val claimedDays = awardList.count { it.isGet }
            val totalDays = awardList.size
            val videoCount = awardList.filter { it.type == "video_card" }.sumOf { it.count }
            binding.root.findViewWithTag<ProgressBar?>("ns_reward_progress")?.apply {
                // Forced to at least 1 so that an empty list gives a valid bar: max 1, progress 0.
                max = totalDays.coerceAtLeast(1)
                progress = claimedDays
                contentDescription = "已领取 $claimedDays 天，共 $totalDays 天"
            }
            binding.root.findViewById<TextView?>(R.id.tv_tj_claimed_progress)?.text =
                "已领 $claimedDays / $totalDays 天"
            if (totalDays > 0) {
                // SpanUtils applies setForegroundColor to the segment appended just before it, so
                // only "连领 N 天" is coloured. The label says 视频卡 only when every reward is a video
                // card.
                val videoLabel = if (awardList.all { it.type == "video_card" }) "视频卡" else "奖励"
                SpanUtils.with(tvVideoRewardNumber)
                    .append("首充福利 · ")
                    .append("连领 $totalDays 天")
                    .setForegroundColor(Color.parseColor("#F0463C"))
                    .append(videoLabel)
                    .create()
            }
            if (videoCount > 0) {
                binding.root.findViewById<TextView?>(R.id.tv_recharge_first_banner)?.let { banner ->
                    val prefix = if (rechargeBonusEntity.hasRecharged) "首充福利 " else "首充即得 "
                    SpanUtils.with(banner)
                        .append(prefix)
                        .append("$videoCount 张")
                        .setForegroundColor(Color.parseColor("#F0463C"))
                        .append("免费视频卡")
                        .create()
                }
            }
        }
        // The button is selected and clickable only when today's reward can be claimed. Otherwise
        // it reads "全部领完" once every reward is claimed, or "明日再来" when some are still left.
        tvSignIn.isSelected = rechargeBonusEntity.todayIsGet
        tvSignIn.isClickable = rechargeBonusEntity.todayIsGet
        tvSignIn.text =
            if (!rechargeBonusEntity.todayIsGet) {
                if (rechargeBonusEntity.awardList.all { it.isGet }) "全部领完" else "明日再来"
            } else {
                "立即领取"
            }
        // The claim button is only shown after the first recharge
        tvSignIn.visibility = if (rechargeBonusEntity.hasRecharged) View.VISIBLE else View.GONE
        if (TheConstants.isTyUi()) {
            // Newskin claims through the reward list instead of this button.
            tvSignIn.visibility = View.GONE
        }
    }

    /**
     * Lazy so it is created when initRecycleView attaches it. It can be referenced earlier only
     * through dealRechargeBonus, which runs after a bonus response.
     */
    private val rechargeSignInAdapter by lazy {
        RechargeSignInAdapter()
    }

    /**
     * The presenter is attached before initView because initView already calls presenter methods
     * through onInfoUpdated and the cached goods list.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Recharge is hidden for this account: close the page
        if (loginService.isRechargeHidden()) {
            finish()
            return
        }
        binding = ActivityRecchargeBinding.inflate(layoutInflater)
        setContentView(binding.root)
        chargePresenter.onCreate(this)
        initView()
        setupClickListeners()
        // Funnel: recharge page enter
        val funnelTracker = RechargeFunnelTracker.getInstance(this)
        funnelTracker.startSession("recharge_page")
        // A null channel is reported as "toutiao", the same fallback initView uses for
        // channelType.
        val channel = AppConfigUtils.getChannel()
        funnelTracker.track("recharge_page_enter", mapOf(
            "release_channel" to (channel ?: "toutiao")
        ))
    }

    /**
     * Checks the selected tier before taking the lock, so an empty selection never holds it.
     * Unlike the other channels, it does not check the agreement box. Both callbacks release the
     * lock, and a successful QR send opens the support conversation.
     */
    private fun chooseKefuWechat() {
        val index = goodsAdapter.selectIndex
        if (index !in goods.indices) { showToast("请选择充值金额"); return }
        val diamondGoodsBean = goods[index]
        if (!ClickGuard.tryAcquire(LOCK_RECHARGE)) return
        disablePayButtons()
        runAfterRechargeProtection {
            chargeService.sendKefuPayQr(diamondGoodsBean.id, object : IBaseCallback<Boolean> {
                override fun onSuccess(result: Boolean) {
                    releaseRechargeLock()
                    onlineService()
                }

                override fun onFailed(msg: String?) {
                    releaseRechargeLock()
                    if (!msg.isNullOrBlank()) {
                        showToast(msg)
                    }
                }
            })
        }
    }

    /**
     * The lock and disabled buttons stay in place until onStartPay, onPayError or a failed check
     * inside onAlipay releases them.
     */
    private fun chooseAlipay() {
        if (!ClickGuard.tryAcquire(LOCK_RECHARGE)) return
        disablePayButtons()
        runAfterRechargeProtection { onAlipay() }
    }

    /**
     * Same pattern as chooseAlipay. onWechat releases the lock itself if its checks fail.
     */
    private fun chooseWechatPay() {
        if (!ClickGuard.tryAcquire(LOCK_RECHARGE)) return
        disablePayButtons()
        runAfterRechargeProtection { onWechat() }
    }

    /**
     * Same pattern; onBank releases the lock itself when no tier is selected.
     */
    private fun chooseBank() {
        if (!ClickGuard.tryAcquire(LOCK_RECHARGE)) return
        disablePayButtons()
        runAfterRechargeProtection { onBank() }
    }

    /**
     * Same pattern; onWechatQr releases the lock itself when no tier is selected.
     */
    private fun chooseWechatQr() {
        if (!ClickGuard.tryAcquire(LOCK_RECHARGE)) return
        disablePayButtons()
        runAfterRechargeProtection { onWechatQr() }
    }

    /**
     * Under isTyUi no lock is taken here, because openNewskinPaymentConfirmation runs its own
     * checks and takes the lock itself. On other layouts, a null or unlisted channel (including
     * kefu_wechat) only gives the lock back.
     */
    private fun confirmRecharge() {
        if (TheConstants.isTyUi()) {
            payChannels.selectedChannel()?.let { openNewskinPaymentConfirmation(it) }
            return
        }
        if (!ClickGuard.tryAcquire(LOCK_RECHARGE)) return
        disablePayButtons()
        runAfterRechargeProtection {
            when (payChannels.selectedChannel()) {
                "alipay" -> onAlipay()
                "wechat" -> onWechat()
                "bank" -> onBank()
                "wechat_qr" -> onWechatQr()
                else -> releaseRechargeLock()
            }
        }
    }

    /**
     * Always paired with a later releaseRechargeLock, which turns the same controls back on.
     */
    private fun disablePayButtons() {
        payChannels.setButtonsEnabled(false)
        binding.btnConfirm.isEnabled = false
    }

    /**
     * Checks run in this order: a tier is selected, the agreement is ticked, and the channel is
     * visible and supported for the tier. Each failure is tracked and shown to the user. Only then
     * are the lock and mCurPosition taken, and the confirmation screen is started after the
     * protection popup.
     */
    private fun openNewskinPaymentConfirmation(channel: String) {
        if (!TheConstants.isTyUi()) return
        val track = { reason: String ->
            RechargeFunnelTracker.getInstance(this).track(
                "recharge_precheck_fail",
                mapOf("channel" to channel, "reason" to reason)
            )
        }
        // getOrNull also covers a selectIndex of -1.
        val diamondGoodsBean = goods.getOrNull(goodsAdapter.selectIndex) ?: run {
            track("no_amount_selected")
            showToast("请选择充值金额")
            return
        }
        if (!cbAgree.isChecked) {
            track("unsigned_agreement")
            showToast("请同意并勾选充值协议")
            return
        }
        // The channel set offered on the confirmation screen is limited to buttons that are on
        // screen and that payChannels allows for the current tier.
        val payButtons = listOf(
            llAlipay to "alipay",
            llWechat to "wechat",
            llWechatQr to "wechat_qr",
            llKefuWechat to "kefu_wechat",
            llBank to "bank"
        ).filter { (button, channel) -> button.visibility == View.VISIBLE && payChannels.isChannelSupported(channel) }
        val supportedChannels = payButtons.map { it.second }.toSet()
        if (channel !in supportedChannels) {
            track("unsupported_channel")
            toastChannelUnsupported()
            return
        }
        if (!ClickGuard.tryAcquire(LOCK_RECHARGE)) return
        disablePayButtons()
        mCurPosition = goodsAdapter.selectIndex
        runAfterRechargeProtection {
            // Adds a reward line only before the first recharge. For example, video cards with
            // counts 1, 1 and 1 give "首充视频卡 ×3（分日领取）"; otherwise the line is an empty string.
            val firstRechargeReward = rechargeBonusEntity?.takeIf { !it.hasRecharged }?.awardList
                ?.filter { it.type == "video_card" }
                ?.sumOf { it.count }
                ?.takeIf { it > 0 }
                ?.let { "首充视频卡 ×$it（分日领取）" }
                .orEmpty()
            NewskinConfirmPaymentActivity.startRecharge(
                this,
                diamondGoodsBean,
                supportedChannels,
                channel,
                firstRechargeReward
            )
            // The lock is released as soon as the start call returns, because no order is created
            // on this page on this path.
            releaseRechargeLock()
        }
    }

    private fun toastChannelUnsupported() {
        showToast("当前档位不支持该支付方式，请换一个档位或支付方式")
    }

    /**
     * Passes null when selectIndex is out of range, so payChannels can react to there being no
     * selected tier.
     */
    private fun updatePaymentChannelsForSelectedTier() {
        val index = goodsAdapter.selectIndex
        payChannels.applySupportedChannels(if (index in goods.indices) goods[index] else null)
    }

    /**
     * The single exit for the payment lock. Every pay path must reach it, through a callback or a
     * failed check, or the pay buttons stay disabled.
     */
    internal fun releaseRechargeLock() {
        ClickGuard.release(LOCK_RECHARGE)
        payChannels.setButtonsEnabled(true)
        binding.btnConfirm.isEnabled = true
    }

    /**
     * Set to 1 when a protection popup is shown, whether from runAfterRechargeProtection under
     * isTyUi or from onGoodsChanged on other layouts. It goes back to 0 only when the isTyUi popup
     * is declined or fails. onGoodsChanged reads it to show its popup at most once.
     */
    private var Protect = 0
    /**
     * On layouts other than isTyUi, the action runs at once. Under isTyUi, the action runs only
     * when the popup reports true and the page is still alive; any other outcome releases the
     * lock. The action then owns releasing the lock.
     */
    private fun runAfterRechargeProtection(action: () -> Unit) {
        if (!TheConstants.isTyUi()) {
            action()
            return
        }
        Protect = 1
        iPopSupport.showRechargeProtectionPopup(object : IBaseCallback<Boolean> {
            override fun onFailed(msg: String?) {
                Protect = 0
                releaseRechargeLock()
                if (!msg.isNullOrBlank()) {
                    showToast(msg)
                }
            }

            override fun onSuccess(result: Boolean) {
                if (result && !isFinishing && !isDestroyed) {
                    action.invoke()
                    return
                }
                Protect = 0
                releaseRechargeLock()
            }
        })

    }
    //私聊
    private fun onlineService() {
        // The system user is refreshed before the conversation opens with
        // CommonUtils.getSystemUserId().
        imService.updateSystemUser()
        imService.startConversation(this, CommonUtils.getSystemUserId())
    }


    /**
     * Runs on every return to the page. The client refresh, the payment display switch and, for
     * ZZ, the coupon count are requested each time.
     */
    override fun onResume() {
        super.onResume()
        chargePresenter.refreshClient()
        // First request immediately; later resumes reload after a delay
        if (firstLoad) {
            chargePresenter.requestDiamondGood(true)
            getRechargeBouns()
            firstLoad = false
        } else {
            // Later resumes wait 1200 ms before reloading tiers and bonuses, for example after
            // coming back from a payment screen.
            mHandler.postDelayed({
                chargePresenter.requestDiamondGood(true)
                getRechargeBouns()
            }, 1200)
        }
        // Get payment display configuration
        getPaymentDisplay()
        if (TheConstants.isZzUi()) {
            chargePresenter.getCouponNumber()
        }
    }

    /**
     * Requested on the io scheduler and handled on the main thread, so the view changes below are
     * done on the UI thread.
     */
    private fun getPaymentDisplay(){
        webApi.getPaymentDisplaySwitch(loginService.getToken())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : BaseObserver<BaseResponseEntity<DisplaySwitch>> {
                override fun onNext(response: BaseResponseEntity<DisplaySwitch>) {
                    super.onNext(response)
                    if (response.isSuccess) {
                        if (TheConstants.isTyUi()) {
                            // Under isTyUi, payChannels decides whether any channel remains. The
                            // section hides when none does, and channel support is only refreshed
                            // when it is shown.
                            val visible = payChannels.applySwitch(response.data)
                            llPay.visibility = if (visible) View.VISIBLE else View.GONE
                            if (visible) updatePaymentChannelsForSelectedTier()
                        } else {
                            llPay.visibility = View.VISIBLE
                            payChannels.applySwitch(response.data)
                            updatePaymentChannelsForSelectedTier()
                        }
                    } else {
                        // A failed response keeps the space with INVISIBLE on most layouts and
                        // removes it with GONE under isTyUi.
                        llPay.visibility = if (TheConstants.isTyUi()) View.GONE else View.INVISIBLE
                    }
                }

                override fun onError(e: Throwable) {
                    super.onError(e)
                    // On network errors only isTyUi hides the section; other layouts keep their
                    // current visibility.
                    if (TheConstants.isTyUi()) llPay.visibility = View.GONE
                    Log.d("", e.getShowCustomMsg())
                }
            })
    }

    /**
     * Index of the default tier; 0 when a once-only tier exists or no tier is marked default
     */
    private fun getPosition(lists: List<DiamondGoodsBean>): Int {
        // The last tier with default == 1 wins, so defaults at indices 1 and 2 give 2. Any
        // only_once tier forces 0 and stops the loop. A non-zero result therefore only comes from
        // a list without once-only tiers, where the index matches the filtered list that
        // onGoodsChanged keeps.
        var position = 0
        for (i in lists.indices) {
            if (lists[i].only_once) {
                position = 0
                break
            }
            if (lists[i].default == 1) {
                position = i
            }
        }
        return position
    }

    /**
     * Under isTyUi the request is skipped while a claim is running, and each request takes a new
     * generation number. A response is dropped if a newer request or a claim has bumped the number
     * since. The flag is cleared before dealRechargeBonus so that todayCanClaim is computed
     * without it. Other layouts use generation 0 and skip the check.
     */
    internal fun getRechargeBouns() {
        val newskinRequest = TheConstants.isTyUi()
        if (newskinRequest && newskinClaimInFlight) return
        val generation = if (newskinRequest) {
            ++newskinBonusGeneration
        } else {
            0
        }
        iAppConfigSupport.getRechargeBonusList(
            object : IBaseCallback<RechargeBonusEntity?> {
                override fun onSuccess(result: RechargeBonusEntity?) {
                    if (newskinRequest && generation != newskinBonusGeneration) return
                    newskinClaimAwaitingRefresh = false
                    dealRechargeBonus(result)
                    stopLoading()
                }

                override fun onFailed(msg: String?) {
                    if (newskinRequest && generation != newskinBonusGeneration) return
                    newskinClaimAwaitingRefresh = false
                    dealRechargeBonus(null)
                    stopLoading()
                }
            }
        )
    }

    /**
     * Routes channel taps either to the newskin confirmation flow or straight to the per-channel
     * methods. A tier change refreshes which channels are allowed.
     */
    private fun setupClickListeners() {
        binding.btnConfirm.setOnClickListener { confirmRecharge() }
        binding.tvAgreement.setOnClickListener { onAgreement() }
        dtvOnlineService.setOnClickListener { onlineService() }
        payChannels.setOnChannelClick { channel ->
            if (TheConstants.isTyUi()) {
                openNewskinPaymentConfirmation(channel)
            } else when (channel) {
                "alipay" -> chooseAlipay()
                "wechat" -> chooseWechatPay()
                "bank" -> chooseBank()
                "wechat_qr" -> chooseWechatQr()
                "kefu_wechat" -> chooseKefuWechat()
            }
        }
        payChannels.setOnUnsupportedClick { toastChannelUnsupported() }
        goodsAdapter.onTierSelected = { updatePaymentChannelsForSelectedTier() }
        rechargeSignInAdapter.onRewardClick = {
            if (TheConstants.isTyUi()) {
                // performClick reaches the listener set in initView, which under isTyUi calls
                // claimNewskinReward with all its guards.
                tvSignIn.performClick()
            }
        }
    }

    private fun onAgreement() {
        chargePresenter.getAgreement()
    }

    @SuppressLint("SuspiciousIndentation")
    private fun initView() {
        channelType = AppConfigUtils.getChannel() ?: "toutiao"
        llAgree.visibility = View.GONE
        cbAgree.isChecked = true
        llBack.setOnClickListener {
            finish()
        }
        mTvTitleContent.visibility = View.VISIBLE
        mTvTitleContent.text = when {
            TheConstants.isTyUi() -> "充值"
            TheConstants.isTjUi() || TheConstants.isQyUi() -> "充值中心"
            TheConstants.isZzUi() -> "金币充值"
            else -> "充值"
        }
        mTvTitleRight.visibility = View.VISIBLE
        mTvTitleRight.text = when {
            TheConstants.isTyUi() -> "充值记录"
            TheConstants.isZzUi() -> "充值记录"
            TheConstants.isQyUi() || TheConstants.isSet6Ui() -> "明细"
            TheConstants.isXyUi() -> "记录"
            else -> "账单"
        }
        mTvTitleRight.setOnClickListener {
            routerService.routeToPath(
                this, "ui/charge/income_and_expenditure_details", mapOf(
                    "type" to "recharge"
                )
            )
        }
        if (TheConstants.isTjUi() && !TheConstants.isXyUi()) {
            mTvTitleRight.visibility = View.GONE
            // getIdentifier returns 0 when no drawable has that name, so the default image is kept
            // in that case while the icon is still shown.
            val icon = resources.getIdentifier("tj_ic_bill", "drawable", packageName)
            binding.root.findViewById<ImageView?>(R.id.iv_title_right)?.apply {
                if (icon != 0) setImageResource(icon)
                visibility = View.VISIBLE
                // The icon reuses the hidden text button's click listener, so both open the same
                // recharge record route.
                setOnClickListener { mTvTitleRight.performClick() }
            }
        }
        if (SPStaticUtils.getBoolean("charge_cb_agree")) {
            cbAgree.isChecked = true
        }
        onInfoUpdated()
        sflChargeList.setOnRefreshListener {
            chargePresenter.refreshClient()
            chargePresenter.requestDiamondGood(true)
            if (TheConstants.isTyUi()) getRechargeBouns()
        }
        initRecycleView()
        // Cached tiers are shown right away, before the network reload from onResume replaces
        // them.
        val lists = iAppConfigSupport.getGoodsList()
        if (!lists.isNullOrEmpty()) {
            onGoodsChanged(lists, getPosition(lists))
        }
        tvProtocol.text = if (TheConstants.isTyUi()) {
            Html.fromHtml("充值即代表同意<font color='#FF4D6D'><u>《充值协议》</u></font>")
        } else {
            Html.fromHtml("未成年人禁止充值，充值即默认同意<u>《用户充值协议》</u>")
        }
        // Outside isTyUi, the protocol link is hidden only for the "official" channel.
        if (!TheConstants.isTyUi()) {
            if (channelType == "official") {
                tvProtocol.visibility = View.GONE
            } else {
                tvProtocol.visibility = View.VISIBLE
            }
        } else {
            tvProtocol.visibility = View.VISIBLE
        }
        tvProtocol.setOnClickListener {
            // Rapid repeat taps are dropped before asking the presenter for the agreement.
            if (CommonUtils.isFastClick()) {
                return@setOnClickListener
            }
            chargePresenter.getAgreement()
        }
        // Stays unclickable until dealRechargeBonus enables it for a day that can be claimed.
        tvSignIn.isClickable = false
        tvSignIn.setOnClickListener {
            if (TheConstants.isTyUi()) {
                claimNewskinReward()
                return@setOnClickListener
            }
            // On layouts other than isTyUi, claiming needs a loaded entity, an unclaimed reward
            // and todayIsGet. The first unclaimed reward is the one shown on success. Unlike the
            // newskin path, loading stops before the lifecycle check, and the list is reloaded
            // after both success and failure.
            val currentRechargeBonusEntity = rechargeBonusEntity ?: return@setOnClickListener
            val target =
                currentRechargeBonusEntity.awardList.firstOrNull {
                    !it.isGet
                } ?: return@setOnClickListener
            if (!currentRechargeBonusEntity.todayIsGet) return@setOnClickListener
            startLoading()
            iAppConfigSupport.rechargeBonus(object : IBaseCallback<Boolean> {
                override fun onSuccess(result: Boolean) {
                    stopLoading()
                    if (isFinishing || isDestroyed) {
                        return
                    }
                    getRechargeBouns()
                    if (result) {
                        ARouteManager.openRechargeSignInGetReward(
                            supportFragmentManager,
                            target
                        )
                    } else {
                        showToast("领取失败，请稍后重试")
                    }
                }

                override fun onFailed(msg: String?) {
                    stopLoading()
                    if (isFinishing || isDestroyed) {
                        return
                    }
                    getRechargeBouns()
                    showToast(msg ?: "领取失败，请稍后重试")
                }
            })
        }

    }

    private fun initRecycleView() {
        // Three columns, with the first tile spanning the full row when it is a once-only tier.
        // The lookup is only asked about positions that exist in goods, so goods[0] is present
        // whenever it is called.
        val mgr = GridLayoutManager(this, 3)
        mgr.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                return if (position == 0 && goods[0].only_once) {
                    3
                } else {
                    1
                }
            }
        }
        rvChargeList.layoutManager = mgr
        rvChargeList.adapter = goodsAdapter
        // Horizontal until dealRechargeBonus swaps in a one-row grid sized to the reward count.
        rvVideoReward.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        rvVideoReward.adapter = rechargeSignInAdapter
    }

    /**
     * The click is tracked before any check, with amount_fen 0 and a null goods_id when no tier is
     * selected. The agreement is checked before the tier, and each failure gives back the lock. On
     * success the agreement choice is saved, so later initView calls tick the box again.
     */
    fun onAlipay() {
        val funnelTracker = RechargeFunnelTracker.getInstance(this)
        val index = goodsAdapter.selectIndex
        val diamondGoodsBean = if (index in goods.indices) goods[index] else null
        funnelTracker.track("recharge_click_confirm", mapOf(
            "channel" to "alipay",
            "amount_fen" to (diamondGoodsBean?.amount ?: 0),
            "goods_id" to diamondGoodsBean?.id
        ))
        if (!cbAgree.isChecked) {
            funnelTracker.track("recharge_precheck_fail", mapOf("channel" to "alipay", "reason" to "unsigned_agreement"))
            showToast("请同意并勾选充值协议")
            releaseRechargeLock()
            return
        }
        if (index !in goods.indices) {
            funnelTracker.track("recharge_precheck_fail", mapOf("channel" to "alipay", "reason" to "no_amount_selected"))
            showToast("请选择充值金额")
            releaseRechargeLock()
            return
        }
        SPStaticUtils.put("charge_cb_agree", true)
        mCurPosition = index
        startLoading()
        chargePresenter.confirmCharge("alipay", goods[goodsAdapter.selectIndex])
    }

    /**
     * Same checks and tracking as onAlipay. The order is created inside the awaitInit callback,
     * given a 3000 ms timeout, so mCurPosition and loading are only set once that callback runs.
     */
    fun onWechat() {
        val funnelTracker = RechargeFunnelTracker.getInstance(this)
        val index = goodsAdapter.selectIndex
        val diamondGoodsBean = if (index in goods.indices) goods[index] else null
        funnelTracker.track("recharge_click_confirm", mapOf(
            "channel" to "wechat",
            "amount_fen" to (diamondGoodsBean?.amount ?: 0),
            "goods_id" to diamondGoodsBean?.id
        ))
        if (!cbAgree.isChecked) {
            funnelTracker.track("recharge_precheck_fail", mapOf("channel" to "wechat", "reason" to "unsigned_agreement"))
            showToast("请同意并勾选充值协议")
            releaseRechargeLock()
            return
        }
        if (index !in goods.indices) {
            funnelTracker.track("recharge_precheck_fail", mapOf("channel" to "wechat", "reason" to "no_amount_selected"))
            showToast("请选择充值金额")
            releaseRechargeLock()
            return
        }
        SPStaticUtils.put("charge_cb_agree", true)
        // Wait for the WeChat SDK before creating the order
        wxService.awaitInit(3000L) {
            mCurPosition = index
            startLoading()
            chargePresenter.confirmCharge("wechat", goods[index])
        }
    }

    /**
     * Neither tracking nor the agreement check runs here; only the tier selection is checked
     * before ordering.
     */
    fun onBank() {
        val index = goodsAdapter.selectIndex
        if (index in goods.indices) {
            SPStaticUtils.put("charge_cb_agree", true)
            mCurPosition = index
            startLoading()
            chargePresenter.confirmCharge("bank", goods[index])
            return
        }
        showToast("请选择充值金额")
        releaseRechargeLock()
    }

    /**
     * Same flow as onBank with the wechat_qr channel.
     */
    fun onWechatQr() {
        val index = goodsAdapter.selectIndex
        if (index in goods.indices) {
            SPStaticUtils.put("charge_cb_agree", true)
            mCurPosition = index
            startLoading()
            chargePresenter.confirmCharge("wechat_qr", goods[index])
            return
        }
        showToast("请选择充值金额")
        releaseRechargeLock()
    }

    /**
     * The lock is released before dispatching, so the pay buttons are usable again while the
     * external payment runs. The tier id may be null if the selection changed. PayDispatcher
     * receives one callback that re-runs onWechatQr and one that shows a toast with its text.
     */
    override fun onStartPay(payEntity: PayEntity) {
        stopLoading()
        releaseRechargeLock()
        val currentRechargeId = goods.getOrNull(goodsAdapter.selectIndex)?.id
        payDispatcher.dispatch(
            this,
            payEntity,
            currentRechargeId,
            { onWechatQr() },
            { showToast(it) }
        )
    }

    /**
     * Only an exact, character-for-character match of the daily-limit message opens the limit
     * popup; any other text is shown as a toast.
     */
    override fun onPayError(message: String) {
        stopLoading()
        releaseRechargeLock()
        if (message == "根据《用户充值协议》，您的充值已达到今日最高限额，请谨慎交友，预防诈骗，一起维护健康文明社区环境，如有异常请及时举报。") {
            iPopSupport.showRechargeTipPopup(null)
        } else {
            showToast(message)
        }
    }

    /**
     * Drops once-only tiers, shows the bonus tag if any tier has bonus_amount > 0, and applies the
     * selection only when mCurPosition fits the new list. On layouts other than isTyUi, a
     * protection popup is shown at most once per page when the first raw tier isProtect, because
     * Protect is never reset on that path.
     */
    override fun onGoodsChanged(goodList: MutableList<DiamondGoodsBean>, position: Int) {
        sflChargeList.finishRefresh()
        val filtered = goodList.filter { it.only_once == false }
        goods.clear()
        goods.addAll(filtered)
        bonusTag.isVisible = goods.any { it.bonus_amount > 0 }
        if (mCurPosition < 0)    mCurPosition = position
        if (mCurPosition in goods.indices) {
            goodsAdapter.selectIndex = mCurPosition
            goodsAdapter.notifyDataSetChanged()
        }
        updatePaymentChannelsForSelectedTier()
        if (!TheConstants.isTyUi() && Protect == 0) {
            val protectTier = goodList.firstOrNull()
            if (protectTier != null && protectTier.isProtect) {
                iPopSupport.showRechargeProtectionPopup(object : IBaseCallback<Boolean> {
                    override fun onSuccess(result: Boolean) {
                    }

                    override fun onFailed(msg: String?) {
                    }
                })
                Protect = 1
            }
        }
    }

    override fun onSettingsResponse(success: Boolean, settings: SettingsResponse?, message: String) {
    }

    /**
     * On success, the recharge protocol URL from the settings is opened in the web view route
     * under the title "用户充值协议". On failure, only the message is shown.
     */
    override fun onAgreementResponse(
        success: Boolean,
        settings: SettingsResponse?,
        message: String
    ) {
        if (!success) {
            showToast(message)
        } else {
            val url = settings?.prootocolUrl?.recharge?.transform("")
            routerService.routeToPath(
                this, "/ui/webview",
                mapOf("type" to 0, "title" to "用户充值协议", "url" to url.withVest())
            )
        }

    }

    /**
     * The balance is rounded to whole coins with %.0f. A negative balance is shown as arrears with
     * its absolute value, so -12.6 becomes "已欠费13". isXyUi shows plain text; other layouts append
     * "币" at 14sp. The newskin balance view is filled when the layout has it.
     */
    override fun onInfoUpdated() {
        chargePresenter.loadSignedAvatar()
        //  获取个人钻石
        val myDiamond = chargePresenter.loadWallet()
        //  如果是已欠费状态，将金额转换成正数 显示
        val diamondTip = if (myDiamond >= 0) {
            String.format("%.0f", myDiamond)
        } else {
            "已欠费${String.format("%.0f", -myDiamond)}"
        }
        if (TheConstants.isXyUi()) {
            tvDiamondNum.text = diamondTip
        } else {
            SpanUtils.with(tvDiamondNum).append(diamondTip).append("币").setFontSize(14,true).create()
        }
        binding.root.findViewById<TextView?>(R.id.ns_recharge_balance)?.text = "${diamondTip}金币"
    }

    /**
     * Ends the pull-to-refresh even on failure; a blank message shows no toast.
     */
    override fun onGoodsChangedError(message: String) {
        if (message.isNotBlank()) showToast(message)
        sflChargeList.finishRefresh()
    }

    /**
     * Writes the video card count into the tip text; onResume only requests it on ZZ.
     */
    override fun onGetCouponNumber(couponNumberEntity: CouponNumberEntity) {
        //  视频卡数量
        tvTip.text = "${couponNumberEntity.videoNumber}张视频卡"
    }

    /*** Keep the font size independent of the system font setting.*/
    override fun notAllowFontChange() = true

    /**
     * The lock key outlives this page, so it is released here in case a payment flow was still
     * holding it.
     */
    override fun onDestroy() {
        ClickGuard.release(LOCK_RECHARGE)
        super.onDestroy()
        chargePresenter.onDestroy(this)
    }

    /**
     * Each getter runs findViewById or a binding lookup on every access. Nullable ones cover views
     * that only some layouts contain.
     */
    private val llBack: LinearLayout get() = binding.root.findViewById(R.id.ll_back)
    private val mTvTitleContent: TextView get() = binding.root.findViewById(R.id.tv_title_content)
    private val mTvTitleRight: TextView get() = binding.root.findViewById(R.id.tv_title_right)
    private val cbAgree get() = binding.cbAgree
    private val llAgree get() = binding.llAgree
    private val llBtn get() = binding.llBtn
    private val llPay get() = binding.llPay
    private val sflChargeList get() = binding.sflChargeList
    private val rvChargeList get() = binding.rvChargeList
    private val rvVideoReward get() = binding.rvVideoReward
    private val llAlipay get() = binding.llAlipay
    private val llWechat get() = binding.llWechat
    private val llBank get() = binding.llBank
    private val llWechatQr get() = binding.llWechatQr
    private val llKefuWechat get() = binding.llKefuWechat
    private val llPayGrid get() = binding.llPayGrid
    private val tvChannelHint get() = binding.tvChannelHint
    private val dtvOnlineService get() = binding.dtvOnlineService
    private val tvDiamondNum get() = binding.tvDiamondNum
    private val tvSignIn get() = binding.tvSignIn
    private val tvTip get() = binding.tvTip
    private val tvVideoRewardNumber get() = binding.tvVideoRewardNumber
    private val tvVideoRewardTip get() = binding.root.findViewById<TextView?>(R.id.tv_video_reward_tip)
    private val bonusTag get() = binding.bonusTag
    private val tvProtocol get() = binding.tvProtocol

    /**
     * LOCK_RECHARGE is the one key that every payment path acquires and releases.
     */
    companion object {
        private const val LOCK_RECHARGE = "recharge:RechargeActivity"
        private val logger = Logger.getLogger(RechargeActivity::class.java)
    }
}
