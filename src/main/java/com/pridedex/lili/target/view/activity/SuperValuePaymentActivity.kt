/*
 * Shows a screen where a friend can pay on the user's behalf. It reads the payment link, the
 * amount in fen and the goods details from the launching Intent, turns the link into a QR code
 * bitmap, and lets the user share the link, copy it or save the QR image to the album. Under TyUi
 * it also fills views found by tag with a goods summary and shows Alipay/WeChat buttons for the
 * channels listed in the extras. Tapping one sets pendingDirectPay and requests an order from the
 * view model. The observers in initObserver then clear the flag and either pass the order to
 * PayDispatcher or show the error.
 */
package com.pridedex.lili.target.view.activity

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Color
import android.os.Build
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import com.alibaba.android.arouter.facade.annotation.Route
import com.blankj.utilcode.util.SizeUtils
import com.blankj.utilcode.util.ClipboardUtils
import com.blankj.utilcode.util.BarUtils
import com.blankj.utilcode.util.ImageUtils
import com.bumptech.glide.Glide
import com.destinytech.base_library.base.view.BaseMVVMActivity
import com.foundation.base.mvp.ComponentUtils
import com.google.zxing.BarcodeFormat
import com.google.zxing.EncodeHintType
import com.google.zxing.WriterException
import com.google.zxing.common.BitMatrix
import com.google.zxing.qrcode.QRCodeWriter
import com.pridedex.interfaces.TheConstants
import com.pridedex.interfaces.router.IRouterManager
import com.pridedex.interfaces.support.IAlipaySupport
import com.pridedex.interfaces.support.ILoginSupport
import com.pridedex.interfaces.support.IWxSupport
import com.pridedex.lili.databinding.ActivitySuperValuePaymentBinding
import com.pridedex.lili.support.PayDispatcher
import com.pridedex.lili.target.model.SuperValueViewModel
import com.pridedex.lili.utils.PermissionGuard
import com.wcn.yinian.R
import javax.inject.Inject

/**
 * 好友代付页：展示代付二维码、金额以及分享 / 复制链接入口；TyUi 下还可直接选择支付宝 / 微信下单。
 */
