package com.pridedex.lili.view.popup

import android.app.Activity
import com.foundation.base.mvp.ComponentUtils
import com.pridedex.interfaces.support.IImSupport
import javax.inject.Inject

/**
 * The user called is busy: msg says so. 给TA留言 opens the chat with targetId (when the app has an
 * IM support), 知道了 only closes it.
 */
class BusyTipsPopup(
    private val activity: Activity,
    private val targetId: String,
    msg: String
) : ConfirmPopup(activity, "对方正忙", msg, "知道了", "给TA留言", true, false, {}) {

    @Inject
    var imService: IImSupport? = null

    override fun onCreate() {
        super.onCreate()
        ComponentUtils.inject(this, context)
    }

    override fun onAnswer(value: Boolean) {
        if (value) {
            imService?.startConversation(activity, targetId)
        }
    }
}
