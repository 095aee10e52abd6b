/*
 * Runs a two-bubble first-use guide and stores each user's progress as an integer step in
 * SharedPreferences through SPStaticUtils. The gates combine a stored switch, a non-empty user id,
 * the payer check, the current step, and the absence of an attached bubble. showGreetGuide and
 * showInputGuide both go through showBubble. showBubble adds a full-screen mask to the activity's
 * decor view, cuts a hole around the target, places a card and an arrow once layout is done, and
 * then polls so they follow the target. A weak reference to that mask is the shared state that
 * says whether a bubble is up. maybeShowChatStarted ends the flow with a dialog, and text-sent ids
 * travel over an event bus.
 */
package com.pridedex.lili.guide

import android.app.Activity
import android.app.Dialog
import android.graphics.Color
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.lifecycle.LifecycleOwner
import com.blankj.utilcode.util.KeyboardUtils
import com.blankj.utilcode.util.SizeUtils
import com.pridedex.interfaces.TheConstants
import com.pridedex.lili.view.activity.common.MainActivity
import com.wcn.yinian.R
import java.lang.ref.WeakReference
import j1.LiveEventBus
import com.blankj.utilcode.util.SPStaticUtils

/**
 * ONB：新手引导（步骤记录 + 开关/角色闸门 + 引导气泡编排）。
 * 两个气泡：① 搭讪 → 点击镂空 = 触发按钮；② 发消息 → 点击镂空 = 焦点到输入框并弹键盘。
 */
object OnboardingGuide {

    /**
     * Steps only move upward. advance compares them as plain integers, so their numeric order is
     * the flow order.
     */
    const val STEP_NONE = 0        // 未开始
    const val STEP_GREETED = 1     // 已点搭讪引导，等待输入引导
    const val STEP_INPUT_SHOWN = 2 // 已点输入引导
    const val STEP_DONE = 3        // 引导结束（跳过或已进入私聊）

    /**
     * The full key is this prefix plus the user id, so each user on the device keeps a separate
     * step.
     */
    private const val SP_PREFIX = "onboarding_guide_step_"

    /** 闸门：开关 + userId + 付费角色。 */
    fun shouldShowGreetGuide(sex: Int?, userId: String?): Boolean =
        enabled(sex, userId) && step(userId) == STEP_NONE && !isShowing()

    /**
     * This gate passes only after the greet hole tap has stored STEP_GREETED. Skipping the greet
     * bubble stores STEP_DONE, so this bubble can no longer pass the gate afterwards.
     */
    fun shouldShowInputGuide(sex: Int?, userId: String?): Boolean =
        enabled(sex, userId) && step(userId) == STEP_GREETED && !isShowing()

    fun step(userId: String?): Int {
        // A null or empty id reads as finished, so neither bubble gate can pass for it.
        if (userId.isNullOrEmpty()) return STEP_DONE
        // A user with no stored key reads as STEP_NONE.
        return SPStaticUtils.getInt(SP_PREFIX + userId, STEP_NONE)
    }

    /** 仅前进，永不回退。 */
    internal fun advance(userId: String, to: Int) {
        // For example, with 2 stored, advance(to = 1) returns without writing, while advance(to =
        // 3) writes 3.
        if (to <= step(userId)) return
        SPStaticUtils.put(SP_PREFIX + userId, to)
    }

    /** 总闸 = 开关 and 非空 userId and 付费角色（[TheConstants.CHAT_ROLE.isPayer]）。 */
    private fun enabled(sex: Int?, userId: String?): Boolean =
        switchOn() && !userId.isNullOrEmpty() && TheConstants.CHAT_ROLE.isPayer(sex)

    /** 开关：读本地保存的 last-known 值。 */
    private fun switchOn(): Boolean =
        SPStaticUtils.getBoolean("onboarding_guide_enabled_last_known", false)

    // ---- 引导气泡（全屏遮罩 + 镂空 + 文字卡） ----

    private var showing: WeakReference<GuideMaskView>? = null

    /**
     * A mask that has been collected or detached counts as not showing, even before dismissOverlay
     * clears the reference.
     */
    private fun isShowing(): Boolean = showing?.get()?.isAttachedToWindow == true

