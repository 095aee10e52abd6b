/*
 * Binds a fixed list of client entities into grid cards and forwards taps to an optional
 * ItemClickListener. Each card shows a name, an age/city/height/occupation line, an avatar, a
 * new-user tag and a greet-or-chat button. Online status is shown only while isRealFemale is true,
 * and changeRealAuthStatus can turn that on once, rebinding every row. setChatStatus changes an
 * entity's hasChat in place and rebinds that row, which flips the button between chat and greet.
 */
package com.pridedex.lili.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.pridedex.interfaces.entities.ClientEntity
import com.wcn.yinian.R
import imageloader.ImageLoader

class RecommendGridAdapter(
    private val context: Context,
    private val lists: List<ClientEntity>,
    private val selfSex: Int,//自己的性别
    private var isRealFemale: Boolean = false,//自己本人是否女性且是真人认证
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Holds the last position passed to setChatStatus; it starts at -1 before any call.
     */
    var getPosition: Int = -1
    /**
     * Every callback receives the adapter position captured at bind time together with the clicked
     * view.
     */
    interface ItemClickListener {
        fun onItemClick(position: Int, view: View)
        fun onItemLongClick(position: Int, view: View)
        fun onItemGreet(position: Int, view: View)
        fun onItemAudio(position: Int, view: View)
        fun onItemChat(position: Int, view: View)

    }

    /*自己变为真人认证女性后刷新全部条目，以展示对方的在线状态*/
    fun changeRealAuthStatus(isAuth: Boolean) {
        // Only a change from false to true triggers a refresh; passing false never clears the
        // flag.
        if (!isRealFemale && isAuth) {
            isRealFemale = true
            notifyItemRangeChanged(0, lists.size)
        }
    }

    /**
     * 通话时长
     */
    var voiceDuration = 0

    /**
     * RecyclerView 的点击监听
     */
    var itemClickListener: ItemClickListener? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view =
            LayoutInflater.from(context).inflate(R.layout.item_recommend_grid, parent, false)
        return ViewHolder(view)
    }

    fun setChatStatus(position: Int, hasGreet: Boolean) {
        // Positions at or beyond the list size are ignored.
        if (position > lists.size - 1) return
        getPosition = position;
        // The entity object inside lists is changed in place, so anyone holding the same list sees
        // the new hasChat.
        lists[position].hasChat = hasGreet
        notifyItemChanged(position)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = lists[position]
        when (holder) {
            is ViewHolder -> {
                holder.tv_new_user.isVisible = item.is_new()
                holder.apply {
                    // Listeners are set again on every bind, and their lambdas capture the
                    // position and item from that bind.
                    contentView.setOnClickListener {
                        itemClickListener?.onItemClick(position, it)
                    }
                    contentView.setOnLongClickListener {
                        itemClickListener?.onItemLongClick(position, it)
                        true
                    }
                    tv_greet.setOnClickListener {
                        // The button routes by hasChat when clicked: it opens chat if the user has
                        // already greeted, otherwise it sends a greeting.
                        if (item.hasChat) {
                            itemClickListener?.onItemChat(position, it)
                        } else {
                            itemClickListener?.onItemGreet(position, it)
                        }

                    }

                    tvName.text = item.getNoteOrNickname()
                    // Each segment is appended only when it is non-null and non-empty, after a
                    // full-width bar: age 25, empty city, height "170" and null occupation give
                    // "25岁｜170".
                    var textDes = "${item.age}岁"

                    item.getCurrent_city()?.let {
                        if (it.isNotEmpty()) {
                            textDes += "｜${item.getCurrent_city()}"
                        }
                    }

                    item.height?.let {
                        if (it.isNotEmpty()) {
                            textDes += "｜${item.height}"
                        }
                    }

                    item.occupation?.let {
                        if (it.isNotEmpty()) {
                            textDes += "｜${item.occupation}"
                        }
                    }

                    tvDes.text = textDes

                    //若自己是女性且是已通过的真人认证则查看对方的状态
                    if (isRealFemale) {
                        // The row is made visible first and then narrowed by rt_status; a status
                        // outside 0 to 3 leaves it visible with the dot and text from the previous
                        // bind.
                        llOnline.visibility = View.VISIBLE

                        when (item.rt_status) {
                            0 -> {
                                llOnline.visibility = View.GONE
                            }
                            1 -> {
                                //在线
                                llOnline.visibility = View.VISIBLE
                                ivOnline.setImageResource(R.drawable.bg_green_dot)
                                tv_online_status.text = "在线"
                            }
                            // Statuses 2 and 3 share the same yellow-dot "离开" display.
                            2, 3 -> {
                                //都显示为离开
                                llOnline.visibility = View.VISIBLE
                                ivOnline.setImageResource(R.drawable.bg_yellow_dot)
                                tv_online_status.text = "离开"
                            }
                        }
                    } else {
                        llOnline.visibility = View.GONE
                    }

                    // The fallback avatar depends on the viewer's sex: selfSex 2 uses the male
                    // default, and any other value uses the female default.
                    val errorResId = if (selfSex == 2) R.mipmap.icon_default_male
                    else R.mipmap.icon_default_female
                    ImageLoader.getInstance().loadImage(context, item.avatar ?: "", ivAvatar, errorResId)
                    // The selected state and the label both follow hasChat, so the rebind from
                    // setChatStatus updates them together.
                    tv_greet.isSelected = item.hasChat
                    tv_greet.text = if (item.hasChat) "私聊" else "搭讪"
                }
            }
        }
    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int,
        payloads: MutableList<Any>,
    ) {
        // With no payloads, super runs a full bind through the two-argument onBindViewHolder.
        if (payloads.isEmpty()) {
            super.onBindViewHolder(holder, position, payloads)
        } else {
            when (holder) {
                is ViewHolder -> {

                }
            }
        }
    }


    override fun getItemCount(): Int {
        return lists.count()
    }

    /**
     * Looks up the card's views once when the holder is created and stores the holder as its item
     * view's tag.
     */
    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val contentView: View = itemView.findViewById(R.id.cl_suggest_item_root)
        val tvName: TextView = itemView.findViewById(R.id.tv_name)
        val tvDes: TextView = itemView.findViewById(R.id.tv_description)
        val tv_greet: TextView = itemView.findViewById(R.id.tv_greet)
        val ivAvatar: ImageView = itemView.findViewById(R.id.iv_avatar)
        val llOnline: LinearLayout = itemView.findViewById(R.id.ll_online)
        val tv_online_status: TextView = itemView.findViewById(R.id.tv_online_status)
        val ivOnline: ImageView = itemView.findViewById(R.id.iv_online)
        val tv_new_user: TextView = itemView.findViewById(R.id.tv_new_user)

        init {
            itemView.tag = this
        }
    }
}
