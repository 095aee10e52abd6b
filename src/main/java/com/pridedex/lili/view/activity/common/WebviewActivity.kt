/*
 * Hosts a WebView page whose title, address, layout type and action type come from the launching
 * intent's extras. onCreate inflates the binding and hands the activity to the injected presenter.
 * initView then builds the target address, adding the login token for types 2 and 3, and
 * setWebView sets up the settings, clients, back-key handling and the "Client" JavaScript bridge
 * before loading. A file upload from the page passes through the shared uploadMessage callback:
 * onShowFileChooser stores it, permission checks lead to openFileChooser, and onActivityResult or
 * a failure path answers it once and clears it. Navigation from the about page to the
 * help-feedback page is sent to a native screen by openNewskinHelp, guarded by the
 * newskinHelpNavigationInFlight flag.
 */
package com.pridedex.lili.view.activity.common

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.view.KeyEvent
import android.view.View
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient

import androidx.core.content.ContextCompat

import com.foundation.base.base.JavaScriptMethods
import com.foundation.base.mvp.CommonActivity
import com.pridedex.interfaces.TheConstants
import com.pridedex.interfaces.presenter.IWebviewPresenter
import com.pridedex.interfaces.support.ILoginSupport
import com.pridedex.interfaces.support.IUpdateAppSupport
import com.pridedex.interfaces.view.IWebviewActivity
import com.pridedex.lili.databinding.ActivityWebviewBinding
import com.pridedex.lili.target.manager.ARouteManager
import com.pridedex.lili.utils.PermissionGuard
import com.pridedex.lili.view.popup.InvitePopup
import com.wcn.yinian.R

import javax.inject.Inject

import popup.PopupKit

class WebviewActivity : CommonActivity(), IWebviewActivity {
    companion object {
        /**
         * Compared against the actionType extra. Only ACTION_TYPE_WX_H5_PAY changes behaviour
         * here: the activity closes after a non-http link is handed to another app.
         */
        const val ACTION_TYPE_NORMAL = 0
        const val ACTION_TYPE_WX_H5_PAY = 1
        const val ACTION_TYPE_SERVICE = 2
    }

    /**
     * Told of this activity's creation in onCreate and its destruction in onDestroy.
     */
    @Inject
    lateinit var webviewPresenter: IWebviewPresenter

    /**
     * Supplies the token appended to the address for types 2 and 3.
     */
    @Inject
    lateinit var loginService: ILoginSupport

    /**
     * Called when the page's updatePopup bridge call arrives.
     */
    @Inject
    lateinit var appVersionService: IUpdateAppSupport

    /**
     * Read on first use. The "title" extra is required, and a missing bundle or key throws. An
     * empty string lets onPageFinished use the page's own title for types 0 and 2.
     */
    private val centerTitle by lazy {//此处为取值
        intent.extras!!.get("title")!! as String
    }
    /**
     * Required "url" extra. It keeps the launch address without the token, and openNewskinHelp
     * both compares against it and reloads it.
     */
    private val url by lazy {//此处为取值
        intent.extras!!.get("url")!! as String
    }
    /**
     * Layout mode, defaulting to 0. Types 1 and 3 hide the toolbar, 2 and 3 add the token, and 0
     * and 2 may take the page title.
     */
    private val type by lazy {
        intent.extras!!.getInt("type", 0)
    }
    private val actionType by lazy {
        intent.extras!!.getInt("actionType", 0)
    }
    /**
     * Unlike the other extras, a missing value is tolerated here. An empty value means no Referer
     * header is sent.
     */
    private val referer by lazy {
        intent.extras?.getString("referer") ?: ""
    }
    /**
     * Pending upload callback from the page. Each one must get exactly one onReceiveValue, with
     * null meaning cancel, and is cleared afterwards so a later request can start.
     */
    var uploadMessage: ValueCallback<Array<Uri>>? = null
    private val FILE_CHOOSER_RESULT_CODE = 1
    /**
     * Matched only in onRequestPermissionsResult, where it triggers a reload.
     */
    private val PERMISSION_REQUEST_CODE = 100
    /**
     * True while a jump to the native help screen is under way, so repeated navigation events from
     * one click do not open it twice.
     */
    private var newskinHelpNavigationInFlight = false
    private lateinit var binding: ActivityWebviewBinding
    /**
     * These getters go through binding, so they work only after onCreate has set it.
     */
    private val tvBack get() = binding.tvBack
    private val webView get() = binding.webView
    private fun initView() {
        createCenterTitle(centerTitle)
        if (type == 1 || type == 3) {
            mRlToolbar.visibility = View.GONE
        }
        val targetUrl = if (type == 2 || type == 3) "$url?token=${loginService.getToken()}" else url
        setWebView(targetUrl)
        tvBack.setOnClickListener {
            finish()
        }
    }

