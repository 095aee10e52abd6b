package com.pridedex.interfaces.support

/** Told by IImSupport each time the user sends a message. */
interface OnIMServiceSendMessageListener {
    fun onSendMessage()
}
