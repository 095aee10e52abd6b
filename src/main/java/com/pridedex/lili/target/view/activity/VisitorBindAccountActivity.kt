/*
 * Lets a user bind a phone number by requesting an SMS code and then submitting the phone together
 * with that code. The click listeners set in initViewListener check the input, show loading, and
 * call getSmsCode or bindPhone on the view model. The view model answers through the events
 * observed in initObserver, which hide loading, show toasts, drive a 60-step countdown on the
 * get-code button, or finish the screen on success. TheConstants.isTyUi switches the texts,
 * colors, input types and the stricter phone and code checks.
 */
package com.pridedex.lili.target.view.activity

import android.text.InputType
import android.view.View

import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer

import com.alibaba.android.arouter.facade.annotation.Route
import com.destinytech.base_library.base.view.BaseMVVMActivity
import com.foundation.base.mvp.ComponentUtils
import com.foundation.base.utils.InputUtils
import com.foundation.base.utils.CustomerServiceUtils
import com.pridedex.interfaces.TheConstants
import com.pridedex.interfaces.support.IImSupport
import com.pridedex.interfaces.support.ILoginSupport
import com.pridedex.lili.databinding.ActivityVisitorBindAccountBinding
import com.pridedex.lili.target.manager.ARouteManager
import com.pridedex.lili.target.model.VisitorViewModel
import com.wcn.yinian.R

import eventbus.EventHub

import javax.inject.Inject
import com.blankj.utilcode.util.SPStaticUtils

/**
 * 绑定手机号
 */
@Route(path = "/Common/VisitorBindAccount")
class VisitorBindAccountActivity : BaseMVVMActivity<ActivityVisitorBindAccountBinding, VisitorViewModel>() {

