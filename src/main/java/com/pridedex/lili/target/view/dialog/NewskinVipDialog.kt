/*
 * Builds a VIP plan dialog from layout, view and drawable names resolved at runtime, and skips
 * showing it when TheConstants.isTyUi() is false, the activity is finishing or the layout is
 * missing. The activity-scoped TcViewModel is asked for VIP goods: success fills up to two plan
 * cards and preselects one through select, while failure disables the buy button and toasts the
 * message. Tapping the button opens the payment activity with the selected plan, and dismissing
 * the dialog removes both observers.
 */
package com.pridedex.lili.target.view.dialog

import android.app.Dialog
import android.graphics.Color
import android.graphics.Paint
import android.graphics.drawable.ColorDrawable
import android.text.Spannable
import android.text.SpannableString
import android.text.style.AbsoluteSizeSpan
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider

import com.pridedex.interfaces.TheConstants
import com.pridedex.interfaces.entities.DiamondGoodsBean
import com.pridedex.lili.target.bean.ItemVip
import com.pridedex.lili.target.model.TcViewModel
import com.pridedex.lili.target.view.activity.NewskinConfirmPaymentActivity

import java.text.DecimalFormat

object NewskinVipDialog {
    fun show(activity: AppCompatActivity) {
        if (!TheConstants.isTyUi() || activity.isFinishing) return
        val layout = activity.resources.getIdentifier("popup_vip_reserved", "layout", activity.packageName)
        // getIdentifier returns 0 when no resource has that name, so a missing layout ends here
        // before any dialog is made.
        if (layout == 0) return

        val dialog = Dialog(activity)
        val root = activity.layoutInflater.inflate(layout, null)
        viewOf(root, activity, "ns_vip_close").setOnClickListener { dialog.dismiss() }
        val cta = labelOf(root, activity, "ns_vip_open")
        // The button stays disabled and half transparent until a plan is selected.
        cta.isEnabled = false
        cta.alpha = .5f
        cta.text = "\u5957\u9910\u52a0\u8f7d\u4e2d"
        // Both vars are captured and rewritten by select and the observers.
        var selected: ItemVip? = null
        var plans = emptyList<ItemVip>()
        cta.setOnClickListener {
            // A null selection, after no plans or a failed load, makes the tap do nothing and
            // keeps the dialog open.
            selected?.let { plan ->
                NewskinConfirmPaymentActivity.start(activity, plan)
                dialog.dismiss()
            }
        }
        labelOf(root, activity, "ns_vip_footer").text = "\u5f00\u901a\u5373\u4eab\u4e13\u5c5e\u6743\u76ca \u00b7 \u4ee5\u5b9e\u9645\u5957\u9910\u4e3a\u51c6"

        dialog.setContentView(root)
        dialog.setCanceledOnTouchOutside(true)
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog.show()
        val density = activity.resources.displayMetrics.density
        // Width is the smaller of 340dp and the screen width less 32dp: at density 3 on a 1080px
        // screen, min(1020, 984) gives 984px.
        dialog.window?.apply {
            setLayout(
                minOf((340 * density).toInt(), activity.resources.displayMetrics.widthPixels - (32 * density).toInt()),
                ViewGroup.LayoutParams.WRAP_CONTENT,
            )
            addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
            setDimAmount(0.55f)
        }

        // Only two plan views exist: index 0 maps to the basic view, index 1 to the upgrade view,
        // and later items have no view. isChoose is set by identity, so exactly one item is flagged.
        fun select(plan: ItemVip) {
            selected = plan
            plans.forEachIndexed { index, item ->
                item.isChoose = item === plan
                if (index > 1) return@forEachIndexed
                viewOf(root, activity, if (index == 0) "ns_vip_basic_plan" else "ns_vip_upgrade_plan")
                    .setBackgroundResource(drawableId(activity, if (item.isChoose) "ns_vip_plan_selected_bg" else "ns_vip_plan_bg"))
            }
            cta.isEnabled = true
            cta.alpha = 1f
            // DecimalFormat("0.##") drops trailing zeros: a cost of 68.0 shows as 68 and 68.5 as
            // 68.5.
            cta.text = "立即开通 ¥${DecimalFormat("0.##").format(plan.cost)}"
        }

        // Scoped to the activity, so this dialog shares the ViewModel and its events with anything
        // else in that activity using TcViewModel.
        val viewModel = ViewModelProvider(activity).get(TcViewModel::class.java)
        val success = Observer<List<DiamondGoodsBean>?> { items ->
            if (!dialog.isShowing) return@Observer
            plans = ItemVip.fromGoods(items.orEmpty())
            root.findViewWithTag<View>("newskin_vip_popular")?.visibility = if (plans.size > 1) View.VISIBLE else View.GONE
            listOf("basic", "upgrade").forEachIndexed { index, suffix ->
                val plan = plans.getOrNull(index)
                // Each of the two card slots is hidden when there is no plan for its index, so a
                // single plan shows only the basic card.
                viewOf(root, activity, "ns_vip_${suffix}_plan").visibility = if (plan == null) View.GONE else View.VISIBLE
                if (plan == null) return@forEachIndexed
                labelOf(root, activity, "ns_vip_${suffix}_price").text = SpannableString("¥${DecimalFormat("0.##").format(plan.cost)}").apply {
                    // Sets only the first character, the ¥ sign, to 12dp so the amount after it
                    // stands out.
                    setSpan(AbsoluteSizeSpan(12, true), 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                }
                labelOf(root, activity, "ns_vip_${suffix}_benefit").text = listOf(plan.displayTitle, plan.benefitLabel).filter { it.isNotBlank() }.joinToString(" · ")
                // Prices are in fen: originalCostFen 9900 and effectiveCostFen 6800 show a
                // struck-through 原价 ¥99 and 立省 31 元, while equal prices hide both.
                val discounted = plan.originalCostFen > plan.effectiveCostFen
                labelOf(root, activity, "ns_vip_${suffix}_origin").apply {
                    text = "原价 ¥${DecimalFormat("0.##").format(plan.originalCostFen / 100.0)}"
                    paintFlags = paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
                    visibility = if (discounted) View.VISIBLE else View.GONE
                }
                root.findViewWithTag<TextView>("ns_vip_${suffix}_saving")?.let {
                    it.text = "立省 ${DecimalFormat("0.##").format((plan.originalCostFen - plan.effectiveCostFen) / 100.0)} 元"
                    it.visibility = if (discounted) View.VISIBLE else View.GONE
                }
                viewOf(root, activity, "ns_vip_${suffix}_plan").setOnClickListener { select(plan) }
            }
            // With no plans both cards are already hidden; the button is disabled with its own
            // label and nothing is preselected.
            if (plans.isEmpty()) {
                selected = null
                cta.isEnabled = false
                cta.text = "暂无可购买套餐"
                return@Observer
            }
            // Keeps a plan the data already flags with isChoose, otherwise picks the first.
            select(plans.firstOrNull { it.isChoose } ?: plans.first())
        }
        val failed = Observer<String> { message ->
            if (!dialog.isShowing) return@Observer
            selected = null
            cta.isEnabled = false
            cta.text = "套餐加载失败"
            Toast.makeText(activity, message, Toast.LENGTH_SHORT).show()
        }
        // The observers are tied to the activity's lifecycle, not the dialog's, so without this
        // they would keep firing after the dialog closes.
        dialog.setOnDismissListener {
            viewModel.onGetVipGoodsListSuccessEvent.removeObserver(success)
            viewModel.onGetVipGoodsListFailedEvent.removeObserver(failed)
        }
        viewModel.onGetVipGoodsListSuccessEvent.observe(activity, success)
        viewModel.onGetVipGoodsListFailedEvent.observe(activity, failed)
        viewModel.getVipGoodsList()
    }

    private fun drawableId(activity: AppCompatActivity, name: String): Int =
        activity.resources.getIdentifier(name, "drawable", activity.packageName)

    private fun idOf(activity: AppCompatActivity, name: String): Int =
        activity.resources.getIdentifier(name, "id", activity.packageName)

    private fun labelOf(root: View, activity: AppCompatActivity, name: String): TextView =
        root.findViewById(idOf(activity, name))

    private fun viewOf(root: View, activity: AppCompatActivity, name: String): View =
        root.findViewById(idOf(activity, name))
}
