/*
 * Shows VIP packages in a grid and turns the chosen package into a payment. initView injects the
 * services, builds the adapter and grid, and requests the goods list. The initObserver handlers
 * fill the adapter or show errors, and the confirm button reads the adapter's current item.
 * TheConstants.isTyUi() picks the flow: a two-column grid whose selection drives the button, with
 * confirmation going to NewskinConfirmPaymentActivity, or a three-column grid that requests the
 * order here and hands it to PayDispatcher.
 */
package com.pridedex.lili.target.view.activity

import android.graphics.Color
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import com.alibaba.android.arouter.facade.annotation.Route
import com.blankj.utilcode.util.BarUtils
import com.destinytech.base_library.base.view.BaseMVVMActivity
import com.foundation.base.mvp.ComponentUtils
import com.pridedex.interfaces.TheConstants
import com.pridedex.interfaces.support.IAlipaySupport
import com.pridedex.interfaces.support.ILoginSupport
import com.pridedex.interfaces.support.IWxSupport
import com.pridedex.interfaces.router.IRouterManager
import com.pridedex.lili.databinding.ActivityTcVipCenterBinding
import com.pridedex.lili.manager.RechargeFunnelTracker
import com.pridedex.lili.support.PayDispatcher
import com.pridedex.lili.target.adapter.TcVipAdapter
import com.pridedex.lili.target.bean.ItemVip
import com.pridedex.lili.target.model.TcViewModel
import java.text.DecimalFormat
import javax.inject.Inject

@Route(path = "/Common/TcVipCenter")
class ActivityTcVipCenter : BaseMVVMActivity<ActivityTcVipCenterBinding, TcViewModel>() {
    @Inject
    lateinit var alipayService: IAlipaySupport

    @Inject
    lateinit var wxService: IWxSupport

    @Inject
    lateinit var routerService: IRouterManager

    @Inject
    lateinit var loginService: ILoginSupport

    // Lazy: requires injected services, only built on demand.
    private val payDispatcher: PayDispatcher by lazy {
        PayDispatcher(wxService, alipayService, routerService, loginService)
    }

    /**
     * Assigned in initView. Any handler or listener that reads it before then throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var tcVipAdapter: TcVipAdapter
    override fun initData() {

    }

    override fun initObserver() {
        mViewModel.onGetVipGoodsListSuccessEvent.observe(this) {
            hideLoading()
            if (TheConstants.isTyUi()) {
                // A null goods list is treated as empty, which shows the empty view and resets the
                // button.
                val vipItems = ItemVip.fromGoods(it.orEmpty())
                tcVipAdapter.submit(vipItems)
                mBinding.root.findViewWithTag<View>("newskin_vip_empty")?.visibility =
                    if (vipItems.isEmpty()) View.VISIBLE else View.GONE
                // 空商品列表也要把按钮复位
                if (vipItems.isEmpty()) renderNewskinSelection(null)
                return@observe
            }

            // This flow needs at least three goods. With fewer, the grid keeps whatever it already
            // shows.
            if (it.isNullOrEmpty() || it.size < 3) {
                return@observe
            }

            // Each fixed slot in ItemVip.list takes the goods at its own index. Goods beyond the
            // slot count are not shown.
            val list = ItemVip.list
            list.forEachIndexed { index, item ->
                item.diamondGoodsBean = it[index]
            }
            tcVipAdapter.setNewData(list)
        }
        mViewModel.onGetVipGoodsListFailedEvent.observe(this) {
            hideLoading()
            // Only the new-skin flow shows this failure. The other flow just hides the loading
            // indicator.
            if (TheConstants.isTyUi()) {
                tcVipAdapter.submit(emptyList())
                mBinding.root.findViewWithTag<View>("newskin_vip_empty")?.visibility = View.VISIBLE
                // 商品接口失败时回到禁用态
                renderNewskinSelection(null)
                showToast(it)
            }
        }
        mViewModel.onRequestOrderSuccessEvent.observe(this) {
            hideLoading()
            // Only the other flow dispatches payment here. That first use builds payDispatcher
            // from the injected services.
            if (TheConstants.isTyUi()) return@observe
            payDispatcher.dispatch(this, it)
        }
        mViewModel.onRequestOrderFailedEvent.observe(this) {
            hideLoading()
            showToast(it)
        }
    }

    override fun initView(root: View) {
        ComponentUtils.inject(this)
        tcVipAdapter = TcVipAdapter()
        mBinding.ibov6b.text = loginService.getClient().nickname.orEmpty()
        mBinding.bdob2.adapter = tcVipAdapter
        mBinding.bdob2.layoutManager = GridLayoutManager(
            this,
            if (TheConstants.isTyUi()) 2 else 3
        )
        if (TheConstants.isTyUi()) {
            BarUtils.setStatusBarColor(this, Color.parseColor("#2E2323"))
            BarUtils.setStatusBarLightMode(this, false)
            tcVipAdapter.onSelectionChanged = { renderNewskinSelection(it) }
            // The button starts disabled and reads "商品加载中" until the adapter reports a selection.
            renderNewskinSelection(null)
        }
        showLoading()
        mViewModel.getVipGoodsList()
        RechargeFunnelTracker.getInstance(this).apply {
            startSession("vip_center")
            track("recharge_page_enter")
        }
    }

    override fun initViewListener() {
        mBinding.fbvd6.setOnClickListener {
            // With no selection, a toast asks the user to pick a package. A selection without
            // goods returns silently.
            val item = tcVipAdapter.currentItem
            if (item == null) {
                showToast("请选择套餐"); return@setOnClickListener
            }
            val goods = item.diamondGoodsBean ?: return@setOnClickListener
            // The channel is always recorded as "wechat", matching the order request below.
            RechargeFunnelTracker.getInstance(this).track(
                "recharge_click_confirm",
                mapOf("channel" to "wechat", "goods_id" to goods.id)
            )
            if (TheConstants.isTyUi()) {
                NewskinConfirmPaymentActivity.start(this, item)
                return@setOnClickListener
            }
            showLoading()
            mViewModel.requestOrder(goods.id, "wechat")
        }
        mBinding.rbkpf6.setOnClickListener { finish() }
    }

    private fun renderNewskinSelection(item: ItemVip?) {
        // The button is enabled only when the item has goods. With cost 30.5 it reads "立即开通
        // ¥30.5". With 30.0 it reads "¥30", since "0.##" drops trailing zeros. With null it shows
        // alpha 0.5 and the loading text.
        val canStart = item?.diamondGoodsBean != null
        mBinding.fbvd6.isEnabled = canStart
        mBinding.fbvd6.alpha = if (canStart) 1f else 0.5f
        mBinding.fbvd6.text = item?.let {
            "立即开通 ¥${DecimalFormat("0.##").format(it.cost)}"
        } ?: "商品加载中"
    }
}
