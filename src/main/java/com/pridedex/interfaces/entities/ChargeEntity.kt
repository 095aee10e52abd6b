/*
 * Holds one charge record with mostly read-only fields; refund_status can be reassigned, and a
 * separate check flag can be toggled without creating a new instance.
 */
package com.pridedex.interfaces.entities

import java.util.Date

data class ChargeEntity(
    val id: String, /*	编号*/
    val user_id: String, /*用户的id*/
    val type: String, /*	交易分类*/
    val amount: Float, /*	金额*/
    val diamond_count: Float, /*	充值钻头数量*/
    val crystal_count: Int, /*	获得水晶数量*/
    val bank_card_id: String, /*	银行卡表的id*/
    val status: String, /*	状态*/
    val remark: String, /*	备注*/
    val invitation_id: String, /*	邀请人ID*/
    val invitation_level: Int, /*	邀请人成为beta或vip获得分成的产品层级*/
    val paid_time: Int, /*交易支付时间（秒）	*/
    val reference_type: String,
    val createdAt: Date, /*交易创建时间*/
    var refund_status: String?,
    val diamond_id: String? = null, //充值钻头表的id
    val server_type:String? = null //当充值小额   2小额充值
) {
    /**
     * Declared in the body, so equals, hashCode, toString and copy ignore it, and a copy() always
     * starts with the flag false.
     */
    private var isCheck = false
    fun isCheck(): Boolean {
        return isCheck
    }

    fun setCheck(check: Boolean) {
        isCheck = check
    }
}
