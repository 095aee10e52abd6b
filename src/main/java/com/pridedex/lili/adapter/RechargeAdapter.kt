/*
 * Binds a list of DiamondGoodsBean recharge tiers into a RecyclerView. One-time (only_once) items
 * get a countdown layout; all other items get a price-and-badge layout. getItemViewType picks the
 * layout, onCreateViewHolder inflates it, and onBindViewHolder fills it: for normal rows it first
 * resets the views, then sets the base texts, then applies skin-specific overrides (Qy, Xy, Ty) on
 * top. selectIndex and recommendIndex are shared mutable state that decide each row's selected
 * state, opacity and fallback badge, and a tap updates them and requests rebinds. Countdown rows
 * register listeners with the shared BigPackageCountdownManager singleton, and
 * onDetachedFromRecyclerView removes them.
 */
package com.pridedex.lili.adapter

import android.content.Context
import android.graphics.Color
import android.graphics.Paint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.SpanUtils
import com.pridedex.interfaces.TheConstants
import com.pridedex.interfaces.entities.DiamondGoodsBean
import com.pridedex.lili.manager.BigPackageCountdownManager
import com.wcn.yinian.R
import java.math.BigDecimal
import java.math.RoundingMode
import java.text.DecimalFormat
import java.util.Locale

/**
 * Every callback indexes goods directly by adapter position, so getItemCount, getItemViewType and
 * onBindViewHolder must all see the same list contents.
 */
