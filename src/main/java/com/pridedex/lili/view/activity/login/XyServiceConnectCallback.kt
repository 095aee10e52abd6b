/*
 * Receives a connection result and moves the handling onto the UI thread. There it stops the
 * loading indicator and stores the outcome in xyTempConnected. On success it opens the temporary
 * chat screen for serviceId; on failure it shows a toast.
 */
package com.pridedex.lili.view.activity.login

class XyServiceConnectCallback(private val activity: LoginNewActivity, private val serviceId: String) :
    (Boolean) -> Unit {
    override fun invoke(p1: Boolean) {
        // Posting through runOnUiThread keeps the view updates on the main thread, whichever
        // thread calls invoke.
        activity.runOnUiThread { onConnected(activity, p1, serviceId) }
    }

    private fun onConnected(
        activity: LoginNewActivity,
        success: Boolean, serviceId: String
    ) {
        activity.stopLoading()
        // The outcome is recorded before branching, so failures store false as well.
        activity.xyTempConnected = success
        if (success) {
            XyTempServiceChatActivity.start(activity, serviceId)
        } else {
            activity.showToast("客服连接失败，请稍后再试")
        }
    }
}
