package com.pridedex.lili.adapter

import android.view.View
import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView
import com.wcn.yinian.R
import com.yc.video.ui.view.CustomPrepareView

/** The older moment list; only its row holder is still used: a video row's player slot and cover. */
class TargetPlazaAdapter {
    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val playerContainer: FrameLayout = view.findViewById(R.id.player_container)
        val prepareView: CustomPrepareView = view.findViewById(R.id.prepare_view)
    }
}
