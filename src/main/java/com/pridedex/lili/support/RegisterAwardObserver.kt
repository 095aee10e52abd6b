/*
 * Handles the channel reward response after registration. A successful response with data is
 * logged, and after 2000 ms on the main thread a red packet popup showing the reward's diamonds
 * value opens on the last activity from ActivityCollector. A failed response or null data shows
 * nothing.
 */
package com.pridedex.lili.support

import android.os.Handler
import android.os.Looper
import com.foundation.base.mvp.ActivityCollector

class RegisterAwardObserver : com.foundation.base.base.BaseObserver<com.pridedex.interfaces.entities.base.BaseResponseEntity<com.pridedex.interfaces.entities.ChannelRewardEntity>> {

    override fun onNext(entity: com.pridedex.interfaces.entities.base.BaseResponseEntity<com.pridedex.interfaces.entities.ChannelRewardEntity>) {
        if (entity.isSuccess) {
            val data = entity.data
            if (data == null) {
                return
            }
            PopSupportImpl.logger.info("新用户注册 showRegisterAwardPopup")
            // Posting to the main looper keeps popup creation on the UI thread. The activity is
            // looked up only when the delay ends, and if none exists, nothing is shown.
            Handler(Looper.getMainLooper()).postDelayed({
                ActivityCollector.getLastActivity()?.let {
                    popup.PopupKit.PopupBuilder(it)
                        .dismissOnBackPressed(false).dismissOnTouchOutside(false)
                        .asCustom(
                            com.pridedex.lili.view.popup.RedPacketPopup(
                                it,
                                title = "新用户注册",
                                coverText = "获得" + data.diamonds + "金币",
                                openTitle = data.diamonds.toString(),
                                openText = "金币",
                                openTishi = "已存入账户",
                                type = 3
                            ) {
                                com.blankj.utilcode.util.SPStaticUtils.put("is_show_award_popup", false)
                            }
                        )
                        .show()
                }
            }, 2000)
        }
    }
}
