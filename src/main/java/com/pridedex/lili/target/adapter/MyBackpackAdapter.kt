/*
 * Binds backpack gift entries to rows of item_my_backpack: the icon is loaded from gift_img after
 * passing it through ossSupport.signImageUrl, and the name is shown as is. The two remaining text
 * lines and any extra styling depend on TheConstants.isTyUi(). In that mode the row's optional
 * views are found by tag, recoloured by position, partly hidden, and given an action that opens
 * the giver's profile through ARouteManager. ossSupport is injected during each bind, before it is
 * read.
 */
package com.pridedex.lili.target.adapter

import android.graphics.Color
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.foundation.base.mvp.ComponentUtils
import com.pridedex.interfaces.TheConstants
import com.pridedex.interfaces.support.IOssSupport
import com.pridedex.lili.entity.MyBackpackItemEntity
import com.pridedex.lili.target.manager.ARouteManager
import imageloader.ImageLoader
import com.wcn.yinian.R
import javax.inject.Inject

open class MyBackpackAdapter : BaseQuickAdapter<MyBackpackItemEntity, BaseViewHolder>(R.layout.item_my_backpack) {
    @Inject
    lateinit var ossSupport: IOssSupport

    public override fun convert(helper: BaseViewHolder, item: MyBackpackItemEntity?) {
        // ossSupport is read a few lines below, and reading an unassigned lateinit field throws,
        // so this injection call has to come before the image load on every bind.
        ComponentUtils.inject(this, mContext)
        val ivIcon = helper.getView<ImageView>(io.rong.imkit.R.id.iv_icon)
        val tvName = helper.getView<TextView>(R.id.tv_name)
        val tvDetail = helper.getView<TextView>(R.id.tv_detail)
        val tvDate = helper.getView<TextView>(R.id.tv_date)
        // A null item or null gift_img passes an empty string to signImageUrl.
        ImageLoader.getInstance().loadImage(mContext,ossSupport.signImageUrl(item?.gift_img ?: ""),ivIcon)
        tvName.text =  item?.gift_name?:""
        
        if (TheConstants.isTyUi()) {
            // A null or blank createdAt leaves the line empty instead of showing the prefix alone;
            // the sender line below works the same way.
            val createdAt = item?.createdAt?.takeIf { it.isNotBlank() }
            tvDetail.text = createdAt?.let { "获得于 $it" } ?: ""
            val sender = item?.nickname?.takeIf { it.isNotBlank() }
            tvDate.text = sender?.let { "来自 $it" } ?: ""
            // Card background and count colour rotate with the item position
            val palette = when (helper.adapterPosition % 3) {
                // Example: adapterPosition 4 gives 4 % 3 = 1, so the gold background and #B26A00
                // are used; a position of -1 gives -1 and falls to the pink case.
                1 -> Triple("ns_coupon_gold_bg", null, "#B26A00")
                2 -> Triple("ns_coupon_purple_bg", null, "#7C4DFF")
                else -> Triple("ns_coupon_pink_bg", null, "#F0463C")
            }
            // A null or blank giver_id becomes null, which hides the action and makes its click do
            // nothing.
            val giverId = item?.giver_id?.takeIf { it.isNotBlank() }
            // findViewWithTag returns null when the row has no view with that tag, so each tagged
            // step is skipped for layouts without it.
            helper.itemView.findViewWithTag<View>("ns_gift_icon_container")?.setBackgroundResource(
                mContext.resources.getIdentifier(palette.first, "drawable", mContext.packageName)
            )
            helper.itemView.findViewWithTag<TextView>("ns_gift_count")?.setTextColor(Color.parseColor(palette.third))
            helper.itemView.findViewWithTag<View>("ns_gift_count")?.visibility = View.GONE
            helper.itemView.findViewWithTag<View>("ns_gift_status")?.visibility = View.GONE
            helper.itemView.findViewWithTag<TextView>("ns_gift_action")?.apply {
                text = "查看赠送人"
                visibility = if (giverId != null) View.VISIBLE else View.GONE
                // The listener captures this bind's giverId, and rebinding a recycled row replaces
                // it.
                setOnClickListener { giverId?.let { ARouteManager.gotoUserDetail(it) } }
            }
        } else {
            tvDetail.text =  item?.nickname ?: ""
            // Without TyUi the date label is shown even when createdAt is null, followed by an
            // empty value.
            tvDate.text = "获得日期：${item?.createdAt ?: ""}"
        }
    }
}
