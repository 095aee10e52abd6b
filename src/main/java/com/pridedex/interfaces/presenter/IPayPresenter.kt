package com.pridedex.interfaces.presenter

import com.pridedex.interfaces.entities.DiamondGoodsBean

/** The pay popups' presenter; answers IPayPopup. */
interface IPayPresenter {
    fun onCreate(view: Any?)

    fun onDestroy(view: Any?)

    fun requestDiamondGood(refresh: Boolean)

    fun refreshClient()

    /** The user's diamonds; negative when in debt. */
    fun loadWallet(): Float

    /** Creates an order for goods paid through channel ("alipay", "wechat", ...). */
    fun confirmCharge(channel: String, goods: DiamondGoodsBean)
}
