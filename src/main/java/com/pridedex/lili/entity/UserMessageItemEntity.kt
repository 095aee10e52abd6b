/*
 * Builds the rows of a profile detail screen, each with a title, a display value and an icon
 * resource. Two factories turn a ProfileEntity into fixed-order lists. The newer one also takes
 * current values as fallbacks and uses pickValue to show 未设置 when text is missing or blank. value
 * is mutable, so a row can be updated after it is created.
 */
package com.pridedex.lili.entity

import com.pridedex.interfaces.entities.ProfileEntity
import com.wcn.yinian.R

data class UserMessageItemEntity(
    val title: String,
    var value: String,
    val resId: Int
) {
    companion object {
        /**
         * Uses the trimmed value if it is non-empty, then the trimmed fallback, then 未设置. For
         * example, ("  ", " 170 ") gives "170", and (null, null) gives 未设置.
         */
        private fun pickValue(value: String?, fallback: String? = null): String {
            return value?.trim()?.takeIf { it.isNotEmpty() }
                ?: fallback?.trim()?.takeIf { it.isNotEmpty() }
                ?: "未设置"
        }

        fun createList(bean: ProfileEntity): List<UserMessageItemEntity> {
            bean.has_house
            bean.has_car
            // Any status other than 0, 1 or 2 shows "单亲" here.
            val marry = if (bean.marital_status == 0) "单身"
                        else if (bean.marital_status == 1) "已婚"
                        else if (bean.marital_status == 2) "离异" else "单亲"

            // Here ?: replaces only null, so an empty or blank field is shown as it is. Education
            // is always 未设置.
            return mutableListOf(
                UserMessageItemEntity("体重", bean.weight?:"未设置", R.mipmap.ic_detail_weight),
                UserMessageItemEntity("职业", bean.occupation?:"未设置", R.mipmap.ic_detail_work),
                UserMessageItemEntity("身高", bean.height?:"未设置", R.mipmap.ic_detail_height),
                UserMessageItemEntity("学历", "未设置", R.mipmap.ic_detail_education),
                UserMessageItemEntity("婚姻", marry, R.mipmap.ic_detail_status),
                UserMessageItemEntity("收入", bean.income?:"未设置", R.mipmap.ic_detail_income)
            )
        }

        /**
         * Bean fields win over the matching current arguments, and bean may be null. City and
         * relationship status come only from the arguments.
         */
        fun createNewskinList(bean: ProfileEntity?,currentCity:String?=null
                              ,currentMaritalStatus:Int? =null
                              ,currentHeight:String?=null
                              ,currentOccupation :String?=null
                              ,currentIncome :String?=null

        ): List<UserMessageItemEntity> {

            /**
             *  感情状态：0=单身，1=已婚，2=离异，3=单亲
             */
            val marry = when (currentMaritalStatus) {
                // A null or unknown status, such as 4, shows 未设置, whereas createList maps any
                // unknown value to 单亲.
                0 -> "单身"
                1 -> "已婚"
                2 -> "离异"
                3 -> "单亲"
                else -> "未设置"
            }

            // The row order differs from createList: height comes first and income last, and city
            // and constellation rows are added.
            return mutableListOf(
                UserMessageItemEntity("身高", pickValue(bean?.height, currentHeight), R.mipmap.ic_detail_height),
                UserMessageItemEntity("城市", pickValue(currentCity), R.mipmap.ic_detail_status),
                UserMessageItemEntity("职业", pickValue(bean?.occupation, currentOccupation), R.mipmap.ic_detail_work),
                UserMessageItemEntity("星座", pickValue(bean?.constellation), R.mipmap.ic_detail_status),
                UserMessageItemEntity("学历", "未设置", R.mipmap.ic_detail_education),
                UserMessageItemEntity("感情状况", marry, R.mipmap.ic_detail_status),
                UserMessageItemEntity("体重", pickValue(bean?.weight), R.mipmap.ic_detail_weight),
                UserMessageItemEntity("收入", pickValue(bean?.income, currentIncome), R.mipmap.ic_detail_income)
            )
        }
    }
}
