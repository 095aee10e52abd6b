/*
 * Shows the ServiceEvaluateMsgRequest message type in a Rong IM conversation list as a text line
 * with a Yes/No pick. The kit calls isMessageViewType to pick this provider for that content type,
 * and onCreateMessageContentViewHolder to inflate the layout. bindViewHolder then injects
 * dependencies and swaps the assistant's avatar, and bindMessageContentViewHolder fills in the
 * text and wires the taps. The bubble is turned off, and the list summary is a fixed label.
 */
package com.pridedex.lili.im.provider

import android.content.Context
import android.text.Spannable
import android.text.SpannableString
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.foundation.base.mvp.ComponentUtils
import com.foundation.base.utils.AssistantUtils
import com.pridedex.interfaces.router.IRouterManager
import com.pridedex.lili.im.ServiceEvaluateMsgRequest
import com.wcn.yinian.R

import io.rong.imkit.config.RongConfigCenter
import io.rong.imkit.conversation.messgelist.provider.BaseMessageItemProvider
import io.rong.imkit.model.UiMessage
import io.rong.imkit.widget.adapter.IViewProviderListener
import io.rong.imkit.widget.adapter.ViewHolder
import io.rong.imlib.model.MessageContent

import javax.inject.Inject

class ServiceEvaluateMsgProvider : BaseMessageItemProvider<ServiceEvaluateMsgRequest>() {

    /**
     * Filled by ComponentUtils.inject in bindViewHolder, so reading it before the first bind
     * throws, as it is lateinit.
     */
    @Inject
    lateinit var routeManager: IRouterManager

    /**
     * The parameter named serviceAutoReplyMsgRequest holds the evaluate message and may be null.
     */
    override fun bindMessageContentViewHolder(
        holder: ViewHolder,
        parentHolder: ViewHolder,
        serviceAutoReplyMsgRequest: ServiceEvaluateMsgRequest?,
        uiMessage: UiMessage,
        position: Int,
        list: List<UiMessage>,
        listener: IViewProviderListener<UiMessage>
    ) {

        holder.getView<LinearLayout>(R.id.ll_view)
            .setOnClickListener {
                // The global click listener is optional, so a tap on the row is forwarded only
                // when one is configured.
                if (RongConfigCenter.conversationConfig().conversationClickListener != null) {
                    RongConfigCenter.conversationConfig().conversationClickListener
                        .onMessageClick(
                            holder.context, it, uiMessage.message
                        )
                }
            }
        val contentText = holder.getView<TextView>(R.id.tv_content)
        // A null message or a null extra both show as empty text.
        val extra = serviceAutoReplyMsgRequest?.extra?:""
        contentText.text = extra
        val llYes = holder.getView<LinearLayout>(R.id.ll_yes)
        val llNo = holder.getView<LinearLayout>(R.id.ll_no)
        val ivYes = holder.getView<ImageView>(R.id.iv_yes)
        val ivNo = holder.getView<ImageView>(R.id.iv_no)
        // Reset on each bind, because recycled holders would otherwise keep the last message's
        // pick.
        ivYes.isSelected = false
        ivNo.isSelected = false
        // Yes and No exclude each other: whichever is picked first stays, and the other tap is
        // ignored. A selection is cleared only when the view is bound again.
        llYes.setOnClickListener {
            if (!ivNo.isSelected) {
                ivYes.isSelected = true
            }
        }
        llNo.setOnClickListener {
            if (!ivYes.isSelected) {
                ivNo.isSelected = true
            }
        }
    }

    override fun bindViewHolder(
        holder: ViewHolder,
        uiMessage: UiMessage,
        position: Int,
        list: List<UiMessage>,
        listener: IViewProviderListener<UiMessage>
    ) {
        // Super runs first so the base item, portrait included, is bound before the avatar is
        // overridden below.
        super.bindViewHolder(holder, uiMessage, position, list, listener)
        // Injection repeats on each bind, using the holder's context.
        ComponentUtils.inject(this, holder.context)
        // Only messages from the assistant account get the replaced avatar, and all others keep
        // the portrait bound by super.
        if (uiMessage.senderUserId == AssistantUtils.getAssistantUserId()) {
            val avatar = holder.getView<ImageView>(R.id.rc_left_portrait)
            AssistantAvatarHelper.apply(avatar)
        }
    }

    /**
     * False draws the content without the kit's bubble background.
     */
    override fun showBubble(): Boolean {
        return false
    }

    /**
     * 会话列表摘要
     */
    override fun getSummarySpannable(
        context: Context?,
        serviceAutoReplyMsgRequest: ServiceEvaluateMsgRequest?
    ): Spannable {
        // Every message of this type gets the same summary, and its extra is not read.
        return SpannableString("[在线客服]")
    }

    override fun isMessageViewType(messageContent: MessageContent): Boolean {
        return messageContent is ServiceEvaluateMsgRequest
    }

    override fun onCreateMessageContentViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): ViewHolder {
        // attachToRoot is false because the list adapter adds the view itself.
        val v = LayoutInflater.from(parent.context).inflate(R.layout.rc_service_evaluate, parent, false)
        return ViewHolder(parent.context, v)
    }

    override fun onItemClick(
        holder: ViewHolder,
        serviceEvaluateMsgRequest: ServiceEvaluateMsgRequest?,
        uiMessage: UiMessage,
        position: Int,
        list: List<UiMessage>,
        listener: IViewProviderListener<UiMessage>
    ): Boolean {
        // False means this provider does not consume the item click.
        return false
    }

}
