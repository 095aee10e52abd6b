/*
 * Shows a caller-configured red packet popup once a channel reward request succeeds with non-null
 * data. The title, texts and type come from the constructor, not from the response, so the
 * response data only decides whether the popup appears. Showing is posted to the main looper with
 * a 1500 ms delay and targets whatever activity is on top at that moment; if there is none,
 * nothing is shown.
 */
package com.pridedex.lili.support

import android.os.Handler
import android.os.Looper

class ShowAwardPopupObserver(private val title: String, private val coverText: String, private val openTitle: String, private val openText: String,
                             private val openTishi: String, private val type: Int) : com.foundation.base.base.BaseObserver<com.pridedex.interfaces.entities.base.BaseResponseEntity<com.pridedex.interfaces.entities.ChannelRewardEntity>> {

    override fun onNext(entity: com.pridedex.interfaces.entities.base.BaseResponseEntity<com.pridedex.interfaces.entities.ChannelRewardEntity>) {
        if (entity.isSuccess) {
            if (entity.data == null) {
                return
            }
            Handler(Looper.getMainLooper()).postDelayed({
                com.blankj.utilcode.util.ActivityUtils.getTopActivity()?.let {
                    popup.PopupKit.PopupBuilder(it)
                        .dismissOnBackPressed(false).dismissOnTouchOutside(false)
                        .asCustom(
                            com.pridedex.lili.view.popup.RedPacketPopup(
                                it,
                                title = title,
                                coverText = coverText,
                                openTitle = openTitle,
                                openText = openText,
                                openTishi = openTishi,
                                type = type
                            ) {
                                // The popup's callback clears the is_show_award_popup preference
                                // flag by storing false.
                                com.blankj.utilcode.util.SPStaticUtils.put("is_show_award_popup", false)
                            }
                        )
                        .show()
                }
            }, 1500)
        }
    }
}
