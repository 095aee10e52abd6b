package com.pridedex.interfaces.presenter

import com.pridedex.interfaces.entities.request.OrderRefundRequest

/**
 * The charge record list's presenter; answers IChargeList. type lists the record kinds, e.g.
 * "recharge,reward".
 */
interface IChargeListPresenter {
    fun onCreate(view: Any?)

    fun onDestroy(view: Any?)

    fun requestChargeList(type: String)

    fun loadMoreChargeList(type: String)

    fun requestWithdraw()

    fun orderRefund(orderRefundRequest: OrderRefundRequest)
}
