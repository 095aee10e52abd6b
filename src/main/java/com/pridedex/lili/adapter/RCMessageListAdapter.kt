package com.pridedex.lili.adapter

import io.rong.imkit.conversation.MessageListAdapter
import io.rong.imkit.model.UiMessage
import io.rong.imkit.widget.adapter.IViewProviderListener

/** The chat screen's message list: the kit's list, its taps going to listener. */
class RCMessageListAdapter(listener: IViewProviderListener<UiMessage>) : MessageListAdapter(listener)