    private fun isAboutPageUrl(targetUrl: String): Boolean {
        val path = runCatching { Uri.parse(targetUrl).path.orEmpty() }.getOrDefault("")
        return path.trimEnd(*charArrayOf()).endsWith("/about_us")
    }

    private fun isHelpFeedbackUrl(targetUrl: String): Boolean {
        val path = runCatching { Uri.parse(targetUrl).path.orEmpty() }.getOrDefault("")
        return path.trimEnd(*charArrayOf()).endsWith("/help_feedback")
    }

    /**
     * Opens the system picker for any openable content. If no app can handle it, the pending
     * callback is cancelled at once so the page is not left waiting.
     */
    fun openFileChooser() {
        val objIntent = Intent(Intent.ACTION_GET_CONTENT)
        objIntent.addCategory(Intent.CATEGORY_OPENABLE)
        objIntent.type = "*/*"
        try {
            val chooser = Intent.createChooser(objIntent, "")
            this.startActivityForResult(chooser, FILE_CHOOSER_RESULT_CODE)
        } catch (ex: android.content.ActivityNotFoundException) {
            uploadMessage?.let {
                it.onReceiveValue(null)
                uploadMessage = null
            }
        }
    }

    /**
     * Returns true when the navigation is handled here, or is already being handled, and must not
     * continue in the WebView. It applies only when TheConstants.isTyUi() is true, the launch
     * address is the about page and the target is the help-feedback page.
     */
    private fun openNewskinHelp(
        webView: WebView,
        targetUrl: String,
        restoreAboutPage: Boolean = false
    ): Boolean {
        if (!TheConstants.isTyUi()) {
            return false
        }
        // The first check uses the launch url property, not the target passed in.
        if (!isAboutPageUrl(url) || !isHelpFeedbackUrl(targetUrl)) {
            return false
        }
        if (newskinHelpNavigationInFlight) {
            return true
        }
        newskinHelpNavigationInFlight = true
        // In the restoring form, history has already moved off the about page, so loading is
        // stopped and the launch address is reloaded. The flag stays set until a later history
        // update reaches a page other than help-feedback.
        if (restoreAboutPage) {
            webView.stopLoading()
            webView.loadUrl(url)
        }
        ARouteManager.gotoHelp()
        if (!restoreAboutPage) {
            // In the intercepting form nothing is loaded, so the flag is reset after 500 ms to let
            // a later tap through.
            webView.postDelayed({ newskinHelpNavigationInFlight = false }, 500)
        }
        return true
    }