@Route(path = "/Common/SuperValuePayment")
class SuperValuePaymentActivity :
        BaseMVVMActivity<ActivitySuperValuePaymentBinding, SuperValueViewModel>() {

    /**
     * These four services are assigned only when initView runs ComponentUtils.inject under TyUi,
     * so anything that reads them, such as payDispatcher, must stay on TyUi-only paths.
     */
    @Inject
    lateinit var wxService: IWxSupport
    @Inject
    lateinit var alipayService: IAlipaySupport
    @Inject
    lateinit var routerService: IRouterManager
    @Inject
    lateinit var loginService: ILoginSupport

    /**
     * Built lazily on first dispatch, which comes after injection in initView, so the lateinit
     * services are already set when it reads them.
     */
    private val payDispatcher by lazy { PayDispatcher(wxService, alipayService, routerService, loginService) }

    // 二维码原图 Bitmap（生成后才有，先存着给"保存到相册"用）
    private var qrBitmap: Bitmap? = null
    // 直接支付下单进行中标记
    private var pendingDirectPay: Boolean = false

    /**
     * Null when the extra is missing; every share, copy and QR path checks for null or empty
     * before using it.
     */
    private val payUrl: String? by lazy { intent.getStringExtra("payUrl") }

    /**
     * Amount in fen, 1/100 yuan; a missing extra gives 0, which hides both amount displays.
     */
    private val payAmountFen: Int by lazy { intent.getIntExtra("payAmountFen", 0) }

    private val goodsId: String by lazy { intent.getStringExtra("goodsId") ?: "" }

    private val goodsAmount: Int by lazy { intent.getIntExtra("goodsAmount", 0) }

    private val goodsBonusAmount: Int by lazy { intent.getIntExtra("goodsBonusAmount", 0) }

    private val goodsVideoCardCount: Int by lazy { intent.getIntExtra("goodsVideoCardCount", 0) }

    private val goodsMsgCardCount: Int by lazy { intent.getIntExtra("goodsMsgCardCount", 0) }

    private val goodsImageUrl: String by lazy { intent.getStringExtra("goodsImageUrl") ?: "" }

    /**
     * Comma-separated, trimmed and lowercased, with blanks dropped: "Alipay, WeChat,," becomes
     * [alipay, wechat]. A missing extra gives an empty list, so no channel is supported.
     */
    private val goodsSupportedChannels: List<String> by lazy {
        (intent.getStringExtra("goodsSupportedChannels") ?: "")
                .split(',')
                .map { it.trim().lowercase() }
                .filter { it.isNotEmpty() }
    }

    /**
     * Trims trailing zeros: 1200 gives "12", 1250 gives "12.5", 1234 gives "12.34".
     */
    private fun formatYuan(fen: Int): String {
        return if (fen % 100 == 0) (fen / 100).toString()
        else if (fen % 10 == 0) String.format("%.1f", fen / 100.0)
        else String.format("%.2f", fen / 100.0)
    }

    // 把 payUrl 生成二维码 Bitmap。编码失败（WriterException）返回 null。
    private fun generateBitmap(
        content: String,
        widthPx: Int,
        heightPx: Int
    ): Bitmap? {
        val writer = QRCodeWriter()
        // Encodes the content as UTF-8, so non-ASCII characters in the link survive.
        val hints = hashMapOf<EncodeHintType, Any>().apply {
            put(EncodeHintType.CHARACTER_SET, "utf-8")
        }
        return try {
            val bitmapMatrix: BitMatrix = writer.encode(
                    content,
                    BarcodeFormat.QR_CODE,
                    widthPx,
                    heightPx,
                    hints
            )
            // Fills the pixels row by row, so the index is y * width + x. Dark modules get 0,
            // which shows as black once stored as RGB_565 because that config has no alpha.
            val pixels = IntArray(widthPx * heightPx)
            for (y in 0 until heightPx) {
                for (x in 0 until widthPx) {
                    pixels[y * widthPx + x] =
                            if (bitmapMatrix.get(x, y)) 0 else Color.WHITE
                }
            }
            // RGB_565 uses two bytes per pixel, half of ARGB_8888, which is enough for a
            // black-and-white code.
            Bitmap.createBitmap(pixels, 0, widthPx, widthPx, heightPx, Bitmap.Config.RGB_565)
        } catch (e: WriterException) {
            e.printStackTrace()
            null
        }
    }

    /**
     * Only checked below Android 10; see saveQrToAlbum.
     */
    private fun hasStoragePermission(): Boolean {
        return ContextCompat.checkSelfPermission(
                this,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
        ) == PackageManager.PERMISSION_GRANTED
    }

    /**
     * Unlike formatYuan, this always shows two decimals: 1200 gives "¥12.00". If the view is
     * missing or the amount is not positive, the method returns and the view keeps its layout
     * state.
     */
    private fun renderAmount() {
        val tvAmount = findViewById<TextView>(R.id.tv_tj_pay_amount) ?: return
        if (payAmountFen <= 0) return
        val yuan = String.format("%.2f", payAmountFen / 100.0)
        tvAmount.text = "\u00A5$yuan"
        tvAmount.visibility = View.VISIBLE
    }

    private fun renderNewskinSummary() {
        // The title uses the first positive field in this order: coins, then video cards, then
        // message cards, else a generic gift label.
        mBinding.root.findViewWithTag<TextView>("newskin_payment_product_title")?.let { title ->
            title.text = when {
                goodsAmount > 0 -> "$goodsAmount 金币大礼包"
                goodsVideoCardCount > 0 -> "视频卡 \u00D7 $goodsVideoCardCount"
                goodsMsgCardCount > 0 -> "消息卡 \u00D7 $goodsMsgCardCount"
                else -> "代付好礼"
            }
        }
        // Each positive field adds one bonus phrase, joined with " · ". The bonus view is hidden
        // when none apply.
        val bonuses = mutableListOf<String>()
        if (goodsBonusAmount > 0) bonuses.add("额外赠 $goodsBonusAmount 金币")
        if (goodsVideoCardCount > 0) bonuses.add("赠视频卡 \u00D7 $goodsVideoCardCount")
        if (goodsMsgCardCount > 0) bonuses.add("赠消息卡 \u00D7 $goodsMsgCardCount")
        mBinding.root.findViewWithTag<TextView>("newskin_payment_product_bonus")?.let { bonus ->
            bonus.text = bonuses.joinToString(" · ")
            bonus.visibility = if (bonuses.isEmpty()) View.GONE else View.VISIBLE
        }
        mBinding.root.findViewWithTag<TextView>("newskin_payment_product_price")?.let { price ->
            if (payAmountFen > 0) {
                price.text = "\u00A5${formatYuan(payAmountFen)}"
                price.visibility = View.VISIBLE
            } else {
                price.visibility = View.GONE
            }
        }
        // Picks the local drawable with the same priority, except message-card goods fall back to
        // the gift image.
        mBinding.root.findViewWithTag<ImageView>("newskin_payment_product_image")?.let { imageView ->
            val drawableRes = newskinDrawable(if (goodsAmount > 0) "ns_friend_pay_coin" else if (goodsVideoCardCount > 0) "ns_super_value_video_card" else "ns_friend_pay_gift")
            // getIdentifier returns 0 for an unknown name, so the image is set only when the
            // drawable exists.
            if (drawableRes != 0) imageView.setImageResource(drawableRes)
            // A remote image replaces the local one, which also serves as placeholder and error
            // image when found.
            if (goodsImageUrl.isNotBlank()) {
                Glide.with(this)
                        .load(goodsImageUrl)
                        .apply {
                            if (drawableRes != 0) {
                                placeholder(drawableRes).error(drawableRes)
                            }
                        }
                        .into(imageView)
            }
        }
        // A button is shown only when goodsId is present and its channel is listed; startDirectPay
        // checks the same two conditions again.
        val canPay = goodsId.isNotBlank()
        mBinding.root.findViewWithTag<View>("newskin_pay_alipay")?.visibility =
                if (canPay && supportsChannel("alipay")) View.VISIBLE else View.GONE
        mBinding.root.findViewWithTag<View>("newskin_pay_wechat")?.visibility =
                if (canPay && supportsChannel("wechat")) View.VISIBLE else View.GONE
    }

    // 保存二维码到相册。Android 10 以下且没有存储权限时先走 PermissionGuard 申请，授权后重试。
    private fun saveQrToAlbum() {
        // qrBitmap stays null when the link was missing or encoding failed.
        val bitmap = qrBitmap
        if (bitmap == null) {
            showToast("二维码还没生成")
            return
        }
        // From Android 10 the album save needs no storage permission. Below that, the callback
        // calls this method again after the grant, and the check then passes.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q && !hasStoragePermission()) {
            PermissionGuard.require(
                    this,
                    PermissionGuard.SAVE_IMAGE,
                    "接下来需要访问你的相册，用于把这张图片保存到本机。不授权不影响使用其它功能。"
            ) { saveQrToAlbum() }
            return
        }
        // PNG keeps the QR edges lossless. A null Uri means the save failed.
        val uri = ImageUtils.save2Album(bitmap, Bitmap.CompressFormat.PNG, false)
        if (uri != null) {
            showToast("二维码已保存到相册")
        } else {
            showToast("保存失败，请检查存储权限后重试")
        }
    }

    // 分享 payUrl —— 直接拉系统分享面板。
    private fun sharePaymentLink() {
        // The same share flow as the tv_tj_pay_share click handler in initViewListener.
        val url = payUrl
        if (url.isNullOrEmpty()) {
            showToast("代付链接还没生成")
            return
        }
        val intent = Intent(Intent.ACTION_SEND).apply {
            type = "text/plain"
            putExtra(Intent.EXTRA_TEXT, url)
        }
        startActivity(Intent.createChooser(intent, "分享代付链接"))
    }

    // 用户点击"微信 / 支付宝"直接拉起下单流程
    private fun startDirectPay(channel: String) {
        // Ignores repeated taps while an order request is in flight. Only the two observers clear
        // the flag.
        if (pendingDirectPay) return
        if (goodsId.isBlank()) {
            showToast("商品信息不完整，请返回重试")
            return
        }
        if (!supportsChannel(channel)) {
            showToast("当前商品不支持该支付方式")
            return
        }
        pendingDirectPay = true
        showLoading()
        mViewModel.requestOrder(goodsId, channel)
    }

    /**
     * Registered only under TyUi. The pendingDirectPay check drops order events that no tap on
     * this screen started.
     */
    override fun initObserver() {
        if (!TheConstants.isTyUi()) return
        mViewModel.onRequestOrderSuccessEvent.observe(this, Observer { orderEntity ->
            if (!pendingDirectPay) return@Observer
            pendingDirectPay = false
            hideLoading()
            // Hands the order and goodsId to PayDispatcher, which uses the injected Wx, Alipay,
            // router and login services.
            payDispatcher.dispatch(this, orderEntity, goodsId)
        })
        mViewModel.onRequestOrderFailedEvent.observe(this, Observer { msg ->
            if (!pendingDirectPay) return@Observer
            pendingDirectPay = false
            hideLoading()
            showToast(msg)
        })
    }

    /**
     * Injection must come first, because the lateinit services are read later through
     * payDispatcher.
     */
    override fun initView(root: View) {
        if (TheConstants.isTyUi()) {
            ComponentUtils.inject(this)
        }
        if (TheConstants.isTyUi()) {
            BarUtils.transparentStatusBar(this)
            BarUtils.setStatusBarLightMode(this, true)
        }
        // The top bar title depends on the active skin: XyUi, then TyUi or TjUi, then a default.
        mBinding.ry09.fbvd6.visibility = View.VISIBLE
        mBinding.ry09.fbvd6.text = when {
            TheConstants.isXyUi() -> "好友代付"
            TheConstants.isTyUi() || TheConstants.isTjUi() -> "求好友代付"
            else -> "代付"
        }
        if (!payUrl.isNullOrEmpty()) {
            // The QR side is 178dp under TyUi and 220dp otherwise, converted to pixels. The same
            // size is used for width and height, so the code stays square.
            val qrSize = if (TheConstants.isTyUi()) 178f else 220f
            // The non-null assertion relies on the check above; payUrl is a lazy value and does
            // not change.
            qrBitmap = generateBitmap(payUrl!!, SizeUtils.dp2px(qrSize), SizeUtils.dp2px(qrSize))
            Glide.with(this)
                    .load(qrBitmap)
                    .into(mBinding.beh24)
        } else if (TheConstants.isTyUi()) {
            showToast("代付链接还没生成")
        }
        // Runs in every skin; renderNewskinSummary adds the tagged summary only under TyUi.
        renderAmount()
        if (TheConstants.isTyUi()) {
            renderNewskinSummary()
        }
    }

    override fun initViewListener() {
        mBinding.ry09.bdob2.setOnClickListener { finish() }
        if (TheConstants.isTyUi()) {
            // Tagged views are looked up with safe calls, so a layout without a given tag simply
            // gets no listener.
            mBinding.root.findViewWithTag<View>("newskin_back")?.setOnClickListener { finish() }
            mBinding.root.findViewWithTag<View>("newskin_save_qr")?.setOnClickListener { saveQrToAlbum() }
            mBinding.root.findViewWithTag<View>("newskin_share_payment")?.setOnClickListener { sharePaymentLink() }
            mBinding.root.findViewWithTag<View>("newskin_pay_alipay")?.setOnClickListener { startDirectPay("alipay") }
            mBinding.root.findViewWithTag<View>("newskin_pay_wechat")?.setOnClickListener { startDirectPay("wechat") }
        }
        // 分享 / 复制链接按钮。布局里没有这两个 view 时 findViewById 返回 null，直接跳过。
        findViewById<View>(R.id.tv_tj_pay_share)?.setOnClickListener {
            val url = payUrl
            if (url.isNullOrEmpty()) {
                showToast("代付链接还没生成")
                return@setOnClickListener
            }
            // Plain-text ACTION_SEND wrapped in a chooser, so the user picks the target app.
            val intent = Intent(Intent.ACTION_SEND).apply {
                type = "text/plain"
                putExtra(Intent.EXTRA_TEXT, url)
            }
            startActivity(Intent.createChooser(intent, "分享代付链接"))
        }
        findViewById<View>(R.id.tv_tj_pay_copy)?.setOnClickListener {
            val url = payUrl
            if (url.isNullOrEmpty()) {
                showToast("代付链接还没生成")
                return@setOnClickListener
            }
            // Copies the raw link text to the clipboard, then confirms with a toast.
            ClipboardUtils.copyText(url)
            showToast("已复制代付链接")
        }
    }

    private fun newskinDrawable(name: String): Int {
        // Looks up the drawable by name in this app's package and returns 0 when none matches.
        return resources.getIdentifier(name, "drawable", packageName)
    }

    /**
     * An exact, case-sensitive match against the lowercased list, so callers must pass "alipay" or
     * "wechat" in lowercase.
     */
    private fun supportsChannel(channel: String): Boolean = goodsSupportedChannels.contains(channel)

    /**
     * Nothing to load here: all data comes from Intent extras, which are read lazily.
     */
    override fun initData() {
    }

    override fun notAllowFontChange(): Boolean = true
}
