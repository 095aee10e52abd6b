package com.foundation.base.utils

import android.view.View
import android.view.ViewGroup
import android.widget.TextView

object BrandTextUtils {
    /** The placeholder that stands for the app's name in layout texts and hints. */
    private const val APP_NAME = "{app_name}"

    /**
     * Puts the app's name (the application label) into every text and hint of [root]'s tree that
     * holds the placeholder {app_name}. A null root is left alone.
     */
    @JvmStatic
    fun localize(root: View?) {
        if (root == null) return
        val label = root.context.applicationInfo.loadLabel(root.context.packageManager).toString()
        replaceIn(root, label)
    }

    private fun replaceIn(view: View, label: String) {
        if (view is TextView) {
            val text = view.text?.toString()
            if (text != null && text.contains(APP_NAME)) view.text = text.replace(APP_NAME, label)
            val hint = view.hint?.toString()
            if (hint != null && hint.contains(APP_NAME)) view.hint = hint.replace(APP_NAME, label)
        }
        if (view is ViewGroup) {
            for (i in 0 until view.childCount) replaceIn(view.getChildAt(i), label)
        }
    }
}
