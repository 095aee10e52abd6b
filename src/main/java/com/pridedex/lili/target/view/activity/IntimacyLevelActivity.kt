/*
 * Shows the intimacy level between the signed-in user and a target user, passed in by intent id
 * and avatar. initView fills the level list and draws the header once at 0, then asks the view
 * model for the relation; the success observer redraws it with the real value. renderHeader
 * branches by UI skin, either to one of two self-contained hero renderers or to a shared span
 * header. Every path finishes in renderProgress. All of them derive the current and next tiers
 * from levelData by comparing needIntimacy with the current value.
 */
package com.pridedex.lili.target.view.activity

import android.annotation.SuppressLint
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.android.arouter.facade.annotation.Route
import com.blankj.utilcode.util.SpanUtils
import com.destinytech.base_library.base.view.BaseMVVMActivity
import com.foundation.base.mvp.ComponentUtils
import com.pridedex.interfaces.TheConstants
import com.pridedex.interfaces.entities.IntimacyLevelItemEntity
import com.pridedex.interfaces.support.ILoginSupport
import com.pridedex.interfaces.support.IOssSupport
import com.pridedex.lili.databinding.ActivityIntimacyLevelBinding
import com.pridedex.lili.target.adapter.IntimacyLevelAdapter
import com.pridedex.lili.target.manager.ARouteManager
import com.pridedex.lili.target.model.IntimacyLevelViewModel
import com.wcn.yinian.R
import imageloader.ImageLoader
import javax.inject.Inject
import kotlin.math.ceil

@Route(path = "/Common/IntimacyLevel")
class IntimacyLevelActivity : BaseMVVMActivity<ActivityIntimacyLevelBinding, IntimacyLevelViewModel>() {

    @Inject
    lateinit var iLoginSupport: ILoginSupport

    @Inject
    lateinit var iOssSupport: IOssSupport

    /**
     * Created on first access, in initView, which then gives it levelData as its data.
     */
    private val intimacyLevelAdapter by lazy { createIntimacyLevelAdapter() }

    /**
     * Every lookup below picks tiers by list position, so "current" and "next" are only correct
     * when the entries run in ascending needIntimacy order.
     */
    private val levelData by lazy { createLevelData() }

    /**
     * A missing extra becomes an empty id, and that empty id is still sent to getRelation and to
     * the achievement route.
     */
    private val targetId by lazy { intent.getStringExtra("targetId") ?: "" }
    private val targetAvatar by lazy { intent.getStringExtra("targetAvatar") ?: "" }