class RechargeAdapter(private val context: Context, private val goods :List<DiamondGoodsBean>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Position of the selected tier, or -1 for none; init overwrites the initializer with -1, so
     * no row starts selected.
     */
    var selectIndex :Int=0
    /**
     * When non-negative, only this tier stays at full opacity (the rest fade) and it gets a
     * "补差额" badge if it has no badge of its own. Tapping any other tier clears it.
     */
    var recommendIndex :Int=-1
    /** Invoked with the position of the tapped tier. */
    var onTierSelected: ((Int) -> Unit)? = null
    var newskinFirstRechargeVideoBonus :Boolean = false
    /**
     * A shared singleton, so listeners added here outlive the adapter unless
     * onDetachedFromRecyclerView removes them.
     */
    private val bigPackageCountdownManager: BigPackageCountdownManager = BigPackageCountdownManager.instance
    private var countdownListener: BigPackageCountdownManager.OnBigPackageListener? = null
    /**
     * Keyed by holder so that when a recycled holder is rebound, its previous listener can be
     * found and unregistered.
     */
    private val holderListeners = mutableMapOf<LimitedTimeViewHolder, BigPackageCountdownManager.OnBigPackageListener>()

    /**
     * Values returned by getItemViewType and matched in onCreateViewHolder to pick the layout.
     */
    companion object {
        const val TYPE_NORMAL = 1
        const val TYPE_LIMITED_TIME = 2
    }

    init {

        // Starts the manager's countdown with an empty callback; rows receive ticks through the
        // listeners added in onBindViewHolder instead.
        bigPackageCountdownManager.startCount { }
        selectIndex = -1
        recommendIndex = -1
    }

    /**
     * X/D badge styling for the XY UI:
     *  - hidden when neither tv_type nor tv_type_num shows text;
     *  - gradient badge with white text when tv_type starts with 免费;
     *  - otherwise outlined badge with pink text.
     * Set5/set6 skins override the text color.
     */
    private fun applyXyBadge(holder: ViewHolder) {
        // The X/D badge is shown whenever tv_type OR tv_type_num have content.
        val firstLineShown = holder.tv_type.visibility == View.VISIBLE &&
            !holder.tv_type.text.isNullOrBlank()
        // Reads the state of the text views, so this must run after onBindViewHolder has set
        // tv_type and tv_type_num.
        val secondLineShown = holder.tv_type_num.visibility == View.VISIBLE &&
            !holder.tv_type_num.text.isNullOrBlank()
        if (!firstLineShown && !secondLineShown) {
            holder.rl_first_charge.visibility = View.GONE
            return
        }
        holder.rl_first_charge.visibility = View.VISIBLE
        // Gradient badge only for free-bonus labels (text starts with 免费).
        val goldBadge = firstLineShown && holder.tv_type.text.startsWith("免费")
        val badgeRes = if (goldBadge) "xy_d_badge_gradient" else "xy_d_badge_outline"
        // Resolve the badge drawable by resource name.
        val badgeId = context.resources.getIdentifier(badgeRes, "drawable", context.packageName)
        if (badgeId != 0) holder.rl_first_charge.setBackgroundResource(badgeId)
        val textColor = if (goldBadge) Color.WHITE else Color.parseColor("#FF4D85")
        holder.tv_type.setTextColor(textColor)
        holder.tv_type_num.setTextColor(textColor)
        // Set6 is checked first, so if both skin flags are true the set6 purple wins over both
        // badge styles.
        if (TheConstants.isSet6Ui()) {
            holder.tv_type.setTextColor(Color.parseColor("#6D3FE0"))
            holder.tv_type_num.setTextColor(Color.parseColor("#6D3FE0"))
        }else if (TheConstants.isSet5Ui()){
            val textColor = if (goldBadge) "#FFFFFF" else "#6F55E0"
            holder.tv_type.setTextColor(Color.parseColor(textColor))
            holder.tv_type_num.setTextColor(Color.parseColor(textColor))
        }
    }

    /**
     * Fills a row from goods[position], then wires the tap handler and applies the selection,
     * opacity and featured badge that apply to both row types.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val bean = goods[position]
        val contentView :View
        if (holder is LimitedTimeViewHolder) {
            contentView=holder.contentView
            val listener = object : BigPackageCountdownManager.OnBigPackageListener {
                override fun onTicking(time: Long) {}
                override fun onTicking(timeString: String) {
                    // Expects an "h:m:s" string; the destructuring needs at least three parts
                    // after splitting on ":".
                    val (hour, minute, second) = timeString.split(":")
                    holder.tv_hour.text = hour
                    holder.tv_minute.text = minute
                    holder.tv_seconda.text = second
                }
            }
            // Only the most recently added listener is kept here; onDetachedFromRecyclerView
            // removes it along with every holder's listener.
            countdownListener=listener
            // put returns the listener previously stored for this recycled holder, and removing it
            // stops two listeners from writing into the same views.
            holderListeners.put(holder, listener)?.let { bigPackageCountdownManager.removeListener(it) }
            bigPackageCountdownManager.addListener(listener)
            holder.dtv_coins.text = "赠送${bean.amount}金币"
            // Example: cost 600 gives 6 after dividing by 100, which "#.00" formats as "6.00",
            // shown as "￥6.00".
            val df = DecimalFormat("#.00")
            val discountPrice = bean.cost / 100
            holder.tv_price.text = "￥${df.format(discountPrice)}"
        } else {
            holder as ViewHolder
            contentView=holder.contentView
            val format = DecimalFormat("0")
            // Holders are recycled, so each badge and discount view is cleared and hidden first;
            // the branches below re-show only what applies to this bean.
            holder.tv_type.text=""
            holder.tv_type.visibility = View.GONE
            holder.tv_type_num.text=""
            holder.tv_type_num.visibility = View.GONE
            holder.tv_discount.visibility = View.GONE
            holder.tv_discount.text=""
            holder.tv_firstCharge.text=""
            SpanUtils.with(
                holder.tv_amount
            ).append(bean.amount.toString()).append("币").setFontSize(14, true)
                .create()
            // Example: cost 600 gives 6.0, which the "0" pattern formats as "￥6"; a cost of zero
            // or below hides the price.
            if (bean.cost / 100f <= 0f){
                holder.tv_cost.visibility = View.GONE
                holder.tv_cost.text=""
            }else{
                holder.tv_cost.visibility = View.VISIBLE
                holder.tv_cost.text="￥${format.format(bean.cost / 100f)}"
            }
            if(bean.bonus_amount>0){
                holder.tv_bonus.visibility = View.VISIBLE
                holder.tv_bonus.text="+${bean.bonus_amount}币 赠送"
            }else{
                holder.tv_bonus.visibility = View.GONE
            }
            // A badge is needed when the tier is new or discounted; the not-new path can still
            // fill tv_type from the bonus label.
            if (bean.isNew || bean.cost_discount_rate > 0){
                holder.rl_first_charge.visibility = View.VISIBLE
                if (bean.isNew){
                    // Example: amount 600 and amount_discount_rate 10 give 600 * 10 / 100f = 60.0,
                    // so the text reads "送60.0金币".
                    holder.tv_firstCharge.text="送${bean.amount * bean.amount_discount_rate / 100f}金币"
                }else{
                    holder.tv_firstCharge.text=""
                    if (bean.is_bonus_rewards) {
                        holder.tv_type.visibility = View.VISIBLE
                        holder.rl_first_charge.visibility = View.VISIBLE
                        // The label's first value goes to tv_type and its second to
                        // tv_firstCharge; a null label hides both.
                        val label = RechargeBonusLabel.of(bean)
                        if (label != null) {
                            holder.tv_type.text = label.first
                            holder.tv_firstCharge.text = label.second
                        } else {
                            holder.tv_type.visibility = View.GONE
                            // INVISIBLE rather than GONE keeps the badge's layout space, so rows
                            // with and without a badge stay aligned.
                            holder.rl_first_charge.visibility = View.INVISIBLE
                            holder.tv_firstCharge.text=""
                        }
                    }else{
                        holder.tv_type.visibility = View.GONE
                    }
                }
                if (bean.cost_discount_rate > 0){
                    holder.tv_type_num.visibility = View.VISIBLE
                    // Example: a rate of 60 gives "6折"; the struck-through tv_discount shows the
                    // full price, and tv_cost shows the discounted one.
                    holder.tv_type_num.text="${format.format(bean.cost_discount_rate / 10)}折"
                    holder.tv_discount.text="￥"+format.format(bean.cost / 100f)
                    holder.tv_discount.visibility = View.VISIBLE
                    if (bean.cost / 100f <= 0f){
                        holder.tv_cost.visibility = View.GONE
                        holder.tv_cost.text=""
                    }else{
                        holder.tv_cost.visibility = View.VISIBLE
                        // Example: cost 1000 and rate 60 give 10 * 60 / 100 = 6.0, shown as "￥6".
                        holder.tv_cost.text="￥"+format.format(bean.cost / 100f * bean.cost_discount_rate / 100f)
                    }
                    holder.tv_discount.paint.flags = Paint.STRIKE_THRU_TEXT_FLAG // 划线
                    holder.tv_type.visibility = View.GONE
                }else{
                    holder.tv_discount.visibility = View.GONE
                    // Reached only for new tiers without a cost discount.
                    holder.tv_type.text="首充特惠"
                    holder.tv_type.visibility = View.VISIBLE
                }
            }else{
                if (bean.is_bonus_rewards) {
                    holder.tv_type.visibility = View.VISIBLE
                    holder.rl_first_charge.visibility = View.VISIBLE
                    val label = RechargeBonusLabel.of(bean)
                    if (label != null) {
                        holder.tv_type.text = label.first
                        holder.tv_firstCharge.text = label.second
                    } else {
                        holder.tv_type.visibility = View.GONE
                        holder.rl_first_charge.visibility = View.INVISIBLE
                        holder.tv_firstCharge.text=""
                    }
                }else{
                    holder.rl_first_charge.visibility = View.INVISIBLE
                    holder.tv_type.visibility = View.GONE
                }
            }
            // On Qy, the badge container collapses entirely unless tv_type has visible text, which
            // overrides the INVISIBLE placeholder set above.
            if (TheConstants.isQyUi()){
                val firstChargeVisible = holder.tv_type.visibility == View.VISIBLE &&
                    !holder.tv_type.text.isNullOrBlank()
                holder.rl_first_charge.visibility = if (firstChargeVisible) View.VISIBLE else View.GONE
            }

            if (TheConstants.isXyUi()) {
                // XY UI: amount followed by " 金币" at 9sp, and "¥" instead of "￥" in the price.
                SpanUtils.with(holder.tv_amount)
                    .append(bean.amount.toString())
                    .append(" 金币")
                    .setFontSize(9, true)
                    .create()
                // tv_cost already holds its final text here, so only the currency sign is swapped.
                holder.tv_cost.text = holder.tv_cost.text.toString().replace("￥", "¥")
                applyXyBadge(holder)
                // set6: thousands-grouped amount (61,000).
                if (TheConstants.isSet6Ui()) {
                    // Example: 61000 becomes "61,000". This plain text replaces the span set just
                    // above, so the " 金币" suffix is dropped on set6.
                    holder.tv_amount.text =
                        java.text.NumberFormat.getIntegerInstance(Locale.US).format(bean.amount)
                }
            }

            if (TheConstants.isTyUi()) {
                // Badge shows either the discount rate ("6折") or the label already set on tv_type.
                val discountPresent = bean.cost_discount_rate > 0
                val promoLabel = if (discountPresent) {
                    // Example: rate 65 gives 6.5, shown as "6.5折"; rate 100 gives 10, which
                    // stripTrailingZeros turns into 1E+1, and toPlainString prints it as "10折".
                    BigDecimal(bean.cost_discount_rate.toString())
                        .divide(BigDecimal.TEN).stripTrailingZeros().toPlainString() + "折"
                } else if (holder.tv_type.visibility == View.VISIBLE) {
                    holder.tv_type.text.toString()
                } else ""
                holder.tv_type.text = promoLabel
                holder.tv_type.visibility = if (promoLabel.isNotBlank()) View.VISIBLE else View.GONE
                holder.rl_first_charge.visibility = holder.tv_type.visibility
                holder.tv_type_num.visibility = View.GONE
                val amountOnly = BigDecimal(bean.cost.toString()).movePointLeft(2)
                // Discounted price = cost * rate / 100 when a discount rate is set, otherwise the plain cost.
                val discountedPrice = if (bean.cost_discount_rate > 0)
                    // Example: cost 999 gives 9.99; times 65 that is 649.35, and shifting two
                    // places gives 6.4935, which rounds to 6.49 and is shown as "￥6.49". Cost 1000
                    // at rate 60 gives 6.0000, which becomes "￥6".
                    amountOnly.multiply(BigDecimal(bean.cost_discount_rate.toString())).movePointLeft(2)
                else amountOnly
                holder.tv_cost.text = "￥" + discountedPrice.setScale(2, RoundingMode.HALF_UP).stripTrailingZeros().toPlainString()
                holder.tv_cost.visibility = View.VISIBLE
                SpanUtils.with(holder.tv_amount)
                    .append(bean.amount.toString())
                    .append(" 金币")
                    .setFontSize(10, true)
                    .setForegroundColor(Color.parseColor("#B5AEBB"))
                    .create()
            }
        }
        // The lambda captures the position this row was bound with, and the old selection is read
        // before it is overwritten so that row can be redrawn.
        contentView.setOnClickListener {
            val old = selectIndex
            selectIndex = position
            val hi = recommendIndex
            // Clearing the featured tier changes the opacity of every row, so a full refresh is
            // needed; otherwise only the old and new selected rows rebind.
            if (hi >= 0 && position != hi) {
                // Selecting a non-featured tier clears the featured one.
                recommendIndex = -1
                notifyDataSetChanged()
            } else {
                if (old >= 0) notifyItemChanged(old)
                notifyItemChanged(position)
            }
            onTierSelected?.invoke(position)
        }
        // The selected state lets the row's background reflect selection, and it is recomputed on
        // each bind because holders are reused.
        contentView.isSelected = (selectIndex == position)
        // Only the featured tier keeps full opacity; every other tier fades so the recommended one stands out.
        contentView.alpha = if (recommendIndex >= 0 && position != recommendIndex) 0.45f else 1f
        // The fallback badge is only for normal rows that ended up without a visible badge; on Xy
        // the badge is restyled so the new text gets the skin's colors.
        if (recommendIndex == position && holder is ViewHolder) {
            if (holder.rl_first_charge.visibility != View.VISIBLE) {
                holder.tv_type.text = "补差额"
                holder.tv_type.visibility = View.VISIBLE
                holder.rl_first_charge.visibility = View.VISIBLE
                if (TheConstants.isXyUi()) applyXyBadge(holder)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (viewType == TYPE_LIMITED_TIME){
            val root = LayoutInflater.from(context).inflate(R.layout.item_big_package_recharge, parent, false)
            LimitedTimeViewHolder(root)
        }else{
            val root = LayoutInflater.from(context).inflate(R.layout.item_recharge, parent, false)
            ViewHolder(root)
        }

    }

    /**
     * The shared manager would keep these listeners after detach, so each stored listener is
     * unregistered and the map is emptied.
     */
    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        super.onDetachedFromRecyclerView(recyclerView)
        val oldListener = countdownListener
        if (oldListener!=null){
            bigPackageCountdownManager.removeListener(oldListener)
        }
        holderListeners.values.forEach { bigPackageCountdownManager.removeListener(it) }
        holderListeners.clear()
    }

    override fun getItemCount(): Int = goods.size

    /**
     * one-time (only_once) items use the countdown layout, and every other item uses the normal
     * layout.
     */
    override fun getItemViewType(position: Int): Int{
        val item = goods[position]
        return if (item.only_once) TYPE_LIMITED_TIME else TYPE_NORMAL
    }

    inner class ViewHolder(view: View): RecyclerView.ViewHolder(view){
        val contentView: View = view.findViewById(R.id.cl_goods_item_root)
        val tv_amount:TextView = view.findViewById(R.id.tv_amount)
        val tv_cost:TextView = view.findViewById(R.id.tv_cost)
        val tv_firstCharge:TextView = view.findViewById(R.id.tv_first_charge)
        val tv_type:TextView = view.findViewById(R.id.tv_type)
        val rl_first_charge:RelativeLayout = view.findViewById(R.id.rl_first_charge)
        val tv_discount:TextView = view.findViewById(R.id.tv_discount)
        val tv_type_num:TextView = view.findViewById(R.id.tv_type_num)
        val iv_icon:ImageView = view.findViewById(io.rong.imkit.R.id.iv_icon)
        val tv_bonus:TextView = view.findViewById(R.id.tv_bonus)

    }

    inner class LimitedTimeViewHolder(view: View): RecyclerView.ViewHolder(view){
        val contentView: View = view.findViewById(R.id.cl_goods_item_root)
        val tv_hour:TextView = view.findViewById(R.id.tv_hour)
        val tv_minute:TextView = view.findViewById(R.id.tv_minute)
        val tv_seconda:TextView = view.findViewById(R.id.tv_second)
        val dtv_coins:TextView = view.findViewById(R.id.dtv_coins)
        val tv_free_chat_message:TextView = view.findViewById(R.id.tv_free_chat_message)
        val tv_video_chat_message:TextView = view.findViewById(R.id.tv_video_chat_message)
        val tv_price:TextView = view.findViewById(R.id.tv_price)
    }

    interface OnClickHandler{
        fun onMoreItemClick()
    }
}
