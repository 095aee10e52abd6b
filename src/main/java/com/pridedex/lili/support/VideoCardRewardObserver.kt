/*
 * Once the reward request succeeds with non-null data, waits 1500 ms on the main thread and then
 * shows a VideoCardRewardPopup for the given card name on the top activity.
 */
package com.pridedex.lili.support

import android.os.Handler
import android.os.Looper
import com.blankj.utilcode.util.ActivityUtils
import com.foundation.base.base.BaseObserver
import com.pridedex.interfaces.entities.ChannelRewardEntity
import com.pridedex.interfaces.entities.base.BaseResponseEntity
import com.pridedex.lili.view.popup.VideoCardRewardPopup
import popup.PopupKit

/**
 * Shows the video card reward popup on the top activity once the reward request succeeds.
 */
class VideoCardRewardObserver(
    private val cardName: String
) : BaseObserver<BaseResponseEntity<ChannelRewardEntity>> {
    override fun onNext(entity: BaseResponseEntity<ChannelRewardEntity>) {
        if (entity.isSuccess && entity.data != null) {
            Handler(Looper.getMainLooper()).postDelayed({
                ActivityUtils.getTopActivity()?.let {
                    // The activity can finish during the delay, so a finishing or destroyed
                    // activity is skipped rather than used to build a popup.
                    if (!it.isFinishing && !it.isDestroyed) {
                        PopupKit.PopupBuilder(it)
                            .dismissOnBackPressed(false).dismissOnTouchOutside(false)
                            .asCustom(VideoCardRewardPopup(it, cardName, 1))
                            .show()
                    }
                }
            }, 1500)
        }
    }

}