    /**
     * Tj 皮肤：底部 sheet 窗口——窗口背景置透明，点击遮罩关闭页面。
     */
    private fun applyTanjunSheetWindow() {
        if (!TheConstants.isTjUi()) return
        window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        // setTranslucent is called only on API 30 and above.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            setTranslucent(true)
        }
        // The scrim view is optional; when the layout has no such id, the safe call skips the
        // listener.
        mBinding.root.findViewById<View>(R.id.v_tj_sheet_scrim)
            ?.setOnClickListener { finish() }
    }

    /**
     * 按皮肤渲染英雄区：
     * - Xy 皮肤：独立渲染（{@link #renderXiyuHero}）
     * - Qy 皮肤：独立渲染（{@link #renderQiyuHero}）
     * - Zz 皮肤：白字
     * - Tj 皮肤：深灰字 + 皮肤主色
     * - 其余：黑字
     */
    private fun renderHeader(intimacy: Float) {
        // The colours are computed before the Qy and Xy checks, but only the shared span header
        // below uses them.
        val isZz = TheConstants.isZzUi()
        val isTj = TheConstants.isTjUi()
        val textColor = when {
            isZz -> Color.WHITE
            isTj -> Color.parseColor("#222238")
            else -> Color.BLACK
        }
        val accentColor = when {
            isZz -> Color.WHITE
            isTj -> {
                // Tj 皮肤主色，取不到时用默认色
                val resId = resources.getIdentifier("skin_primary", "color", packageName)
                // getIdentifier returns 0 when the skin defines no skin_primary colour, so the
                // fixed colour is used instead.
                if (resId != 0) ContextCompat.getColor(this, resId) else Color.parseColor("#6257F6")
            }
            else -> Color.parseColor("#F133F1")
        }

        // Qy 皮肤：独立渲染
        if (TheConstants.isQyUi()) {
            renderQiyuHero(intimacy)
            return
        }

        // Xy 皮肤：独立渲染
        if (TheConstants.isXyUi()) {
            renderXiyuHero(intimacy)
            return
        }

        SpanUtils.with(mBinding.ibov6b)
            .append("亲密度")
            .setFontSize(18, true)
            .setForegroundColor(textColor)
            .append("  ")
            .append(formatTemp(intimacy))
            .setFontSize(30, true)
            .setForegroundColor(accentColor)
            .setBold()
            .append("°C")
            .setFontSize(22, true)
            .setForegroundColor(accentColor)
            .setBold()
            .create()

        // 下一档
        val next = levelData.firstOrNull { it.needIntimacy > intimacy }
        if (next != null) {
            // The remaining gap is rounded up, so a fractional shortfall never shows as 0. For
            // example, with next at 50 and intimacy at 37.4, 12.6 becomes 13.
            val diff = ceil(next.needIntimacy - intimacy).toInt()

            mBinding.joab.text = "还差${diff}°C升级至「${next.content}」"

        } else {
            // Reached when no tier exceeds the current value, so the last list entry is shown as
            // the top tier.
            mBinding.joab.text = "恭喜你已达到最高等级「${levelData.last().content}」"
        }
        renderProgress(intimacy, next)
    }

    /** 进度条：按当前档→下一档计算进度 */
    private fun renderProgress(intimacy: Float, next: IntimacyLevelItemEntity?) {
        // Only some skins' layouts contain this bar; when it is absent, nothing is drawn.
        val pb = findViewById<ProgressBar?>(R.id.pb_tj_intimacy) ?: return
        if (next == null) {
            pb.progress = 100
            return
        }
        // A value below every threshold counts from 0. For example, with cur at 20, next at 50 and
        // intimacy at 37.4: (17.4 / 30) × 100 gives a progress of 58.
        val cur = levelData.lastOrNull { it.needIntimacy <= intimacy }?.needIntimacy ?: 0
        val span = (next.needIntimacy - cur).toFloat()
        // The guard keeps equal adjacent thresholds from dividing by zero. coerceIn clamps the
        // result to the bar's 0–100 range.
        pb.progress = if (span <= 0f) 0
        else (((intimacy - cur) / span) * 100f).toInt().coerceIn(0, 100)
    }

    /**
     * Qy 皮肤英雄区：中心温度、等级名、距下一档的差值文案与双方头像。
     */
    private fun renderQiyuHero(intimacy: Float) {
        // 中心显示当前累计温度
        findViewById<TextView?>(R.id.qy_m03_orb)?.text = formatTemp(intimacy)
        // 当前等级索引
        val idx = levelData.indexOfLast { it.needIntimacy <= intimacy }
        // idx is -1 when the value is below every threshold, which is why the "not warmed yet"
        // Lv.0 text is used.
        mBinding.ibov6b.text =
            if (idx >= 0) "${levelData[idx].content} · Lv.${idx + 1}" else "尚未升温 · Lv.0"

        // 下一档说明文案
        val next = levelData.firstOrNull { it.needIntimacy > intimacy }

        mBinding.joab.text =
            if (next != null) {
                val diff = ceil(next.needIntimacy - intimacy).toInt()
                "再获得 $diff 点心动值，即可进入「${next.content}」"
            } else "已达到最高等级「${levelData.last().content}」"

        // 自己头像 / 对方头像
        findViewById<ImageView?>(R.id.qy_m03_avatar_me)?.let {
            // A missing own avatar is passed to signImageUrl as an empty string.
            ImageLoader.getInstance().loadImage(this, iOssSupport.signImageUrl(iLoginSupport.client.avatar ?: ""), it)
        }
        findViewById<ImageView?>(R.id.qy_m03_avatar_ta)?.let {
            ImageLoader.getInstance().loadImage(this, iOssSupport.signImageUrl(targetAvatar), it)
        }
        renderProgress(intimacy, next)
    }

    /**
     * Xy 皮肤 · 关系温度计渲染：等级名 · Lv、差值文案、双方头像与返回聊天按钮。
     */
    private fun renderXiyuHero(intimacy: Float) {
        // View ids are resolved by name at runtime; getIdentifier yields 0 for a name that has no
        // id.
        fun idOf(name: String): Int = resources.getIdentifier(name, "id", packageName)
        val accent = Color.parseColor(
            when {
                TheConstants.isSet5Ui() -> "#D6467E" // 玫
                TheConstants.isSet6Ui() -> "#8B5CF6" // 紫
                else -> "#FF4F83" // 粉
            }
        )

        // 当前等级 / 下一档（文案统一走等级表）
        val idx = levelData.indexOfLast { it.needIntimacy <= intimacy }
        // When idx is -1, the label falls back to the default text and "Lv." + (idx + 1) renders
        // as Lv.0.
        val level = if (idx >= 0) levelData[idx].content else "尚未升温"
        SpanUtils.with(mBinding.ibov6b)
            .append(level + " ")
            .setFontSize(22, true).setForegroundColor(accent).setBold()
            .append("Lv." + (idx + 1))
            .setFontSize(18, true).setForegroundColor(accent)
            .create()

        val next = levelData.firstOrNull { it.needIntimacy > intimacy }
        if (next != null) {
            val diff = ceil(next.needIntimacy - intimacy).toInt()
            SpanUtils.with(mBinding.joab)
                .append("再获得 ")
                .append(diff.toString()).setForegroundColor(accent).setBold()
                .append(" 亲密值升级")
                .create()
        } else {
            mBinding.joab.text = "已达到最高等级「${levelData.last().content}」"
        }
        findViewById<ImageView?>(idOf("iv_xy_c_int_ta"))?.let {
            ImageLoader.getInstance().loadImage(this, iOssSupport.signImageUrl(targetAvatar), it)
        }
        findViewById<ImageView?>(idOf("iv_xy_c_int_me"))?.let {
            ImageLoader.getInstance().loadImage(this, iOssSupport.signImageUrl(iLoginSupport.client.avatar ?: ""), it)
        }
        // The "go chat" button simply closes this page.
        findViewById<View?>(idOf("tv_xy_c_go_chat"))?.setOnClickListener {
            finish()
        }
        renderProgress(intimacy, next)
    }

    @SuppressLint("Range")
    override fun initObserver() {
        // The loading indicator shown in initView is hidden on both success and failure. Only
        // success replaces the placeholder header.
        mViewModel.onGetRelationSuccessEvent.observe(this) {
            hideLoading()
            renderHeader(it.intimacy)
        }
        mViewModel.onGetRelationFailedEvent.observe(this) {
            hideLoading()
        }
    }

    override fun initView(root: View) {
        // Injection must come first: renderHeader(0f) below can reach the Qy or Xy renderers, and
        // those read the lateinit iOssSupport and iLoginSupport.
        ComponentUtils.inject(this)
        applyTanjunSheetWindow()

        mBinding.fbvd6.layoutManager = LinearLayoutManager(this)
        mBinding.fbvd6.adapter = intimacyLevelAdapter
        // The adapter gets the same levelData instance that the header lookups use.
        intimacyLevelAdapter.setNewData(levelData)

        // 先用 0 占位渲染一次，接口返回后再更新真实数据
        renderHeader(0.0f)

        showLoading()
        // The request is keyed by targetId, and its result arrives through the observers set up in
        // initObserver.
        mViewModel.getRelation(targetId)
    }

    override fun initViewListener() {
        mBinding.beh24.setOnClickListener { finish() }
        // Opens the achievement page for the same targetId.
        mBinding.rhrm19.setOnClickListener { ARouteManager.gotoIntimacyLevelAchievement(targetId) }
    }

    private fun formatTemp(v: Float): String {
        // Whole values drop the decimal, so 12.0 shows as "12" while 12.5 stays "12.5".
        return if (v % 1f == 0f) "${v.toInt()}" else "$v"
    }

    override fun initData() {
    }

    override fun notAllowFontChange(): Boolean {
        // Returns true, opting this page out of font changes through the base activity hook.
        return true
    }

}
