package com.pridedex.lili.view.viewmodel

import android.app.Application
import io.rong.imkit.conversationlist.viewmodel.ConversationListViewModel

/** The message tab's conversation list: the kit's list of the app's conversations. */
class CustomConversationListViewModel(application: Application) : ConversationListViewModel(application)