    /**
     * The parameter is the address to load, possibly carrying the token, and within this method it
     * shadows the url property.
     */
    private fun setWebView(url: String) {
        val webSettings = webView.settings
        webSettings.javaScriptEnabled = true
        webSettings.javaScriptCanOpenWindowsAutomatically = true
        webSettings.blockNetworkImage = false
        webSettings.displayZoomControls = false
        webSettings.useWideViewPort = true //将图片调整到适合webView的大小
        webSettings.loadWithOverviewMode = true // 缩放至屏幕的大小
        webSettings.setAppCacheEnabled(false)
        webSettings.cacheMode = WebSettings.LOAD_NO_CACHE // 缓存模式
        webSettings.domStorageEnabled = true //启用或禁用 DOM storage API. 默认false
        webSettings.layoutAlgorithm = WebSettings.LayoutAlgorithm.SINGLE_COLUMN
        webSettings.loadWithOverviewMode = true
        // With this setting, an https page cannot load http subresources.
        webSettings.mixedContentMode = WebSettings.MIXED_CONTENT_NEVER_ALLOW
        //设置是否需要手势播放，默认为true
        webSettings.mediaPlaybackRequiresUserGesture = false
        webSettings.allowFileAccess = true
        webSettings.allowContentAccess = true
        // MyWebView decides which navigations stay in this WebView.
        webView.webViewClient = MyWebView()
        webView.webChromeClient = object : WebChromeClient() { // 支持js的弹窗和对话框
            override fun onShowFileChooser(
                webView: WebView?, filePathCallback: ValueCallback<Array<Uri>>?,
                fileChooserParams: FileChooserParams?
            ): Boolean {
                // 这是一种文件上传的请求回调，此处是接收到值后的处理逻辑
                // 在Android里面直接使用系统来生存一个Intent然后去打开文件夹选择器

                if (uploadMessage != null) {
                    // An earlier callback that is still pending is cancelled first, since each
                    // callback must be answered.
                    uploadMessage?.onReceiveValue(null)
                }
                // Stored before the permission checks, so every later path (picker result, denial,
                // or no picker app) answers this callback.
                uploadMessage = filePathCallback

                val hasCamera = ContextCompat.checkSelfPermission(
                    this@WebviewActivity,
                    Manifest.permission.CAMERA
                ) == PackageManager.PERMISSION_GRANTED
                val hasStorage = ContextCompat.checkSelfPermission(
                    this@WebviewActivity,
                    Manifest.permission.READ_EXTERNAL_STORAGE
                ) == PackageManager.PERMISSION_GRANTED
                // Both permissions must be held to skip the prompt. Returning true on either path
                // tells the WebView the callback will be answered later.
                if (hasCamera && hasStorage) {
                    openFileChooser()
                    return true
                }
                // 说明用途后申请权限；拒绝时清理文件回调，授权后打开文件选择器
                PermissionGuard.require(
                    this@WebviewActivity,
                    arrayOf(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE),
                    reason = "接下来需要使用你的摄像头并读取相册，用于选择或拍摄要上传的图片。不授权不影响使用其它功能。",
                    onDenied = {
                        uploadMessage?.onReceiveValue(null)
                        uploadMessage = null
                    },
                    onGranted = { openFileChooser() },
                )
                return true
            }

            override fun onProgressChanged(view: WebView?, newProgress: Int) {
                super.onProgressChanged(view, newProgress)

            }
        }
        // The back key is consumed while the WebView has history. goBack runs only on ACTION_UP,
        // so one press moves back one page. Returning false lets the activity handle the key.
        webView.setOnKeyListener { v, keyCode, event -> //设置返回键监听
            //捕捉返回键
            if (keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()) {
                //返回上一页面，按下与抬起只算一次
                if (event.action == KeyEvent.ACTION_UP) webView.goBack()
                return@setOnKeyListener true
            }
            false
        }
        // Page scripts reach these callbacks under the name "Client".
        webView.addJavascriptInterface(
            JavaScriptMethods(
                this, webView, object : JavaScriptMethods.Callback {
                    override fun lackOfBalance() {
                    }

                    override fun posterSharingPopup(url: String) {
                        showPosterSharingPopup(url)
                    }

                    override fun updatePopup() {
                        // The loading indicator shown here is hidden through onOffLoading.
                        startLoading()
                        appVersionService.getUpdateVersionWebView()
                    }

                    override fun onBack() {
                        finish()
                    }

                    override fun showWinReward(result: String) {
                    }

                }
            ), "Client"
        )
        // Only this first load carries the Referer header. Later loads through
        // shouldOverrideUrlLoading send none.
        if (referer.isNotEmpty()) {
            webView.loadUrl(url, mapOf("Referer" to referer))
        } else {
            webView.loadUrl(url)
        }
    }

