package com.pridedex.lili.target.view.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.app.AppCompatDialogFragment

import com.pridedex.lili.databinding.PopupTaskRetentionBinding

/**
 * 任务挽留: asks a user leaving the profile editor with tasks left whether to go on editing.
 * Either choice closes the dialog and is reported to the listener.
 */
open class TaskRetentionPopup(val listener: OnTaskRetentionListener? = null) : AppCompatDialogFragment() {

    interface OnTaskRetentionListener {
        fun onCancel()

        fun onEdit()
    }

    private var binding: PopupTaskRetentionBinding? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Made again by the system (a rotation, a restored process): what it was shown with is gone, so it closes.
        if (savedInstanceState != null) dismiss()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = PopupTaskRetentionBinding.inflate(inflater, container, false)
        this.binding = binding
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = binding ?: return
        binding.tvLeave.setOnClickListener {
            dismiss()
            listener?.onCancel()
        }
        binding.tvEdit.setOnClickListener {
            dismiss()
            listener?.onEdit()
        }
    }

    override fun onDestroyView() {
        binding = null
        super.onDestroyView()
    }
}
