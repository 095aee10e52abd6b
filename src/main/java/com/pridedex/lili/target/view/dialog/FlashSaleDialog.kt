/*
 * Shows a bottom-sheet popup built from the popup_flash_sale layout. onCreate looks up its
 * countdown, list and payment views, then attaches a new FlashSaleAdapter to the list with a
 * vertical LinearLayoutManager. getMaxWidth lets the sheet span the app width.
 */
package com.pridedex.lili.target.view.dialog

import android.content.Context
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.lxj.xpopup.core.BottomPopupView
import com.lxj.xpopup.util.XPopupUtils
import com.pridedex.lili.adapter.FlashSaleAdapter
import com.wcn.yinian.R

/**
 * File: FlashSaleDialog.kt    * Desc: 闪购弹窗
 */
class FlashSaleDialog(context: Context) : BottomPopupView(context) {

    private lateinit var flashSaleAdapter: FlashSaleAdapter

    private lateinit var tv_countdown: TextView
    private lateinit var rv_coins: RecyclerView
    private lateinit var linear_charge: LinearLayout
    private lateinit var ll_alipay: LinearLayout
    private lateinit var ll_wechat_pay: LinearLayout


    override fun getImplLayoutId(): Int {
        return R.layout.popup_flash_sale
    }

    /**
     * The views only exist once super.onCreate has inflated the layout, so every lateinit field
     * stays unset until this runs and reading one earlier throws.
     */
    override fun onCreate() {
        super.onCreate()
        tv_countdown = findViewById(R.id.tv_countdown)
        rv_coins = findViewById(R.id.rv_coins)
        linear_charge = findViewById(R.id.linear_charge)
        ll_alipay = findViewById(R.id.ll_alipay)
        ll_wechat_pay = findViewById(R.id.ll_wechat_pay)

        flashSaleAdapter = FlashSaleAdapter()
        rv_coins.layoutManager = LinearLayoutManager(context)
        rv_coins.adapter = flashSaleAdapter
    }


    override fun getMaxWidth(): Int {
        return XPopupUtils.getAppWidth(context)
    }

}
