/*
 * Shows how much space the app's internal and external cache directories take, and empties both on
 * a tap. showCacheSize runs once at creation and again after clearing. The clearing itself happens
 * on a plain background thread, and the size refresh and toast are posted back to the UI thread,
 * since views may only be touched there.
 */
package com.pridedex.lili.view.activity.mine

import android.os.Bundle
import android.text.format.Formatter
import android.view.View
import android.widget.TextView
import com.blankj.utilcode.util.FileUtils
import com.foundation.base.mvp.CommonActivity
import com.foundation.base.utils.CommonUtils
import com.pridedex.interfaces.presenter.ISettingPresenter
import com.pridedex.interfaces.router.IRouterManager
import com.pridedex.interfaces.support.ILoginSupport
import com.wcn.yinian.R
import javax.inject.Inject

/** Common settings: the app's cache, its size shown and cleared on a tap. */
class CommonSettingsActivity : CommonActivity() {
    @Inject
    lateinit var loginService: ILoginSupport

    @Inject
    lateinit var settingPresenter: ISettingPresenter

    @Inject
    lateinit var routerService: IRouterManager

    private val tvCacheSize: TextView get() = findViewById(R.id.tv_cache_size)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_common_settings)
        createCenterTitle("通用设置")
        findViewById<View>(R.id.ll_back).setOnClickListener { finish() }
        findViewById<View>(R.id.rl_clear_cache).setOnClickListener { onClearCache() }
        showCacheSize()
    }

    /** Both cache directories are emptied off the main thread; the size and toast are posted back. */
    private fun onClearCache() {
        if (CommonUtils.isFastClick()) return
        Thread {
            FileUtils.deleteAllInDir(cacheDir)
            // externalCacheDir can be null, e.g. when shared storage is unavailable, and is then
            // skipped.
            externalCacheDir?.let { FileUtils.deleteAllInDir(it) }
            runOnUiThread {
                showCacheSize()
                showToast("缓存已清理")
            }
        }.start()
    }

    private fun showCacheSize() {
        // Each length is floored at 0 so a negative result cannot lower the total, and a missing
        // external directory adds 0, e.g. 3 MB internal with no external directory shows 3 MB.
        val size = FileUtils.getLength(cacheDir).coerceAtLeast(0L) + (externalCacheDir?.let { FileUtils.getLength(it).coerceAtLeast(0L) } ?: 0L)
        tvCacheSize.text = Formatter.formatShortFileSize(this, size)
    }
}
