/*
 * Inflates the message form, sends its trimmed text through FeedbackViewModel.reportOrder, and
 * reacts to that view model's success and failure events. Success toasts and dismisses. Failure
 * toasts the message and leaves the form open.
 */
package com.pridedex.lili.target.view.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.appcompat.app.AppCompatDialogFragment
import androidx.lifecycle.ViewModelProvider
import com.foundation.base.mvp.ComponentUtils
import com.pridedex.interfaces.support.ILoginSupport
import com.pridedex.lili.databinding.PopupQuestionMessageBinding
import com.pridedex.lili.target.model.FeedbackViewModel

/**
 * The short complaint-and-suggestion form: a message sent as a complaint with the user's phone
 * and nickname. It closes once the backend has taken it.
 */
class QuestionFeedbackMessageDialog : AppCompatDialogFragment() {
    lateinit var iLoginSupport: ILoginSupport

    /**
     * Created on first use in onCreateView and scoped to this dialog, so it lasts as long as the
     * dialog does.
     */
    private val viewModel by lazy { ViewModelProvider(this).get(FeedbackViewModel::class.java) }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        ComponentUtils.inject(this, context)
        val binding = PopupQuestionMessageBinding.inflate(inflater, container, false)
        // Observing with viewLifecycleOwner ends these observers with the view. A recreated view
        // then starts with fresh ones and does not react twice.
        viewModel.onReportOrderSuccessEvent.observe(viewLifecycleOwner) {
            Toast.makeText(requireContext(), "反馈成功", Toast.LENGTH_SHORT).show()
            dismiss()
        }
        viewModel.onReportOrderFailedEvent.observe(viewLifecycleOwner) {
            Toast.makeText(requireContext(), it, Toast.LENGTH_SHORT).show()
        }
        binding.tvSubmit.setOnClickListener {
            val client = iLoginSupport.client
            // The leading empty string and the three empty lists send a complaint tied to no
            // order. The phone and nickname are empty when there is no client.
            viewModel.reportOrder(
                "", client?.phone.orEmpty(), binding.etContent.text.toString().trim(),
                client?.nickname.orEmpty(), emptyList(), emptyList(), emptyList()
            )
        }
        return binding.root
    }
}
