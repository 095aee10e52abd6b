package com.pridedex.lili.support

import android.content.Context

/** The app's message service on a context; the conversation-list rows hold one. */
class MessageSupportImpl(private val context: Context)
