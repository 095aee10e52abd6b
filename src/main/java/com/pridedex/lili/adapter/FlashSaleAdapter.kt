package com.pridedex.lili.adapter

import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.pridedex.interfaces.entities.DiamondGoodsBean

/**
 * The flash sale's coin tiers, one line each (coins and price). FlashSaleDialog gives it no tiers
 * yet, so it shows none.
 */
class FlashSaleAdapter : RecyclerView.Adapter<FlashSaleAdapter.Holder>() {
    private val tiers = mutableListOf<DiamondGoodsBean>()

    class Holder(val text: TextView) : RecyclerView.ViewHolder(text)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder =
        Holder(TextView(parent.context).apply { setPadding(24, 16, 24, 16) })

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val tier = tiers[position]
        holder.text.text = "${tier.amount}金币  ¥${tier.cost / 100f}"
    }

    override fun getItemCount(): Int = tiers.size
}