    private fun showPosterSharingPopup(result: String?) {
        if (result.isNullOrEmpty()) {
            return
        }
        // A value from 1 to 3 inclusive is picked for each showing and passed to InvitePopup.
        val random = (1..3).random()
        PopupKit.PopupBuilder(this).asCustom(
            InvitePopup(this, "", result, random, onDismiss = {

            })
        ).show()
    }

    /**
     * The result is ignored when no callback is pending. Only RESULT_OK with a data string yields
     * a one-element array; a cancel or empty data answers null. In both cases the callback is
     * cleared.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == FILE_CHOOSER_RESULT_CODE) {
            if (uploadMessage == null) {
                return
            }
            var uri: Uri? = null
            if (resultCode == RESULT_OK) {
                val dataString = data?.dataString
                if (dataString != null) {
                    uri = Uri.parse(dataString)
                }
            }
            uploadMessage?.onReceiveValue(if (uri != null) arrayOf(uri) else null)
            uploadMessage = null
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityWebviewBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Looks the toolbar up from the layout if the base class has not set it, since initView
        // may hide it.
        if(mRlToolbar==null){
            mRlToolbar = findViewById(R.id.rl_toolbar_actionbar)
        }
        // The presenter is notified before initView starts loading.
        webviewPresenter.onCreate(this)
        initView()
    }

    override fun onDestroy() {
        super.onDestroy()
        webviewPresenter.onDestroy(this)
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Only request code 100 reloads the page; other codes do nothing here.
        if (requestCode == PERMISSION_REQUEST_CODE) {
            webView.reload()
        }
    }

    inner class MyWebView : WebViewClient() {
        /**
         * Runs after the WebView commits a navigation, including ones the shouldOverride methods
         * did not see, so it uses the restoring form. The flag is cleared once history reaches any
         * page other than help-feedback.
         */
        override fun doUpdateVisitedHistory(view: WebView, url: String?, isReload: Boolean) {
            super.doUpdateVisitedHistory(view, url, isReload)
            if (url != null && openNewskinHelp(view, url, restoreAboutPage = true)) {
                return
            }
            if (url != null && !isHelpFeedbackUrl(url)) {
                newskinHelpNavigationInFlight = false
            }
        }

        override fun onPageFinished(view: WebView?, url: String?) {
            super.onPageFinished(view, url)
            // The page title replaces the bar title only for types 0 and 2 when no title extra was
            // given.
            if ((type == 0 || type == 2) && TextUtils.isEmpty(centerTitle)) {
                val title = view!!.title
                if (!TextUtils.isEmpty(title)) {
                    createCenterTitle(title!!)
                }
            }
        }
        /**
         * Non-http(s) schemes are handed to another app through ACTION_VIEW, while http(s)
         * addresses are loaded into this WebView and true is returned. If starting the other app
         * throws, false lets the WebView handle the address itself.
         */
        override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
            if (openNewskinHelp(view, url)) {
                return true
            }
            return try {
                if (!url.startsWith("http:") && !url.startsWith("https:")) { //以自定义schem开头
                    val uri = Uri.parse(url)
                    val intetn = Intent(
                        Intent.ACTION_VIEW, uri
                    )
                    startActivity(intetn)
                    if(actionType == ACTION_TYPE_WX_H5_PAY){
                        finish()
                    }
                } else {
                    view.loadUrl(url)
                }
                true
            } catch (e: Exception) {
                false
            }
        }

        /**
         * WebViewClient's default here delegates to the string overload, so scheme handling still
         * applies. openNewskinHelp runs again there and gives the same false for the same address.
         */
        override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
            val targetUrl = request.url.toString()
            if (openNewskinHelp(view, targetUrl)) {
                return true
            }
            return super.shouldOverrideUrlLoading(view, request)
        }

    }

    override fun notAllowFontChange(): Boolean = true

    override fun onBackPressed() {
        super.onBackPressed()
    }

    /**
     * Hides the loading indicator, such as the one shown by the updatePopup bridge call.
     */
    override fun onOffLoading() {
        stopLoading()
    }

}
