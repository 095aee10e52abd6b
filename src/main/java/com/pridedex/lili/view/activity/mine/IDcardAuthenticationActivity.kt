/*
 * Collects a name and an ID number, checks them locally, and sends them to
 * idCardPresenter.certify; the outcome returns through onCertify. On success it sets RESULT_OK for
 * a caller waiting on a result, then finishes. When the intent's type extra is 0, it first routes
 * to the main screen. The presenter is attached in onCreate and detached in onDestroy.
 */
package com.pridedex.lili.view.activity.mine

import android.os.Bundle
import com.foundation.base.mvp.CommonActivity
import com.foundation.base.utils.CommonUtils
import com.pridedex.interfaces.base.IConfigManager
import com.pridedex.interfaces.presenter.IIdCardCertifyPresenter
import com.pridedex.interfaces.router.IRouterManager
import com.pridedex.interfaces.view.IIdCardCertifyActivity
import com.pridedex.lili.databinding.ActivityTcAddIdCardBinding
import javax.inject.Inject

/**
 * Real-name certification with an ID card. Opened for a result (request code 2) from the settings
 * and the certify popup, or with type 0 after a TC-mode registration, which goes on to the main
 * screen once certified.
 */
class IDcardAuthenticationActivity : CommonActivity(), IIdCardCertifyActivity {
    @Inject
    lateinit var configService: IConfigManager

    @Inject
    lateinit var routerService: IRouterManager

    @Inject
    lateinit var idCardPresenter: IIdCardCertifyPresenter

    private lateinit var binding: ActivityTcAddIdCardBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityTcAddIdCardBinding.inflate(layoutInflater)
        setContentView(binding.root)
        idCardPresenter.onCreate(this)
        binding.titleBinding.fbvd6.text = "实名认证"
        binding.titleBinding.llBack.setOnClickListener { finish() }
        binding.tipText.text = "请填写本人的真实姓名和身份证号"
        binding.confirmButton.setOnClickListener { onConfirm() }
    }

    private fun onConfirm() {
        if (CommonUtils.isFastClick()) return
        val name = binding.nameInput.text.toString().trim()
        val idCard = binding.idCardInput.text.toString().trim()
        // The checks run in order, so an empty name is reported before a malformed number.
        when {
            name.isEmpty() -> showToast("请输入真实姓名")
            !ID_CARD.matches(idCard) -> showToast("请输入正确的身份证号")
            else -> idCardPresenter.certify(name, idCard)
        }
    }

    override fun onCertify(success: Boolean, message: String) {
        showToast(message)
        if (!success) return
        // A missing type extra reads as -1, so only an explicit 0 routes to the main screen.
        if (intent.getIntExtra("type", -1) == 0) routerService.routeToPath(this, "/ui/common/main")
        setResult(RESULT_OK)
        finish()
    }

    override fun onDestroy() {
        super.onDestroy()
        idCardPresenter.onDestroy(this)
    }

    companion object {
        /**
         * matches needs the whole string: 17 digits followed by a digit or X in either case. So 18
         * digits pass, as do 17 digits ending in x, but 17 digits alone fail.
         */
        private val ID_CARD = Regex("\\d{17}[\\dXx]")
    }
}
