/*
 * Holds a settings record and derives convenience values from it. Raw fields keep the values as
 * given, while computed properties add fallbacks: a base address, the first customer-service id,
 * "Y" flag checks and a question list. SecretaryQA's companion supplies the built-in questions
 * that the secretaryQA getter and withComplaintQuestions fall back to or append.
 */
package com.pridedex.interfaces.entities

import com.pridedex.interfaces.TheConstants

data class SettingsResponse(
    var pictureIntimacyConfiguration: Float = 0.3f,
    val canModifyCost: Boolean,    // can modify cost.
    val aboutUsUrl: String,        // url of about us.
    val invitationRuleUrl: String, // url of invitation rule.
    val prootocolUrl: ProotocolUrl,// some urls of the protocols.
    val costRange: CostRange,      // range of cost.
    val systemUser: SystemUser,    // the info of system user
    val rate: Rate,                // exchange rate
    val currentPayServerComponent: String,// currently used payment channel
    val wxPay: String,
    val aliPay: String,
    val isEnableBankcardWithdraw: String,
    val isEnableAlipayWithdraw: String,
    val isEnableBeautyForMale: String,
    var nineGridUrl: String?,
    var integralUrl: String?,
    val corpQRCodeOnly: String,
    val corpQRCodeComplement: String,
    val invitationUrl: String,
    var closeFriendScore : String = "",
    var earningsInstructionsUrl: String = "",
    val withdrawSwitch: String = "",
    val smsLoginSwitch: String = "",
    val requestDomainName: String = "",           // 请求域名
    val s3PublicProxyHost: String = "",
    val auditMode: String = "", // Y为审核模式
    val chatPayerSex : Int = 0,            // 聊天付费性别
    val kfs: List<String>? = null,                 // 客服 id 列表
    val servicePhone: String? = null,             // 客服电话
    val giftIntimacyLimit: Int,
    val customerService: CustomerService? = null,
    val shortVideoMode: String? = null,
    val onboardingGuide: Boolean? = null,
) {
    // A null, empty or whitespace-only requestDomainName falls back to the production constant;
    // otherwise the value is used unchanged.
    val baseHttp: String
        get() = if (requestDomainName.isNullOrBlank()) TheConstants.AppServer.BASE_URL_PRODUCE else requestDomainName

    // Yields the first id of kfs, or null when the list is null or empty.
    val onlineServiceId: String?
        get() = if (kfs.isNullOrEmpty()) null else kfs[0]

    // The comparison is case-sensitive, so only an exact "Y" turns audit mode on; "y" or "yes"
    // count as off.
    val isAuditMode: Boolean
        get() = !auditMode.isNullOrEmpty() && auditMode.equals("Y")

    val isSmsLoginSwitch: Boolean
        get() = true

    val isWithdrawSwitch: Boolean
        get() = !withdrawSwitch.isNullOrEmpty() && withdrawSwitch.equals("Y")

    // The stored entries followed by the default questions.
    var secretaryQA: List<SecretaryQA>? = null
        get() {
            // Because this property is declared in the class body, it is left out of the data
            // class's equals, hashCode, toString and copy.
            val qa = field
            return if (qa.isNullOrEmpty()) {
                // A null or empty stored list yields just the two defaults, so callers never
                // receive an empty list.
                SecretaryQA.defaultQuestion.toMutableList()
            } else {
                // Each read builds a new list. For example, three stored entries give five items:
                // those three, then the two defaults.
                qa.toMutableList().apply { addAll(SecretaryQA.defaultQuestion) }
            }
        }

    class ProotocolUrl(
        val policy: String,
        val user: String,
        val recharge: String,
        val behavior: String,
        val register: String,
    )

    class CostRange(
        val common: Array<Int>,
        val voice: Array<Int>,
        val video: Array<Int>,
    )

    class SystemUser(
        val id: String,
        val name: String,
        val type: String,
        val avatar: String,
    )

    class Rate(
        val withdrawalFee: Float,
        val rateOfCrystalToRMB: Float,
    )

    data class CustomerService(
        val wechat: String = "",
        val qrUrl: String = "",
        val text: String = "",
    ) {
        /**
         * The text field is not checked, so only a WeChat id or a QR URL makes the entry usable.
         */
        fun isUsable(): Boolean = wechat.isNotBlank() || qrUrl.isNotBlank()
    }

    data class SecretaryQA(
        val description: String,
        val title: String,
        val type: Int,
    ) {
        companion object {
            const val TYPE_ORDER = 224
            const val TYPE_MANUAL_RECHARGE = 225
            const val TYPE_COMPLAINT = 226
            const val TYPE_RIGHTS_FLOW = 227

            /**
             * A getter, not a stored list, so each access builds new instances.
             */
            val defaultQuestion: List<SecretaryQA>
                get() = listOf(
                    SecretaryQA("", "充值订单有问题", TYPE_ORDER),
                    SecretaryQA("", "微信充值/支付宝充值", TYPE_MANUAL_RECHARGE),
                )

            /**
             * Null or empty input is replaced by the defaults before the two complaint entries are
             * appended. For example, null gives four items with types 224, 225, 226 and 227.
             */
            fun withComplaintQuestions(list: List<SecretaryQA>?): List<SecretaryQA> {
                val base = if (list.isNullOrEmpty()) defaultQuestion else list
                return base + listOf(
                    SecretaryQA("", "投诉与举报", TYPE_COMPLAINT),
                    SecretaryQA("", "用户维权流程", TYPE_RIGHTS_FLOW),
                )
            }
        }
    }
}
