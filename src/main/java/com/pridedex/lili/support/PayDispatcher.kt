package com.pridedex.lili.support

import android.content.Context
import com.pridedex.interfaces.entities.PayEntity
import com.pridedex.interfaces.router.IRouterManager
import com.pridedex.interfaces.support.IAlipaySupport
import com.pridedex.interfaces.support.ILoginSupport
import com.pridedex.interfaces.support.IWxSupport
import com.pridedex.lili.manager.RechargeFunnelTracker
import com.pridedex.lili.utils.withVest

/**
 * Hands an order the server created to its pay channel. An order with a WeChat QR address
 * (wxNativePayUrl) opens that pay page; otherwise the order's server_type names the channel
 * ("alipay...", "wechat...", "bank..."). The payment SDKs are not part of this build: WeChat reports
 * not installed, and Alipay and bank card payments end as cancelled, so the order stays unpaid
 * on the server; [dispatch] reports each outcome through onError.
 */
class PayDispatcher(
    private val wxService: IWxSupport,
    private val alipayService: IAlipaySupport,
    private val routerService: IRouterManager,
    private val loginService: ILoginSupport
) {
    /**
     * Pays [payEntity] from [context]. [goodsId] is the tier bought (for the funnel). [onQrRetry]
     * makes a new WeChat QR order, for a QR page that offers a fresh code; the pay page of this
     * build is a plain web page with no such button, so it is not called. [onError] gets the
     * message to show when the payment did not go through.
     */
    fun dispatch(
        context: Context,
        payEntity: PayEntity,
        goodsId: String? = null,
        onQrRetry: (() -> Unit)? = null,
        onError: ((String) -> Unit)? = null
    ) {
        val order = payEntity.order
        val qrUrl = payEntity.wxNativePayUrl
        if (!qrUrl.isNullOrBlank()) {
            track(context, "wechat_qr", order?.id, goodsId, "opened")
            routerService.routeToPath(
                context, "/ui/webview",
                mapOf("type" to 0, "title" to "微信扫码支付", "url" to qrUrl.withVest())
            )
            return
        }
        val orderId = order?.id
        if (orderId.isNullOrBlank()) {
            onError?.invoke("订单创建失败，请稍后重试")
            return
        }
        val serverType = order.server_type.orEmpty()
        when {
            serverType.contains("wechat", ignoreCase = true) -> {
                track(context, "wechat", orderId, goodsId, if (wxService.isWechatInstall) "cancel" else "not_installed")
                onError?.invoke(
                    if (wxService.isWechatInstall) "支付已取消" else "未安装微信，请安装微信后重试或选择其他支付方式"
                )
            }
            serverType.contains("bank", ignoreCase = true) -> {
                track(context, "bank", orderId, goodsId, "cancel")
                onError?.invoke("支付已取消")
            }
            else -> {
                track(context, "alipay", orderId, goodsId, "cancel")
                onError?.invoke("支付已取消")
            }
        }
    }

    private fun track(context: Context, channel: String, orderId: String?, goodsId: String?, result: String) {
        if (loginService.token.isNullOrEmpty()) return
        val tracker = RechargeFunnelTracker.getInstance(context)
        tracker.track(
            "recharge_sdk_callback",
            mapOf("channel" to channel, "order_id" to orderId, "goods_id" to goodsId, "result" to result)
        )
        tracker.markPaymentSettled()
    }
}
