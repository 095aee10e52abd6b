/*
 * Walks the list returned by the system popup request and opens a NoticePopup that back or outside
 * taps cannot dismiss. One opens for each entry whose status is true and whose type is
 * ANNOUNCEMENT or YOUTH_MODE, with 0 or 1 passed as the last argument. Other types are skipped,
 * and nothing is shown on failure, on null data, on an empty list or when no top activity exists.
 */
package com.pridedex.lili.support

import com.pridedex.interfaces.entities.PopupEntity
import com.pridedex.interfaces.entities.base.BaseResponseEntity
import popup.PopupKit

/**
 * Shows the announcement and youth mode notices returned by the system popup request.
 */
class SystemPopupObserver : com.foundation.base.base.BaseObserver<BaseResponseEntity<List<PopupEntity>>> {
    override fun onNext(entity: BaseResponseEntity<List<PopupEntity>>) {
        // The base observer's onNext runs first, before any popup is created.
        super.onNext(entity)
        if (entity.isSuccess && entity.data != null) {
            // The top activity is read once, before the loop, so every popup from this response is
            // shown on the same activity.
            val activity = com.blankj.utilcode.util.ActivityUtils.getTopActivity()
            // Entries are handled in list order, so several qualifying entries open several
            // popups, one on top of another.
            for (popup in entity.data!!) {
                when (popup.type) {
                    "ANNOUNCEMENT" -> {
                        if (popup.status && activity != null) {
                            PopupKit.PopupBuilder(activity)
                                .dismissOnBackPressed(false).dismissOnTouchOutside(false)
                                .asCustom(
                                    com.pridedex.lili.view.popup.NoticePopup(
                                        activity,
                                        popup.title,
                                        popup.content,
                                        "知道了",
                                        0
                                    ) {}
                                ).show()
                        }
                    }

                    "YOUTH_MODE" -> {
                        if (popup.status && activity != null) {
                            PopupKit.PopupBuilder(activity)
                                .dismissOnBackPressed(false).dismissOnTouchOutside(false)
                                .asCustom(
                                    com.pridedex.lili.view.popup.NoticePopup(
                                        activity,
                                        popup.title,
                                        popup.content,
                                        "知道了",
                                        1
                                    ) {}
                                ).show()
                        }
                    }
                }
            }
        }
    }
}