    /**
     * Filled by ComponentUtils.inject in initView, so reading it before initView runs throws
     * UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var iLoginSupport: ILoginSupport

    @Inject
    lateinit var imService: IImSupport

    override fun initData() {

    }

    override fun initObserver() {
        // While the countdown runs, the get-code button stops taking clicks, so a second SMS
        // request cannot start during the count.
        getMViewModel().getCountDownStartEvent.observe(
            this,
            Observer {
                mBinding.tvGetCode.isClickable = false
                if (TheConstants.isTyUi()) {
                    mBinding.tvGetCode.isEnabled = false
                }
            }
        )

        getMViewModel().getCountDownStopEvent.observe(
            this,
            Observer {
                mBinding.tvGetCode.isClickable = true
                if (TheConstants.isTyUi()) {
                    mBinding.tvGetCode.isEnabled = true
                    // The label is looked up by name at runtime, and getString throws
                    // Resources.NotFoundException if no string with that name exists.
                    mBinding.tvGetCode.text = getString(resources.getIdentifier("ns_bind_get_code", "string", packageName))
                } else {
                    mBinding.tvGetCode.text = "重新获取"
                }

            }
        )
        getMViewModel().getCountDownEvent.observe(
            this,
            Observer {
                // Each tick shows the remaining seconds; for example, a value of 42 shows
                // "42S后重新获取".
                mBinding.tvGetCode.text = "${it}S后重新获取"
            }
        )
        getMViewModel().getSmsCodeSuccessEvent.observe(
            this,
            {
                hideLoading()
                showToast("发送成功")
                // The countdown starts only after the view model reports that the code was sent,
                // so a failed request leaves the button clickable.
                getMViewModel().startCountDown(60, interval = 1)
            }

        )
        getMViewModel().getSmsCodeFailedEvent.observe(
            this,
            {
                //获取短信验证码失败
                hideLoading()
                showToast(it)
            }
        )
        //  发邮箱成功
        getMViewModel().getGoogleEmailCodeSuccessEvent.observe(
            this,
            Observer {
                hideLoading()
                // Email success starts the same 60-step, 1-interval countdown but shows no toast,
                // unlike SMS success.
                getMViewModel().startCountDown(60, interval = 1)
            })
        //  发邮箱失败
        getMViewModel().getGoogleEmailCodeFailedEvent.observe(
            this,
            Observer {
                hideLoading()
                showToast(it)
            })

        getMViewModel().onBindPhoneSuccessEvent.observe(
            this,
            {
                hideLoading()
                //绑定成功更新userInfo
                iLoginSupport.getUserInfo()
                EventHub.get("key_bing_phone_success").post(true)
                ARouteManager.gotoSuccessful()
                finish()
            }
        )
        getMViewModel().onBindPhoneFailedEvent.observe(
            this,
            {
                //绑定失败
                hideLoading()
                showToast(it)
            }
        )

    }

    override fun initView(root: View) {
        //依赖注入
        ComponentUtils.inject(this)

        //是否是第一次进入该页面的标识
        SPStaticUtils.put("is_first_enter_bind_phone", false)
        mBinding.titleBar.tvTitle.visibility = View.VISIBLE
        if (TheConstants.isTyUi()) {
            // The color resource is resolved by name, and the same color is applied to both the
            // status bar and the navigation bar.
            val color: Int = ContextCompat.getColor(this, resources.getIdentifier("ns_background", "color", packageName))
            window.statusBarColor = color
            window.navigationBarColor = color
            window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
            mBinding.titleBar.tvTitle.text = getString(
                resources.getIdentifier("ns_bind_phone_title", "string", packageName)
            )
            mBinding.etPhone.hint = getString(
                resources.getIdentifier("ns_bind_phone_hint", "string", packageName)
            )
            mBinding.etPhone.inputType = InputType.TYPE_CLASS_PHONE
            mBinding.etCode.inputType = InputType.TYPE_CLASS_NUMBER
        } else {
            mBinding.titleBar.tvTitle.text = "手机号绑定"
            mBinding.etPhone.hint = "请输入你的手机号码"
            mBinding.etPhone.inputType = InputType.TYPE_CLASS_NUMBER
        }


        //设置客服点击事件
        root.findViewById<View>(R.id.qy_bind_service)?.setOnClickListener {
            val serviceId = CustomerServiceUtils.getServiceId()
            // Without a service id, only a toast is shown and no conversation opens.
            if (serviceId.isNullOrEmpty()) {
                showToast("客服暂不可用，请稍后再试")
            } else {
                imService.startConversation(this, serviceId)
            }
        }
    }

    override fun initViewListener() {
        mBinding.titleBar.ivBack.setOnClickListener {
            //关闭当前页面
            finish()
        }

        //获取手机验证码
        mBinding.tvGetCode.setOnClickListener {
            val phone = mBinding.etPhone.text.toString()
            //手机号码不能为空
            if (phone.isNullOrEmpty()) {
                // Outside isTyUi an empty phone is ignored silently, with no toast.
                if (TheConstants.isTyUi()) {
                    showToast("请输入正确的手机号码")
                }
                return@setOnClickListener
            } else if (TheConstants.isTyUi() && !isValidPhone(phone)) {
                // Under isTyUi the phone must pass isValidPhone; otherwise any non-empty text is
                // sent as is.
                showToast("请输入正确的手机号码")
                return@setOnClickListener
            }

            //获取短信验证码
            showLoading()
            getMViewModel().getSmsCode(phone)
        }

        //确认绑定
        mBinding.btnBind.setOnClickListener {
            val phone = mBinding.etPhone.text.toString()
            val code = mBinding.etCode.text.toString()
            //手机号码不能为空
            if (phone.isNullOrEmpty()) {
                // The toast text depends on the UI mode, but the request is blocked in both modes.
                showToast(if (TheConstants.isTyUi()) "请输入正确的手机号码" else "请输入你的手机号码")
                return@setOnClickListener
            } else if (TheConstants.isTyUi() && !isValidPhone(phone)) {
                showToast("请输入正确的手机号码")
                return@setOnClickListener
            }

            //验证码不能为空
            if (code.isNullOrEmpty()) {
                if (TheConstants.isTyUi()) {
                    showToast("请输入验证码")
                }
                return@setOnClickListener
            } else if (TheConstants.isTyUi() && code.length != 4) {
                showToast("请输入验证码")
                return@setOnClickListener
            }

            //提交绑定
            showLoading()
            getMViewModel().bindPhone(phone, code)
        }
    }

    private fun isValidPhone(phone: String): Boolean {
        // A string that is not 11 characters long fails before InputUtils.isPhoneNum is called;
        // for example, a 10-digit number returns false at once.
        return phone.length == 11 && InputUtils.isPhoneNum(phone)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancelling the countdown here keeps tick and stop events from updating views after the
        // activity is destroyed.
        getMViewModel()?.cancelCountDown()
    }

}
