package com.pridedex.interfaces.presenter

import com.pridedex.interfaces.entities.DiamondGoodsBean

/** The recharge screen's presenter; answers IChargeActivity. */
interface IChargePresenter {
    fun onCreate(view: Any?)

    fun onDestroy(view: Any?)

    fun refreshClient()

    fun requestDiamondGood(refresh: Boolean)

    fun getCouponNumber()

    fun getAgreement()

    /** Creates an order for goods, paid through "alipay", "wechat", "bank" or "wechat_qr". */
    fun confirmCharge(channel: String, goods: DiamondGoodsBean)

    /** The signed address of the user's avatar. */
    fun loadSignedAvatar(): String

    /** The user's diamonds; negative when in debt. */
    fun loadWallet(): Float
}
