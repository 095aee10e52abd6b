/*
 * Binds a phone number to the account: the user types an 11-digit number, requests an SMS code,
 * then submits the number and a 4-digit code to the injected presenter. The presenter is attached
 * in onCreate and detached in onDestroy, and it reports back through onInputCode and onBindPhone.
 * TheConstants.isTyUi() chooses between two UI styles. One looks up colors, strings and drawables
 * by name at runtime through resourceId. The other uses fixed resources and literal Chinese text.
 */
package com.pridedex.lili.view.activity.mine

import android.os.Bundle
import android.os.CountDownTimer
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.blankj.utilcode.util.StringUtils
import com.foundation.base.mvp.CommonActivity
import com.foundation.base.utils.InputUtils
import com.pridedex.interfaces.TheConstants
import com.pridedex.interfaces.presenter.IPhoneBindPresenter
import com.pridedex.interfaces.view.IPhoneBindActivity
import com.pridedex.lili.databinding.ActivityBindPhoneBinding
import com.wcn.yinian.R
import javax.inject.Inject
import org.apache.log4j.Logger
import com.blankj.utilcode.util.SPStaticUtils
import com.foundation.base.utils.AppUtils

class BindPhoneActivity : CommonActivity(), IPhoneBindActivity {
    companion object {
        private val logger = Logger.getLogger(BindPhoneActivity::class.java)
    }

    private lateinit var binding: ActivityBindPhoneBinding

    @Inject
    lateinit var phoneBindPresenter: IPhoneBindPresenter

    private val etPhone: EditText get() = binding.rbkpf6
    private val etCode: EditText get() = binding.ry09
    private val tvCode: TextView get() = binding.rhrm19
    private val tvConfirm: TextView get() = binding.joab

    /**
     * Lazily built countdown of 30000 ms that ticks every 1000 ms. During the countdown the code
     * button is disabled, so a second request cannot start the timer again before onFinish.
     */
    private val timer: CountDownTimer by lazy {
        object : CountDownTimer(30000, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                tvCode.isEnabled = false
                tvCode.isClickable = false
                tvCode.isPressed = true
                // The integer division truncates, so 29400 ms remaining shows as 29 seconds.
                tvCode.text = StringUtils.getString(R.string.get_validate_code_again, millisUntilFinished / 1000)
            }

            override fun onFinish() {
                tvCode.isEnabled = true
                tvCode.isClickable = true
                tvCode.isPressed = false
                tvCode.text = if (TheConstants.isTyUi()) {
                    getString(
                        this@BindPhoneActivity.resourceId("ns_bind_get_code", "string")
                    )
                } else {
                    "发送"
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityBindPhoneBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // The presenter must already be injected here, because lateinit throws on first access
        // otherwise. It must also be attached before the listeners below can reach bindPhone or
        // sandCode.
        phoneBindPresenter.onCreate(this)

        initView()
        setupClickListeners()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancelling stops ticks from updating tvCode after the activity is destroyed. If the
        // timer was never started, this first access only creates it.
        timer.cancel()
        phoneBindPresenter.onDestroy(this)
    }

    private fun initView() {
        if (TheConstants.isTyUi()) {
            val background = ContextCompat.getColor(
                this,
                this.resourceId("ns_background", "color")
            )
            window.statusBarColor = background
            window.navigationBarColor = background
            window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
            binding.root.findViewById<android.widget.TextView>(R.id.tv_title_content)
                .text = getString(this.resourceId("ns_bind_phone_title", "string"))
            binding.root.findViewById<View>(R.id.ll_back).setOnClickListener { finish() }
        } else {
            createCenterTitle("手机号绑定")
        }
        // Clears the first-entry flag as soon as the screen is set up.
        SPStaticUtils.put("is_first_enter_bind_phone", false)

        // Both fields re-run isHighlight after every edit, so the confirm button's style follows
        // the current input.
        etPhone.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                isHighlight()
            }
        })

        etCode.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                isHighlight()
            }
        })
    }

    /**
     * 判断是否高亮显示
     */
    private fun isHighlight() {
        // In the Ty style the confirm button is always styled as the primary button, whatever the
        // input. The length rule below is skipped.
        if (TheConstants.isTyUi()) {
            binding.root.findViewWithTag<View>("ns_bind_confirm")
                ?.setBackgroundResource(this.resourceId("ns_primary_button", "drawable"))
            tvConfirm.setTextColor(ContextCompat.getColor(this, this.resourceId("ns_surface", "color")))
            return
        }
        // The button turns red only for exactly 11 and 4 characters. For example, "13800138000"
        // with "1234" qualifies, but a 3-digit code does not.
        if (etPhone.text.length == 11 && etCode.text.length == 4) {
            tvConfirm.setBackgroundResource(R.drawable.bg_red_info_round_big)
            tvConfirm.setTextColor(ContextCompat.getColor(this, R.color.white))
        } else {
            tvConfirm.setBackgroundResource(R.drawable.bg_grey_info_entry)
            tvConfirm.setTextColor(ContextCompat.getColor(this, R.color.translucent_black_70))
        }
    }

    /**
     * 绑定手机号
     */
    private fun onConfirm() {
        // Ignores taps that follow another within 1000 ms, so one bind request is not sent twice.
        if (AppUtils.isFastClick(1000)) return
        // The length check counts the untrimmed text, while the values sent to the presenter are
        // trimmed.
        if (etPhone.text.length == 11 && InputUtils.isPhoneNum(etPhone.text.toString())) {
            if (etCode.text.length == 4) {
                phoneBindPresenter.bindPhone(
                    etPhone.text.trim().toString(),
                    etCode.text.trim().toString()
                )
            } else {
                showToast("请输入验证码")
            }
        } else {
            showToast("请输入正确的手机号码")
        }
    }

    /**
     * 发送验证码
     */
    private fun onSandCode() {
        // Same phone validation as onConfirm. The countdown starts right after the request,
        // without waiting for onInputCode.
        if (etPhone.text.length == 11 && InputUtils.isPhoneNum(etPhone.text.toString())) {
            phoneBindPresenter.sandCode(etPhone.text.trim().toString())
            timer.start()
        } else {
            showToast("请输入正确的手机号码")
        }
    }

    private fun setupClickListeners() {
        tvCode.setOnClickListener { onSandCode() }
        if (TheConstants.isTyUi()) {
            // In the Ty layout the confirm view is found by tag. If no view carries that tag,
            // confirm gets no listener.
            binding.root.findViewWithTag<View>("ns_bind_confirm")
                ?.setOnClickListener { onConfirm() }
        } else {
            tvConfirm.setOnClickListener { onConfirm() }
        }
    }

    /**
     * Looks up a resource of this app by name and type.
     */
    fun resourceId(name: String, type: String): Int {
        // Returns 0 when no resource has that name and type, and the getString and getColor
        // callers would then fail.
        return resources.getIdentifier(name, type, packageName)
    }

    /**
     * Called by the presenter once the SMS code has been sent.
     */
    override fun onInputCode() {
        showToast("短信发送成功")
    }

    /**
     * Called by the presenter after a successful bind and closes this screen.
     */
    override fun onBindPhone() {
        finish()
    }
}
