/*
 * Shows the user's current intimacy in one of two skins, chosen by TheConstants.isTyUi(). In the
 * old skin it spins the background image and prints the value. In the new skin it works out a
 * level from the thresholds in IntimacyLevelItemEntity.messageLevelData(). It then fills in the
 * avatars, the level texts, the progress bar and a preview of up to three benefit rows. These
 * views are found by resource name at runtime, so any that are missing are skipped.
 * applyLightTheme and getMaxWidth use the same flag, and only the new skin runs onImprove after
 * the continue button dismisses the popup.
 */
package com.pridedex.lili.view.popup

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.text.SpannableStringBuilder
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.animation.AnimationUtils
import android.view.animation.LinearInterpolator
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView

import com.foundation.base.utils.formatCompact
import com.lxj.xpopup.core.CenterPopupView
import com.lxj.xpopup.util.XPopupUtils
import com.pridedex.interfaces.TheConstants
import com.pridedex.interfaces.entities.IntimacyLevelItemEntity
import com.pridedex.interfaces.entities.WechatStatusEntity
import com.wcn.yinian.R

import imageloader.ImageLoader

class CurrentIntimacyPopup(
    context: Context,
    var bean: WechatStatusEntity?,
    var type: Int,
    private val intimacy: Float,
    private val partnerName: String = "",
    private val onImprove: (() -> Unit)? = null,
    private val myAvatar: String = "",
    private val partnerAvatar: String = ""
) :
    CenterPopupView(context) {

    private lateinit var tv_continue: TextView
    private lateinit var tv_intimacy: TextView
    private lateinit var iv_intimacy_bg: ImageView

    override fun getImplLayoutId(): Int {
        return R.layout.popup_current_intimacy
    }

    override fun onCreate() {
        super.onCreate()
        initView()
    }

    private fun initView() {
        tv_continue = findViewById(R.id.tv_continue)
        tv_intimacy = findViewById(R.id.tv_intimacy)
        iv_intimacy_bg = findViewById(R.id.iv_intimacy_bg)
        if (TheConstants.isTyUi()) {
            bindNewskinIntimacy()
        } else {
            val rotateAnimation = AnimationUtils.loadAnimation(context, R.anim.rotate)
            val lirInterpolator = LinearInterpolator()
            rotateAnimation.interpolator = lirInterpolator
            iv_intimacy_bg.startAnimation(rotateAnimation)
            // Values above 999 go through formatCompact. Smaller values use Float's own text, so
            // 12f shows as "12.0" here, unlike formatIntimacy.
            if (intimacy > 999) {
                tv_intimacy.text = intimacy.formatCompact()
            } else {
                tv_intimacy.text = "$intimacy"
            }
        }
        // Dismisses first, then runs the optional onImprove only in the new skin.
        tv_continue.setOnClickListener {
            dismiss()
            if (TheConstants.isTyUi()) {
                onImprove?.invoke()
            }
        }
    }

    /**
     * In the new skin the container is made transparent and stops clipping, so child views drawn
     * past its bounds are not cut off.
     */
    override fun applyLightTheme() {
        super.applyLightTheme()
        if (TheConstants.isTyUi()) {
            centerPopupContainer.setBackgroundColor(Color.TRANSPARENT)
            centerPopupContainer.clipChildren = false
            centerPopupContainer.clipToPadding = false
        }
    }

    /**
     * The new skin uses a fixed 376dp converted to pixels. The old skin uses 80% of the app width.
     */
    override fun getMaxWidth(): Int {
        return if (TheConstants.isTyUi()) {
            XPopupUtils.dp2px(context, 376f)
        } else {
            (XPopupUtils.getAppWidth(context) * 0.8f).toInt()
        }
    }

    private fun bindNewskinIntimacy() {
        val entities = IntimacyLevelItemEntity.messageLevelData()
        // Negative intimacy is treated as 0.
        val safeIntimacy = intimacy.coerceAtLeast(0f)
        // The level is the number of thresholds reached, which matches the level order only if
        // needIntimacy rises through the list. For example, with thresholds 0, 100 and 500 and an
        // intimacy of 250, the count gives level 2.
        val levelIndex = entities.count { safeIntimacy >= it.needIntimacy }
        val currentLevel = levelIndex
        // At level 0, getOrNull(-1) gives null, so the current threshold becomes 0 and the title
        // falls back to its default name.
        val currentEntity = entities.getOrNull(currentLevel - 1)
        val currentThreshold = currentEntity?.needIntimacy ?: 0
        val nextEntity = entities.getOrNull(currentLevel)
        // Past the last level there is no next entity, so the last threshold (at least 1) is used.
        // With an empty list the fallback is 1.
        val nextThreshold = nextEntity?.needIntimacy
            ?: entities.lastOrNull()?.needIntimacy?.coerceAtLeast(1)
            ?: 1
        // Keeps the divisor at 1 or more. In the example above, the span is 500 - 100 = 400, so
        // the progress is (150 / 400) × 1000 = 375.
        val levelSpan = (nextThreshold - currentThreshold).coerceAtLeast(1)
        // Progress towards the next level, scaled to 0..1000
        val progress = (((safeIntimacy - currentThreshold) / levelSpan) * 1000f)
            .toInt()
            .coerceIn(0, 1000)

        tv_intimacy.text = safeIntimacy.formatIntimacy()
        // Each ?. skips its step when the named view is not in the layout.
        findViewById<ImageView>(id("ns_intimacy_avatar_me"))?.let { avatar ->
            ImageLoader.getInstance().loadImage(context, myAvatar, avatar, R.mipmap.icon_default_male)
        }
        findViewById<ImageView>(id("ns_intimacy_avatar_her"))?.let { avatar ->
            ImageLoader.getInstance().loadImage(context, partnerAvatar, avatar, R.mipmap.icon_default_female)
        }
        // A blank partnerName gives a general prompt. Otherwise the name is put into the relation
        // text.
        findText("ns_intimacy_relation")?.text = if (partnerName.isBlank()) {
            "持续互动，提升你们的关系等级"
        } else {
            "和「$partnerName」的甜蜜等级"
        }
        findText("ns_intimacy_level_title")?.text = SpannableStringBuilder("当前等级 · ").apply {
            // levelStart is taken before the append, so the size, bold and color spans cover only
            // "Lv.N" and not the prefix or the name that follow.
            val levelStart = length
            append("Lv.$currentLevel")
            setSpan(AbsoluteSizeSpan(14, true), levelStart, length, 0)
            setSpan(StyleSpan(Typeface.BOLD), levelStart, length, 0)
            setSpan(ForegroundColorSpan(Color.parseColor("#F75D49")), levelStart, length, 0)
            append(" · ${currentEntity?.content ?: "初识"}")
        }
        findViewById<ProgressBar>(id("ns_intimacy_progress"))?.progress = progress
        findText("ns_intimacy_current_level")?.text = "Lv.$currentLevel"
        // The next-level label is capped at entities.size. At the top level, both labels show the
        // same number.
        findText("ns_intimacy_next_level")?.text = "Lv.${(currentLevel + 1).coerceAtMost(entities.size)}"
        // currentLevel reaches entities.size only when every threshold has been met.
        findText("ns_intimacy_progress_copy")?.text = if (currentLevel >= entities.size) {
            "当前亲密度 ${safeIntimacy.formatIntimacy()} · 已达最高等级"
        } else {
            "当前亲密度 ${safeIntimacy.formatIntimacy()}"
        }
        bindBenefitPreview(entities, safeIntimacy, currentLevel)
    }

    private fun bindBenefitPreview(
        entities: List<IntimacyLevelItemEntity>,
        currentIntimacy: Float,
        currentLevel: Int
    ) {
        val container = findViewById<LinearLayout>(id("ns_intimacy_benefits")) ?: return
        // Clears any earlier rows so that binding again does not add duplicates.
        container.removeAllViews()
        // Shows up to three levels, starting one before the current level
        val safeCurrentIndex = (currentLevel - 1).coerceIn(0, entities.lastIndex)
        val startIndex = (safeCurrentIndex - 1).coerceIn(0, (entities.size - 3).coerceAtLeast(0))
        val visibleEntities = entities.drop(startIndex).take(3)
        // Indexed by the row offset. take(3) keeps the offset at 2 or less.
        val iconNames = listOf("ns_intimacy_greet", "ns_intimacy_video", "ns_intimacy_crown")
        val rowId = resources.getIdentifier("ns_intimacy_benefit_row", "layout", context.packageName)
        // When the row layout cannot be resolved, the method returns with the container already
        // cleared.
        if (rowId == 0) return

        visibleEntities.forEachIndexed { offset, entity ->
            val row = LayoutInflater.from(context).inflate(rowId, container, false)
            val level = startIndex + offset + 1
            // Each row is unlocked by comparing against its own threshold, not by currentLevel.
            val unlocked = currentIntimacy >= entity.needIntimacy
            row.findViewById<TextView>(id("ns_intimacy_benefit_level"))?.also { levelView ->
                levelView.text = "Lv.$level"
                val drawable = levelView.resources.getIdentifier(
                    if (unlocked) "ns_intimacy_chip_unlocked" else "ns_intimacy_chip_locked",
                    "drawable",
                    levelView.context.packageName
                )
                // getIdentifier returns 0 when there is no such drawable, and then the current
                // background is kept.
                if (drawable != 0) {
                    levelView.setBackgroundResource(drawable)
                }
            }
            row.findViewById<ImageView>(id("ns_intimacy_benefit_icon"))?.also { iconView ->
                val drawable = iconView.resources.getIdentifier(
                    iconNames[offset],
                    "drawable",
                    iconView.context.packageName
                )
                if (drawable != 0) {
                    iconView.setImageResource(drawable)
                }
                // A locked icon is also inside a row at 0.55 alpha, so it shows at about 0.35 ×
                // 0.55 ≈ 0.19.
                iconView.alpha = if (unlocked) 1f else 0.35f
            }
            row.findViewById<TextView>(id("ns_intimacy_benefit_text"))?.apply {
                text = "达到LV${level}等级即获得${entity.content}成就"
            }
            row.alpha = if (unlocked) 1f else 0.55f
            row.findViewById<TextView>(id("ns_intimacy_benefit_state"))?.also { stateView ->
                stateView.text = if (unlocked) "已解锁" else "未解锁"
                stateView.setTextColor(Color.parseColor(if (unlocked) "#FF3C00" else "#B5AEBB"))
            }
            container.addView(row)
        }
    }

    private fun findText(name: String): TextView? = findViewById(id(name))

    private fun id(name: String): Int {
        // Looks up an id by its name in the app package. The result is 0 when no id has that name.
        return resources.getIdentifier(name, "id", context.packageName)
    }

    private fun Float.formatIntimacy(): String {
        // Whole values drop the fraction: 12f gives "12" and 12.5f gives "12.5".
        return if (this % 1f == 0f) {
            toInt().toString()
        } else {
            toString()
        }
    }
}
