/*
 * Reads the checked radio button's text as the reason and the trimmed field as the description. It
 * posts both with targetId as a JSON body to reportUser in lifecycleScope. Success shows a toast
 * and closes the dialog; any other outcome shows a toast and leaves it open.
 */
package com.pridedex.lili.target.view.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RadioButton
import androidx.appcompat.app.AppCompatDialogFragment
import androidx.lifecycle.lifecycleScope
import com.blankj.utilcode.util.ToastUtils
import com.foundation.base.api.Network
import com.foundation.base.api.apiService
import com.foundation.base.mvp.ComponentUtils
import com.foundation.base.utils.JsonUtils
import com.pridedex.interfaces.support.ILoginSupport
import com.pridedex.lili.databinding.PopupReportBinding
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.launch
import okhttp3.MediaType
import okhttp3.RequestBody
import javax.inject.Inject

/** Reports a user: a reason (required) and an optional description, sent to the backend. */
class ReportDialog(private val targetId: String = "") : AppCompatDialogFragment() {
    @Inject
    lateinit var loginService: ILoginSupport

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ComponentUtils.inject(this, context)
        // Made again by the system (a rotation, a restored process): what it was shown with is gone, so it closes.
        if (savedInstanceState != null) dismiss()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = PopupReportBinding.inflate(inflater, container, false)
        binding.tvSubmit.setOnClickListener {
            // With nothing checked, checkedRadioButtonId is View.NO_ID, findViewById returns null,
            // and the toast below stops the submit.
            val reason = binding.rgReason.findViewById<RadioButton?>(binding.rgReason.checkedRadioButtonId)?.text
            if (reason == null) {
                ToastUtils.showShort("请选择举报原因")
                return@setOnClickListener
            }
            // The description is optional, so it may be sent empty.
            report(reason.toString(), binding.etContent.text.toString().trim())
        }
        return binding.root
    }

    private fun report(reason: String, content: String) {
        // JSON with targetUid, reason and content. targetUid is an empty string when the dialog
        // was made without a target.
        val body = RequestBody.create(
            MediaType.parse("application/json; charset=utf-8"),
            JsonUtils.paramsMap2Json(mapOf("targetUid" to targetId, "reason" to reason, "content" to content))
        )
        lifecycleScope.launch {
            try {
                val reply = Network.apiService().reportUser(body)
                // The server's message is shown when there is one; otherwise a fixed text that
                // depends on isSuccess.
                ToastUtils.showShort(reply.message ?: if (reply.isSuccess) "举报成功" else "举报失败")
                // dismissAllowingStateLoss lets the close go ahead even if the reply lands after
                // the host saved its state, where a plain dismiss would throw.
                if (reply.isSuccess) dismissAllowingStateLoss()
            } catch (e: CancellationException) {
                // Rethrown so that a coroutine cancelled with the dialog's lifecycle ends quietly
                // instead of showing the failure toast.
                throw e
            } catch (e: Exception) {
                // Network and parsing errors share one toast, and the dialog stays open.
                ToastUtils.showShort("举报失败，请稍后重试")
            }
        }
    }
}
