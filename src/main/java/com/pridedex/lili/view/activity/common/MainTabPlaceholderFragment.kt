package com.pridedex.lili.view.activity.common

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.wcn.yinian.R

/** A main-screen tab whose page is not in this build yet: it says so, in the tab's name. */
class MainTabPlaceholderFragment : Fragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        TextView(inflater.context).apply {
            gravity = Gravity.CENTER
            textSize = 15f
            setTextColor(0xFF999999.toInt())
            text = getString(R.string.main_tab_not_in_build, arguments?.getString(ARG_TITLE).orEmpty())
        }

    companion object {
        private const val ARG_TITLE = "title"

        fun newInstance(title: String): MainTabPlaceholderFragment =
            MainTabPlaceholderFragment().apply { arguments = Bundle().apply { putString(ARG_TITLE, title) } }
    }
}
