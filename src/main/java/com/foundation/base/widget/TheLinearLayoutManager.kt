package com.foundation.base.widget

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager

/** The app's LinearLayoutManager (vertical unless its orientation is set). */
class TheLinearLayoutManager(context: Context) : LinearLayoutManager(context)
