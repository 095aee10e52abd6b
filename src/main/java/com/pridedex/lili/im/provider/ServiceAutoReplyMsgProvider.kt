/*
 * Draws ServiceAutoReplyMsgRequest messages in the conversation list: isMessageViewType picks them
 * out, onCreateMessageContentViewHolder inflates rc_service_auto_reply, and
 * bindMessageContentViewHolder puts the message's extra into tv_content. The conversation-list
 * summary uses the same extra text, so the bubble and the summary show the same words. This
 * provider does not handle clicks.
 */
package com.pridedex.lili.im.provider

import android.content.Context
import android.text.Spannable
import android.text.SpannableString
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import com.pridedex.lili.im.ServiceAutoReplyMsgRequest
import com.wcn.yinian.R
import io.rong.imkit.conversation.messgelist.provider.BaseMessageItemProvider
import io.rong.imkit.model.UiMessage
import io.rong.imkit.widget.adapter.IViewProviderListener
import io.rong.imkit.widget.adapter.ViewHolder
import io.rong.imlib.model.MessageContent

/** Shows the service chat's welcome and auto-reply (ServiceAutoReplyMsgRequest) as a text bubble. */
class ServiceAutoReplyMsgProvider : BaseMessageItemProvider<ServiceAutoReplyMsgRequest>() {

    override fun onCreateMessageContentViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        ViewHolder(parent.context, LayoutInflater.from(parent.context).inflate(R.layout.rc_service_auto_reply, parent, false))

    override fun bindMessageContentViewHolder(
        holder: ViewHolder,
        parentHolder: ViewHolder,
        message: ServiceAutoReplyMsgRequest?,
        uiMessage: UiMessage,
        position: Int,
        list: List<UiMessage>,
        listener: IViewProviderListener<UiMessage>
    ) {
        // A null message or null extra sets the empty string. Setting it, rather than skipping the
        // call, replaces whatever text the holder showed before.
        holder.getView<TextView>(R.id.tv_content).text = message?.extra ?: ""
    }

    override fun getSummarySpannable(context: Context?, message: ServiceAutoReplyMsgRequest?): Spannable =
        SpannableString(message?.extra ?: "")

    /**
     * This type check alone decides which messages the provider draws. Because it uses is, any
     * subclass of ServiceAutoReplyMsgRequest matches too.
     */
    override fun isMessageViewType(messageContent: MessageContent): Boolean = messageContent is ServiceAutoReplyMsgRequest

    /**
     * Returning false tells the list that this provider did not handle the click.
     */
    override fun onItemClick(
        holder: ViewHolder,
        message: ServiceAutoReplyMsgRequest?,
        uiMessage: UiMessage,
        position: Int,
        list: List<UiMessage>,
        listener: IViewProviderListener<UiMessage>
    ): Boolean = false
}