    /** 是否有其它窗口（应用窗口 / 子窗口，如弹窗）正显示在当前 Activity 之上。 */
    internal fun otherAppWindowShowing(activity: Activity): Boolean {
        // This reads a non-public field by reflection. Any exception yields false, which is
        // treated as nothing covering the activity.
        return runCatching {
            val gm = Class.forName("android.view.WindowManagerGlobal").getMethod("getInstance").invoke(null)
            val viewsField = Class.forName("android.view.WindowManagerGlobal")
                .getDeclaredField("mViews").apply { isAccessible = true }
            val views = viewsField.get(gm) as? List<*> ?: emptyList<Any>()
            val own = activity.window?.decorView
            views.any { item ->
                val v = item as View
                // A view counts only if it is not the activity's own decor view, is shown, has a
                // non-zero size, and has a window type of 2 or in 1000..1999. Layout params of any
                // other class count as type 0 and never match.
                v !== own && v.isShown && v.width != 0 && v.height != 0 &&
                    ((v.layoutParams as? WindowManager.LayoutParams)?.type ?: 0).let { it == 2 || it in 1000..1999 }
            }
        }.getOrDefault(false)
    }

    /** 弹一个气泡：镂空追踪 [target]、卡片水平位置为屏宽 × [cardLeftRatio]。
     *  [cardBelow]：true = 卡片放在目标下方（放不下时退回上方）；false = 卡片在目标上方。
     *  [iconRes]/[iconW]/[iconH]/[iconLeft]/[iconTop] = 图标资源、宽高（dp）与相对卡左上角的偏移（dp）。
     *  点镂空：收起遮罩并执行 [onHole]；跳过/返回：步骤记为完成并收起。 */
    private fun showBubble(
        activity: Activity,
        userId: String,
        target: () -> Rect?,
        padH: Float,
        padV: Float,
        @DrawableRes iconRes: Int,
        iconW: Float, iconH: Float,
        iconLeft: Float, iconTop: Float,
        title: String,
        desc: String,
        stepText: String,
        cardLeftRatio: Float,
        cardBelow: Boolean,
        retry: Int = 0,
        onHole: () -> Unit
    ): Boolean {
        // At most one bubble is attached at a time.
        if (activity.isFinishing || isShowing()) return false
        val root = activity.window?.decorView as? ViewGroup ?: return false
        // 有其它窗口（弹窗等）叠在上面 → 延后重试
        if (otherAppWindowShowing(activity)) {
            // The method retries every 800 ms, up to 75 times. Each retry first checks that the
            // target is still visible, and if it is not, that retry chain stops quietly. The
            // caller still receives false here, even if a later retry shows the bubble.
            if (retry < POPUP_RETRY_MAX) root.postDelayed({
                if (target() != null) showBubble(activity, userId, target, padH, padV, iconRes, iconW, iconH, iconLeft, iconTop, title, desc, stepText, cardLeftRatio, cardBelow, retry + 1, onHole)
            }, POPUP_RETRY_MS)
            return false
        }
        val mask = GuideMaskView(activity).apply {
            // 关闭强制深色，避免系统深色模式改变遮罩颜色
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                isForceDarkAllowed = false
            }
            visibility = View.INVISIBLE // 几何就绪前先隐藏
        }
        // The mask is removed before onHole runs, so an action such as performClick or focusing
        // the input happens with the overlay already gone.
        mask.setOnHoleClick { dismissOverlay(); onHole() }
        // Skipping always stores STEP_DONE, whatever the current step is.
        val skip = { advance(userId, STEP_DONE); dismissOverlay() }
        mask.setOnBack { skip() }
        root.addView(mask, FrameLayout.LayoutParams(-1, -1))
        mask.requestFocus()
        showing = WeakReference(mask)
        // The geometry is read in a post so that the mask's size and global rect reflect a
        // completed layout.
        mask.post {
            if (activity.isFinishing || mask.parent == null) return@post
            // The mask's screen origin converts the target's screen rect into mask-local
            // coordinates. For example, with a target left of 100, an origin left of 0, and padH
            // 9dp at density 3 (27 px), the hole's left edge is 73.
            val origin = Rect().also { mask.getGlobalVisibleRect(it) }
            val w = mask.width; val h = mask.height
            // A missing anchor or a zero-size mask removes the overlay, even though showBubble has
            // already returned true.
            val hole0 = target() ?: return@post dismissOverlay() // 无锚点不硬弹
            if (w == 0 || h == 0) return@post dismissOverlay()
            // 镂空：目标矩形按 padH/padV 外扩，换算到遮罩坐标
            val hole = RectF(
                hole0.left - origin.left - dp(padH), hole0.top - origin.top - dp(padV),
                hole0.right - origin.left + dp(padH), hole0.bottom - origin.top + dp(padV))
            mask.setHole(hole)
            val card = LayoutInflater.from(activity).inflate(R.layout.obg_guide_bubble, mask, false)
            val cardInner = card.findViewById<View>(R.id.obg_card)
            // 卡片最大 327dp，窄屏下左右共留 32dp，不超出屏幕
            val cardMaxWidth = kotlin.math.min(dp(327f).toInt(), w - dp(32f).toInt())
            cardInner.layoutParams = cardInner.layoutParams.also { it.width = cardMaxWidth }
            // 图标资源、尺寸与偏移
            val iconView = card.findViewById<ImageView>(R.id.obg_icon)
            iconView.setImageResource(iconRes)
            (iconView.layoutParams as FrameLayout.LayoutParams).apply {
                width = dp(iconW).toInt(); height = dp(iconH).toInt()
                leftMargin = dp(iconLeft).toInt(); topMargin = dp(iconTop).toInt()
            }.also { iconView.layoutParams = it }
            card.findViewById<TextView>(R.id.obg_title).text = title
            card.findViewById<TextView>(R.id.obg_desc).text = desc
            card.findViewById<TextView>(R.id.obg_step).text = stepText
            card.findViewById<View>(R.id.obg_skip).setOnClickListener { skip() }
            // 测量卡片
            card.measure(
                View.MeasureSpec.makeMeasureSpec(w, View.MeasureSpec.AT_MOST),
                View.MeasureSpec.makeMeasureSpec(h, View.MeasureSpec.AT_MOST)
            )
            val cardW = card.measuredWidth; val cardH = card.measuredHeight
            // 卡片与镂空的间距：卡在下方时 84dp，在上方时 104dp
            val gapUp = dp(84f); val gapDown = dp(104f)
            // cardBelow 但卡底会跑出屏（留 16dp）→ 退回在上方
            val below = cardBelow && (hole.bottom + gapUp + cardH <= h - dp(16f))
            // When the card is placed above, the top can be negative; the margin below clamps it
            // to 0.
            val cardTopPx = if (below) hole.bottom + gapUp else hole.top - gapDown - cardH
            // 卡片水平位置按比例，限制在 12dp 与右边界之间
            val cardLeft = (w * cardLeftRatio).coerceIn(dp(12f), maxOf((w - cardW).toFloat(), dp(12f)))
            val lp = FrameLayout.LayoutParams(cardW, cardH).apply { leftMargin = cardLeft.toInt(); topMargin = cardTopPx.toInt().coerceAtLeast(0) }
            mask.addView(card, lp)
            // 箭头：插在遮罩最底层，指向镂空
            val arrow = ImageView(activity)
            arrow.setImageResource(R.drawable.obg_guide_arrow)
            arrow.scaleType = ImageView.ScaleType.FIT_XY
            val arrowLp: FrameLayout.LayoutParams
            if (below) {
                // 卡片在下方：箭头旋转 180° 指向上方的镂空
                arrow.rotation = 180f
                arrowLp = FrameLayout.LayoutParams(dp(64f).toInt(), dp(76f).toInt())
                // The arrow's right edge sits 8dp right of the hole's center, and its top sits 4dp
                // under the hole.
                arrowLp.leftMargin = (hole.centerX() + dp(8f) - dp(64f)).toInt(); arrowLp.topMargin = (hole.bottom + dp(4f)).toInt()
            } else {
                // 卡片在上方：箭头水平镜像，指向下方的镂空
                arrow.scaleX = -1f
                val arrowW = dp(80f)
                // The arrow fills the 104dp gap minus 8dp, and its bottom ends 2dp above the
                // hole's top.
                val arrowH = gapDown - dp(8f)
                arrowLp = FrameLayout.LayoutParams(arrowW.toInt(), arrowH.toInt())
                // This choice follows the requested cardBelow, not the actual placement. When a
                // below request fell back to above, the arrow stays centered on the hole;
                // otherwise it starts 60dp inside the hole's left edge.
                arrowLp.leftMargin = if (cardBelow) (hole.centerX() + dp(8f) - arrowW).toInt() else (hole.left + dp(60f)).toInt()
                arrowLp.topMargin = (hole.top - arrowH - dp(2f)).toInt()
            }
            // Index 0 makes the card draw over the arrow.
            mask.addView(arrow, 0, arrowLp)
            mask.visibility = View.VISIBLE

            // 跟踪目标位置：卡片、箭头、镂空随目标偏移；有其它窗口叠上时隐藏遮罩
            val tracker = object : Runnable {
                override fun run() {
                    if (mask.parent == null || activity.isFinishing) return
                    // The mask is hidden while another window covers the activity and becomes
                    // visible again when that window goes away.
                    mask.visibility = if (otherAppWindowShowing(activity)) View.GONE else View.VISIBLE
                    // 目标相对首次位置的偏移
                    target()?.let { r ->
                        val dx = (r.left - hole0.left).toFloat(); val dy = (r.top - hole0.top).toFloat()
                        // Work happens only when the target has moved since the last applied
                        // translation.
                        if (dx != card.translationX || dy != card.translationY) {
                            val h2 = RectF(hole); h2.offset(dx, dy); mask.setHole(h2)
                            card.translationX = dx; card.translationY = dy
                            arrow.translationX = dx; arrow.translationY = dy
                        }
                    }
                    // The loop reschedules itself and ends on the first run after the mask is
                    // detached or the activity is finishing.
                    mask.postDelayed(this, TRACK_MS)
                }
            }
            mask.postDelayed(tracker, TRACK_MS)
        }
        return true
    }

    /** 搭讪引导：镂空指向搭讪按钮，点击镂空即点击按钮。 */
    fun showGreetGuide(activity: Activity, userId: String, greetButton: View): Boolean {
        // The button is checked up front so that no mask is added for an invisible button.
        if (visibleRect(greetButton) == null) return false
        return showBubble(
            activity, userId, { visibleRect(greetButton) }, 9f, 7f,
            R.drawable.obg_ic_guide_heart, 51f, 51f, 2f, 3f,
            "\u5148\u8ba4\u8bc6\u4e00\u4f4d\u65b0\u670b\u53cb",
            "\u70b9\u51fb\u5361\u7247\u4e0a\u7684\u300c\u642d\u8baa\u300d\uff0c\u5c31\u80fd\u5411\u5bf9\u65b9\u6253\u4e2a\u62db\u547c\u3002",
            "1/3", 0.0920398f, true,
            onHole = { advance(userId, STEP_GREETED); greetButton.performClick() }
        )
    }

    /** 输入引导：镂空框住所有可见的输入区视图，点击镂空即聚焦输入框并弹出键盘。 */
    fun showInputGuide(activity: Activity, userId: String, editText: View, inputViews: List<View?>): Boolean {
        // The target is the union of the visible rects of the non-null input views. Rect.union
        // adopts the first non-empty rect, so an all-invisible list leaves the rect empty, which
        // yields null.
        val target: () -> Rect? = {
            val union = Rect()
            for (v in inputViews) {
                if (v != null) visibleRect(v)?.let { union.union(it) }
            }
            if (union.isEmpty) null else union
        }
        if (target() == null) return false
        return showBubble(
            activity, userId, target, 6f, 7f,
            R.drawable.obg_ic_guide_chat, 55f, 48f, 0f, 0f,
            "\u53d1\u51fa\u7b2c\u4e00\u6761\u6d88\u606f",
            "\u5728\u4e0b\u65b9\u8f93\u5165\u4e00\u53e5\u95ee\u5019\uff0c\u70b9\u51fb\u300c\u53d1\u9001\u300d\u5f00\u59cb\u804a\u5929\u3002",
            "2/3", 0.121890545f, false,
            onHole = {
                advance(userId, STEP_INPUT_SHOWN)
                editText.requestFocus()
                KeyboardUtils.showSoftInput(editText)
            }
        )
    }

    /** 视图在屏幕上的可见矩形；不可见或可见高度不足一半时返回 null。 */
    internal fun visibleRect(v: View): Rect? {
        if (!v.isShown || v.width == 0 || v.height == 0) return null
        val r = Rect(); if (!v.getGlobalVisibleRect(r)) return null
        // Integer halving applies here: with a height of 101, a visible height of 50 passes and 49
        // returns null.
        return if (r.height() < v.height / 2) null else r
    }

    fun dismissOverlay() {
        // The mask is removed from whatever parent holds it. When no mask is referenced, this does
        // nothing.
        showing?.get()?.let { (it.parent as? ViewGroup)?.removeView(it) }
        showing = null
    }

    /** 进入私聊时调用：付费角色且 step==1|2 → 升 DONE + 弹接聊弹窗。 */
    fun maybeShowChatStarted(activity: Activity, sex: Int?, userId: String?) {
        if (!enabled(sex, userId) || activity.isFinishing) return
        val s = step(userId)
        // Only users in the middle of the guide get the dialog. STEP_NONE and STEP_DONE users
        // return here.
        if (s != STEP_GREETED && s != STEP_INPUT_SHOWN) return
        // 升 DONE + 收气泡
        advance(userId!!, STEP_DONE); dismissOverlay()
        val dlgView = LayoutInflater.from(activity).inflate(R.layout.obg_dialog_chat_started, null)
        val dialog = Dialog(activity).apply {
            requestWindowFeature(Window.FEATURE_NO_TITLE)
            setContentView(dlgView)
            // Back can cancel the dialog, but taps outside it cannot.
            setCancelable(true); setCanceledOnTouchOutside(false)
            window?.let { w ->
                w.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                w.setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                w.setGravity(Gravity.CENTER)
                w.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
                w.setDimAmount(0.69f) // 背景变暗 69%
            }
            // 关闭强制深色
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                window?.decorView?.isForceDarkAllowed = false
            }
        }
        // 关闭按钮 → 仅关弹窗
        dlgView.findViewById<View>(R.id.obg_close).setOnClickListener { dialog.dismiss() }
        // 去附近 → 关弹窗，打开 MainActivity(tab=0) 并标记切到附近 tab，结束当前 activity
        dlgView.findViewById<View>(R.id.obg_go_nearby).setOnClickListener {
            dialog.dismiss()
            // The flag is set before MainActivity starts, so it is already true when the new
            // screen can read it.
            pendingNearbyTab = true
            MainActivity.start(activity, 0)
            activity.finish()
        }
        dialog.show()
    }

    /** 监听文本发送事件，回调目标 id。 */
    fun observeTextSent(owner: LifecycleOwner, block: (String) -> Unit) {
        // The observer receives each id passed to notifyTextSent while the owner is in an active
        // lifecycle state.
        LiveEventBus.get(BUS_TEXT_SENT, String::class.java).observe(owner) { block(it) }
    }

    @JvmStatic
    fun notifyTextSent(targetId: String?) {
        // Null or empty ids are never posted.
        if (targetId.isNullOrEmpty()) return
        LiveEventBus.get(BUS_TEXT_SENT, String::class.java).post(targetId)
    }

    private const val BUS_TEXT_SENT = "onboarding_guide_text_sent"
    private const val POPUP_RETRY_MS = 800L
    /**
     * 75 retries × 800 ms gives 60 s.
     */
    private const val POPUP_RETRY_MAX = 75    // ≈60s
    /**
     * This is the polling period of the position tracker in showBubble.
     */
    private const val TRACK_MS = 300L

    /** 打开首页后是否需切到附近 tab；只保存在进程内。 */
    @JvmStatic
    var pendingNearbyTab: Boolean = false

    /**
     * Converts dp to pixels using SizeUtils, which the bubble layout depends on.
     */
    private fun dp(v: Float): Float = SizeUtils.dp2px(v).toFloat()
}
