/*
 * Draws a compact sign-in cell from one fixed layout. Selection comes from isCanSignIn, the text
 * from the first reward, and the icon from either the signed state or the reward's type and
 * amount. No click handling is set here.
 */
package com.pridedex.lili.target.adapter

import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.pridedex.interfaces.entities.SignInItemEntity
import com.wcn.yinian.R

class SignInSmallAdapter : BaseQuickAdapter<SignInItemEntity, BaseViewHolder>(R.layout.item_sign_in_small) {

    public override fun convert(helper: BaseViewHolder, item: SignInItemEntity?) {
        val llContainer = helper.getView<LinearLayout>(R.id.ll_container)
        val tvContent = helper.getView<TextView>(R.id.tv_content)
        val ivIcon = helper.getView<ImageView>(io.rong.imkit.R.id.iv_icon)
        // item must be non-null, because it is dereferenced without a check.
        llContainer.isSelected = item!!.isCanSignIn
        // When reward is non-null it must be non-empty, and only its first entry is shown.
        val rewardItemItem = item.reward?.get(0)
        when (rewardItemItem?.type ?: ""){
            "message_card" -> {
                // Card rewards always show "+1", whatever their amount.
                tvContent.text = "+1"
                if (item.isSigned){
                    ivIcon.setImageDrawable(mContext.getDrawable(R.mipmap.ic_already_signed))
                }else{
                    ivIcon.setImageDrawable(mContext.getDrawable(R.mipmap.ic_sign_in_reward_message))
                }
            }
            "video_card" -> {
                tvContent.text = "+1"
                if (item.isSigned){
                    ivIcon.setImageDrawable(mContext.getDrawable(R.mipmap.ic_already_signed))
                }else{
                    ivIcon.setImageDrawable(mContext.getDrawable(R.mipmap.ic_sign_in_reward_video))
                }
            }
            else ->{
                tvContent.text = "+${rewardItemItem?.amount}"
                // A signed day shows the signed icon for every reward type, replacing the reward
                // icon.
                if (item.isSigned){
                    ivIcon.setImageDrawable(mContext.getDrawable(R.mipmap.ic_already_signed))
                }else{
                    // The amount is read only for unsigned coin rewards: above 1 selects the big
                    // icon, while 1 or missing selects the regular one.
                    val amount = rewardItemItem?.amount?.toInt()?:0
                    if (amount>1){
                        ivIcon.setImageDrawable(mContext.getDrawable(R.mipmap.ic_sign_in_reward_big))
                    }else{
                        ivIcon.setImageDrawable(mContext.getDrawable(R.mipmap.ic_sign_in_reward))
                    }
                }
            }
        }
    }

}
