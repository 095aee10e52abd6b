/*
 * Marks each intimacy level unlocked or locked by comparing its needIntimacy with one intimacy
 * value that the screen sets through refreshIntimacy.
 */
package com.pridedex.lili.target.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.pridedex.interfaces.entities.IntimacyLevelItemEntity
import com.wcn.yinian.R

/** The intimacy achievements: a level's name, unlocked once the intimacy reaches it. */
class IntimacyLevelAchievementAdapter :
    BaseQuickAdapter<IntimacyLevelItemEntity, BaseViewHolder>(R.layout.item_intimacy_achievement) {
    /**
     * Starts at 0, so before the first refresh only levels needing 0 or less read as unlocked.
     */
    private var intimacy = 0

    fun refreshIntimacy(intimacy: Int) {
        this.intimacy = intimacy
        // Rebinds every row, because each row's state depends on this one value.
        notifyDataSetChanged()
    }

    override fun convert(helper: BaseViewHolder, item: IntimacyLevelItemEntity?) {
        val unlocked = item != null && intimacy >= item.needIntimacy
        helper.setText(R.id.tv_title, item?.content)
        helper.setText(R.id.tv_status, if (unlocked) "已解锁" else "未解锁")
    }
}
