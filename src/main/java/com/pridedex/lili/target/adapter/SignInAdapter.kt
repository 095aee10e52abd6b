/*
 * Shows a sign-in calendar with four layouts, chosen from each entry's isLast and isSigned.
 * Unsigned cells (types 0 and 2) show a reward icon chosen from the first reward's type and
 * amount. They also get a click handler that calls onSignIn only while isCanSignIn holds. Signed
 * cells (types 1 and 3) show the signed icon and return before any handler is attached.
 */
package com.pridedex.lili.target.adapter

import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.pridedex.interfaces.entities.SignInItemEntity
import com.wcn.yinian.R

class SignInAdapter(list: MutableList<SignInItemEntity>) : BaseMultiItemQuickAdapter<SignInItemEntity, BaseViewHolder>(list) {
    init {
        // These type numbers must match the values returned by getItemViewType.
        addItemType(0, R.layout.item_sign_in)
        addItemType(1, R.layout.item_already_sign_in)
        addItemType(2, R.layout.item_sign_in_video)
        addItemType(3, R.layout.item_already_sign_in_video)
    }
    var onSignedClickListener: OnSignedClickListener? = null
    override fun getItemViewType(position: Int): Int {
        // isLast decides between the video and regular layouts, and isSigned decides the signed
        // variant; for example, isLast true with isSigned false gives 2.
        return if (data[position].isLast && data[position].isSigned) 3 else if (data[position].isLast) 2 else if (data[position].isSigned) 1 else 0
    }
    public override fun convert(helper: BaseViewHolder, item: SignInItemEntity?) {
        val llContainer = helper.getView<LinearLayout>(R.id.ll_container)
        val tvContent = helper.getView<TextView>(R.id.tv_content)
        val ivIcon = helper.getView<ImageView>(io.rong.imkit.R.id.iv_icon)
        val tvTitle = helper.getView<TextView>(R.id.tv_title)
        // When reward is non-null it must hold at least one entry, and only that first entry is
        // displayed.
        val rewardItemItem = item?.reward?.get(0)
        when (helper.itemViewType){
            0,2 ->{
                var title = "金币"
                // A null or unrecognised reward type falls to the coin branch.
                when (rewardItemItem?.type ?: ""){
                    "message_card" ->{
                        tvContent.text="+1"
                        ivIcon.setImageDrawable(mContext.getDrawable(R.mipmap.ic_sign_in_reward_message))
                        title = "搭讪卡"
                    }
                    "video_card" ->{
                        tvContent.text="+1"
                        ivIcon.setImageDrawable(mContext.getDrawable(R.mipmap.ic_sign_in_reward_video))
                        title = "视频卡"
                    }
                    else ->{
                        tvContent.text="+${rewardItemItem?.amount}"
                        // A coin amount above 1, for example 5, selects the big icon; 1 or a
                        // missing amount selects the regular one.
                        val amount = rewardItemItem?.amount?.toInt()?:0
                        if (amount>1){
                            ivIcon.setImageDrawable(mContext.getDrawable(R.mipmap.ic_sign_in_reward_big))
                        }else{
                            ivIcon.setImageDrawable(mContext.getDrawable(R.mipmap.ic_sign_in_reward))
                        }
                    }
                }
                tvTitle.text = title
            }
            1,3 -> {
                var title = "金币"
                ivIcon.setImageDrawable(mContext.getDrawable(R.mipmap.ic_already_signed))
                when (rewardItemItem?.type ?: ""){
                    "message_card" ->{
                        tvContent.text="+1"
                        title = "搭讪卡"
                    }
                    "video_card" ->{
                        tvContent.text="+1"
                        title = "视频卡"
                    }
                    else ->{
                        tvContent.text="+${rewardItemItem?.amount}"
                    }
                }
                tvTitle.text = title
                // Already signed items are not clickable
                return
            }
            else -> return
        }
        // This point is reached only for types 0 and 2, because the signed branch returns early.
        llContainer.isSelected = item!!.isCanSignIn
        llContainer.setOnClickListener {
            // isCanSignIn is checked again at tap time on the same item object, so a later change
            // to it takes effect without rebinding.
            if (item.isCanSignIn) {
                onSignedClickListener?.onSignIn(item)
            }
        }
    }

    interface OnSignedClickListener {fun onSignIn(item: SignInItemEntity)}
}
