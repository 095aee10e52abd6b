/*
 * Shows settlement records as RecyclerView rows, each with a settlement time, an update time and a
 * signed diamond amount. Rows are read by position from the list passed in, and addData appends to
 * that same list, then announces only the new range. onCreateViewHolder inflates a row whose
 * holder looks up its views once, and onBindViewHolder fills them and wires a click that reports
 * the row position to itemClickListener.
 */
package com.pridedex.lili.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.pridedex.interfaces.entities.TotalNotFrozenEntity
import com.wcn.yinian.R

import java.text.SimpleDateFormat

import org.apache.log4j.Logger

class NewListBonusAdapter(
    private val context: Context,
    private val freezeList: MutableList<TotalNotFrozenEntity>
) :
    RecyclerView.Adapter<NewListBonusAdapter.ViewHolder>() {

    companion object {
        private val logger = Logger.getLogger(ListBonusAdapter::class.java)
    }

    /**
     * Read at click time, so it can be set after rows are bound; while it is null, clicks do
     * nothing.
     */
    var itemClickListener: OnItemClickListener? = null

    private val sdf by lazy { SimpleDateFormat() }

    /**
     * The new items start at the old size. For example, 5 existing items plus 3 new ones are
     * inserted at positions 5 to 7.
     */
    fun addData(lists: List<TotalNotFrozenEntity>) {
        // Taken before addAll, because afterwards the size would already include the new items.
        val l = freezeList.size
        freezeList.addAll(lists)
        notifyItemRangeInserted(l, lists.size)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val totalListEntity = freezeList[position]
        holder.tv_time_benefit.setText(totalListEntity.createdAt + "结算")

        holder.tv_charge_time.setText(totalListEntity.updatedAt)
        // First character tells whether the amount is negative
        val diamonds = totalListEntity.diamonds.toString().substring(0,1)

        if (diamonds.equals("-")){
            // A negative amount already carries its minus sign from the format, so -3.0 becomes
            // -3.00钻石.
            holder.tv_diamond.setText("${String.format("%.2f",totalListEntity.diamonds)}钻石")
        }else {
            // Every other amount, zero included, gets a plus sign, so 12.5 becomes +12.50钻石.
            holder.tv_diamond.setText("+${String.format("%.2f",totalListEntity.diamonds)}钻石")
        }

        holder.itemView.setOnClickListener {
            itemClickListener?.onClickAvatar(position)
        }

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.item_new_bonus_list, parent, false)
        return ViewHolder(view)
    }

    override fun getItemCount(): Int {
        return freezeList.size
    }

    inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val tv_time_benefit: TextView = view.findViewById(R.id.tv_time_benefit)
        val tv_charge_time: TextView = view.findViewById(R.id.tv_charge_time)
        val tv_not_calculated: TextView = view.findViewById(R.id.tv_not_calculated)
        val ll_withdrawal: LinearLayout = view.findViewById(R.id.ll_withdrawal)
        val tv_diamond: TextView = view.findViewById(R.id.tv_diamond)

    }

    interface OnItemClickListener {
        fun onClickAvatar(position: Int)
    }
}
