/*
 * Shows the saved value and saves a new one. On creation, the current value is fetched straight
 * from webApi.getWechat on an io thread, with the result handled on the main thread. Saving goes
 * through setWechatPresenter, whose answer arrives in onSetWechat and closes the screen on
 * success. The presenter is attached in onCreate and detached in onDestroy.
 */
package com.pridedex.lili.view.activity.mine

import android.os.Bundle
import com.foundation.base.api.WebApi
import com.foundation.base.base.BaseObserver
import com.foundation.base.mvp.CommonActivity
import com.foundation.base.utils.CommonUtils
import com.pridedex.interfaces.entities.base.BaseResponseEntity
import com.pridedex.interfaces.presenter.ISetWechatPresenter
import com.pridedex.interfaces.router.IRouterManager
import com.pridedex.interfaces.support.ILoginSupport
import com.pridedex.interfaces.view.ISetWechatActivity
import com.pridedex.lili.databinding.ActivitySetWechatBinding
import javax.inject.Inject
import io.reactivex.schedulers.Schedulers
import io.reactivex.android.schedulers.AndroidSchedulers

/** The user's own WeChat id: shows the one saved and saves a new one. */
class SetWechatActivity : CommonActivity(), ISetWechatActivity {
    @Inject
    lateinit var loginService: ILoginSupport

    @Inject
    lateinit var webApi: WebApi

    @Inject
    lateinit var setWechatPresenter: ISetWechatPresenter

    @Inject
    lateinit var routerService: IRouterManager

    private lateinit var binding: ActivitySetWechatBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivitySetWechatBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setWechatPresenter.onCreate(this)
        createCenterTitle("设置微信")
        binding.tvSave.setOnClickListener { onSave() }
        webApi.getWechat(loginService.token)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : BaseObserver<BaseResponseEntity<String>> {
                override fun onNext(t: BaseResponseEntity<String>) {
                    // The fetched value fills the field only if it is still empty, so text typed
                    // before the reply arrives is not overwritten; null data is shown as empty.
                    if (t.isSuccess && binding.etWechat.text.isEmpty()) binding.etWechat.setText(t.data.orEmpty())
                }
            })
    }

    private fun onSave() {
        if (CommonUtils.isFastClick()) return
        val wechat = binding.etWechat.text.toString().trim()
        // The check uses the trimmed input, so blank text is refused locally without sending a
        // request.
        if (wechat.isEmpty()) {
            showToast("请输入微信号")
            return
        }
        setWechatPresenter.setWechat(wechat)
    }

    override fun onSetWechat(success: Boolean, message: String) {
        showToast(message)
        if (success) finish()
    }

    override fun onDestroy() {
        super.onDestroy()
        setWechatPresenter.onDestroy(this)
    }
}
