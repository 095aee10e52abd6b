/*
 * Builds an AlertDialog with one text field and sends its trimmed text as a ReportOrderRequest.
 * The request carries the account's phone and nickname and the order and expense ids given to the
 * constructor. The submit button is wired in the show listener, so the dialog stays open on empty
 * input or on a failed request. commit runs the request in lifecycleScope, turns the outcome into
 * a single message, and dismisses and calls onCommitted only when there is no error.
 */
package com.pridedex.lili.target.view.dialog

import android.app.Dialog
import android.os.Bundle
import android.widget.EditText
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatDialogFragment
import androidx.lifecycle.lifecycleScope
import com.foundation.base.api.Network
import com.foundation.base.api.apiService
import com.foundation.base.ext.getShowCustomMsg
import com.foundation.base.mvp.ComponentUtils
import com.pridedex.interfaces.entities.request.ReportOrderRequest
import com.pridedex.interfaces.support.IImSupport
import com.pridedex.interfaces.support.ILoginSupport
import kotlinx.coroutines.launch

/**
 * The order feedback form: a description of the problem with the checked recharge and expend
 * orders, sent as a recharge complaint. onCommitted runs once the backend has taken it.
 */
class QuestionFeedbackCommitDialog(
    private val orderIds: List<String> = emptyList(),
    private val consumptionIds: List<String> = emptyList(),
    private val onCommitted: () -> Unit = {}
) : AppCompatDialogFragment() {
    // Read at submit time for the phone and nickname that go with the complaint.
    lateinit var iLoginSupport: ILoginSupport

    lateinit var imSupport: IImSupport

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ComponentUtils.inject(this, context)
        // Made again by the system (a rotation, a restored process): what it was shown with is gone, so it closes.
        if (savedInstanceState != null) dismiss()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val input = EditText(requireContext()).apply { hint = "请描述订单遇到的问题" }
        // The positive button gets no listener here; it is set in the show listener below.
        val dialog = AlertDialog.Builder(requireContext())
            .setTitle("订单问题反馈")
            .setView(input)
            .setNegativeButton("取消", null)
            .setPositiveButton("提交", null)
            .create()
        dialog.setOnShowListener {
            // Setting the listener on the shown button replaces the builder's default, which would
            // dismiss on any tap. An empty text therefore only toasts, and the form stays open.
            dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener {
                val content = input.text.toString().trim()
                if (content.isEmpty()) {
                    Toast.makeText(requireContext(), "内容不能为空", Toast.LENGTH_SHORT).show()
                } else {
                    commit(content)
                }
            }
        }
        return dialog
    }

    private fun commit(content: String) {
        // With no client, both the phone and the nickname are sent as empty strings.
        val client = iLoginSupport.client
        val request = ReportOrderRequest(
            client?.phone.orEmpty(), content, client?.nickname.orEmpty(), orderIds, consumptionIds
        )
        lifecycleScope.launch {
            // A null message means success. A failed reply without a message becomes "提交失败", and a
            // thrown error becomes the text getShowCustomMsg makes from it.
            val message = try {
                val reply = Network.apiService().reportOrder(request)
                if (reply.isSuccess) null else reply.message ?: "提交失败"
            } catch (e: Throwable) {
                getShowCustomMsg(e)
            }
            // One toast covers both outcomes; "反馈成功" is shown only when the message is null.
            Toast.makeText(requireContext(), message ?: "反馈成功", Toast.LENGTH_SHORT).show()
            if (message == null) {
                // The dialog closes before onCommitted runs. On failure it stays open so the user
                // can send again.
                dismiss()
                onCommitted()
            }
        }
    }
}
