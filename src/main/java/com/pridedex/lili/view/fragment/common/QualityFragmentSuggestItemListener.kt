/*
 * Turns clicks on items in a QualityFragment's recommendation grid into actions: opening a user's
 * detail page, toggling that user's voice clip, starting a chat or sending a greeting. All state
 * it reads and writes lives on the fragment passed in, including the list, the playback flags and
 * the greet fields.
 */
package com.pridedex.lili.view.fragment.common

import android.net.Uri
import android.view.View
import com.foundation.base.utils.ClickUtils
import com.pridedex.lili.adapter.RecommendGridAdapter
import player.AudioPlayerManager

class QualityFragmentSuggestItemListener(
    private val outer: QualityFragment
) : RecommendGridAdapter.ItemClickListener {

    override fun onItemClick(position: Int, view: View) {
        if (outer.suggestList.isEmpty()) return
        outer.routerService.routeToPath(
            outer.activity, "ui/personal/detail",
            mapOf("targetId" to outer.suggestList[position].id)
        )
    }

    override fun onItemAudio(position: Int, view: View) {
        if (ClickUtils.isFastClick() || outer.suggestList.isEmpty()
            || outer.suggestList[position]?.voice.isNullOrBlank()
        ) return

        // A tap while audio plays first clears it. Tapping the same item again only stops
        // playback, while a different item switches playback to that item.
        if (outer.isPlaying) {
            outer.clearPlay()
            if (outer.mPosition == position) return
        }
        outer.isPlaying = true
        outer.mPosition = position
        // mDuration is set before timeTask is posted, so the countdown starts from this item's
        // voice_duration.
        outer.mDuration = outer.suggestList[position]?.voice_duration!!
        outer.handler.post(outer.timeTask)

        // Playback starts one second after the countdown task is posted
        outer.handler.postDelayed({
            AudioPlayerManager.getInstance()
                .play(outer.requireContext(), Uri.parse(outer.suggestList[position]?.voice), null)
        }, 1000)
    }

    override fun onItemChat(position: Int, view: View) {
        if (ClickUtils.isFastClick()) return
        // Chat, like greet, stops unless checkRealCertify returns true.
        if (!outer.checkService.checkRealCertify()) return
        if (outer.suggestList.isEmpty()) return
        if (position in 0 until outer.suggestList.size) {
            outer.loginService.targetUser = outer.suggestList[position]
        }
        outer.recommendPresenter.smsContact(outer.requireContext(), outer.suggestList[position].id)
    }

    override fun onItemGreet(position: Int, view: View) {
        // Greeting uses an explicit 1000 ms window for fast-click suppression, unlike the default
        // check in the other handlers.
        if (ClickUtils.isFastClickWithin(1000)) return

        if (!outer.checkService.checkRealCertify()) return
        if (outer.suggestList.isEmpty()) return
        if (position in 0 until outer.suggestList.size) {
            outer.loginService.targetUser = outer.suggestList[position]
        }
        outer.greetPosition = position
        outer.greetTargetId = outer.suggestList[position].id
        outer.recommendPresenter.strangerHi(outer.suggestList[position].id)
    }

    override fun onItemLongClick(position: Int, view: View) {
    }
}
