/*
 * Renders text chat messages in the conversation list and builds their one-line summaries. The
 * provider claims text messages that are not flagged as destruct and inflates the library's text
 * item layout. Each bind restyles the text view by UI flag, then shows a spannable cached on the
 * UiMessage. A callback may replace that spannable later, but it repaints only if the view's tag
 * still holds the same message id. Taps on the text go to its parent view, and messages from the
 * system user get their left avatar changed after the base bind.
 */
package com.pridedex.lili.im.provider

import android.content.Context
import android.graphics.Color
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.core.text.TextUtilsCompat
import androidx.core.view.ViewCompat

import com.pridedex.interfaces.TheConstants

import io.rong.imkit.R
import io.rong.imkit.conversation.messgelist.provider.BaseMessageItemProvider
import io.rong.imkit.model.UiMessage
import io.rong.imkit.utils.TextViewUtils
import io.rong.imkit.widget.adapter.IViewProviderListener
import io.rong.imkit.widget.adapter.ViewHolder
import io.rong.imlib.model.Message
import io.rong.imlib.model.MessageContent
import io.rong.message.TextMessage

import java.util.Locale
import com.foundation.base.utils.AppUtils

/**
 * The sex argument is read only here, to set showReadState on the shared config when the provider
 * is built.
 */
class CustomTextMessageItemProvider(sex: Int) : BaseMessageItemProvider<TextMessage>() {

    init {
        mConfig.showReadState = sex == 2 //sex 为 2 时显示已读未读状态
    }

    override fun isMessageViewType(messageContent: MessageContent): Boolean {
        // Messages flagged as destruct are not claimed here, even when they carry text.
        return (messageContent is TextMessage) && !messageContent.isDestruct
    }

    override fun onCreateMessageContentViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): ViewHolder {
        val view: View = LayoutInflater.from(parent.context).inflate(R.layout.rc_text_message_item, parent, false)
        return ViewHolder(parent.context, view)
    }

    override fun bindMessageContentViewHolder(
        holder: ViewHolder,
        parentHolder: ViewHolder,
        message: TextMessage,
        uiMessage: UiMessage,
        position: Int,
        list: List<UiMessage>,
        listener: IViewProviderListener<UiMessage>
    ) {
        // Looked up by the app's own id; if it is missing, the bind stops and the recycled view
        // keeps its old styling.
        val textView: TextView? = (holder.getView(com.wcn.yinian.R.id.rc_text) as TextView?)
        if (textView == null) {
            return
        }
        if (uiMessage.messageDirection == Message.MessageDirection.RECEIVE) {
            textView.setTextColor(Color.parseColor("#000000"))
        } else {
            textView.setTextColor(Color.parseColor("#000000"))
        }
        // The three UI flags are checked one after another, so if more than one is true the later
        // block's background and color win over both earlier blocks and the default color.
        if (TheConstants.isTjUi()) {
            if (uiMessage.messageDirection == Message.MessageDirection.RECEIVE) {
                textView.setBackgroundResource(com.wcn.yinian.R.drawable.rc_bg_text)
                textView.setTextColor(Color.parseColor("#222238"))
            } else {
                textView.setBackgroundResource(com.wcn.yinian.R.drawable.tj_bubble_mine)
                textView.setTextColor(Color.WHITE)
            }
        }
        if (TheConstants.isQyUi()) {
            if (uiMessage.messageDirection == Message.MessageDirection.RECEIVE) {
                textView.setBackgroundResource(com.wcn.yinian.R.drawable.rc_bg_text)
                textView.setTextColor(Color.parseColor("#574D5E"))
            } else {
                textView.setBackgroundResource(com.wcn.yinian.R.drawable.qy_bubble_mine)
                textView.setTextColor(Color.WHITE)
            }
            textView.includeFontPadding = false
            // dp values are turned into pixels and truncated. At density 1.5, 14 dp gives 21 px
            // and 7 dp gives 10 px (10.5 truncated).
            val density = textView.resources.displayMetrics.density
            val lr = (14 * density).toInt()
            val tb = (7 * density).toInt()
            textView.setPadding(lr, tb, lr, tb)
        }
        if (TheConstants.isTyUi()) {
            val resName = if (uiMessage.messageDirection == Message.MessageDirection.RECEIVE) {
                "ns_chat_bubble_other"
            } else {
                "ns_chat_bubble_mine"
            }
            // The drawable is found by name at runtime. getIdentifier returns 0 when no drawable
            // of that name exists, and then the background is left as it was while the text color
            // is still set.
            val resId = textView.resources.getIdentifier(resName, "drawable", textView.context.packageName)
            if (resId != 0) {
                textView.setBackgroundResource(resId)
            }
            textView.setTextColor(
                if (uiMessage.messageDirection == Message.MessageDirection.RECEIVE) {
                    Color.parseColor("#2D2430")
                } else {
                    Color.WHITE
                }
            )
        }
        if (TextUtilsCompat.getLayoutDirectionFromLocale(Locale.getDefault()) == ViewCompat.LAYOUT_DIRECTION_RTL) {
            textView.textAlignment = View.TEXT_ALIGNMENT_VIEW_END
        }
        // Marks which message this recycled view now shows, so the late callback below can skip
        // views that have since moved on to another message.
        textView.tag = uiMessage.messageId
        // The spannable is built only once per UiMessage, and later binds reuse the cached value.
        if (uiMessage.contentSpannable == null) {
            val spannable = TextViewUtils.getSpannable(
                message.content,
                object : TextViewUtils.RegularCallBack {
                    override fun finish(spannable: SpannableStringBuilder) {
                        uiMessage.contentSpannable = spannable
                        // Only refresh if the view still shows this message
                        if (textView.tag == uiMessage.messageId) {
                            // Posting runs the text update on the view's UI thread, not on the
                            // thread that called finish.
                            textView.post { textView.text = uiMessage.contentSpannable }
                        }
                    }
                }
            )
            // The result returned right away is cached and shown now; finish may replace it later.
            uiMessage.contentSpannable = spannable
        }
        textView.text = uiMessage.contentSpannable
        // Taps and long presses go to the parent view. The long press reports false when the
        // parent is not a View, so the event stays unconsumed.
        textView.setOnClickListener { v ->
            (v.parent as? View)?.performClick()
        }
        textView.setOnLongClickListener { v ->
            (v.parent as? View)?.performLongClick() ?: false
        }
    }

    override fun onItemClick(
        holder: ViewHolder,
        message: TextMessage,
        uiMessage: UiMessage,
        position: Int,
        list: List<UiMessage>,
        listener: IViewProviderListener<UiMessage>
    ): Boolean {
        // Reports every item click as unhandled.
        return false
    }

    override fun showBubble(): Boolean {
        return false
    }

    override fun bindViewHolder(
        holder: ViewHolder,
        uiMessage: UiMessage,
        position: Int,
        list: List<UiMessage>,
        listener: IViewProviderListener<UiMessage>
    ) {
        // The base bind runs first so that its avatar setup cannot overwrite the system-user
        // avatar applied next.
        super.bindViewHolder(holder, uiMessage, position, list, listener)
        if (uiMessage.senderUserId == AppUtils.getSystemUserId()) {
            val avatar = holder.getView(com.wcn.yinian.R.id.rc_left_portrait) as ImageView?
            AssistantAvatarHelper.apply(avatar)
        }
    }

    /**
     * Newlines become spaces and the text is cut to its first 100 characters, so 150 characters of
     * content give 100. Null or empty content gives an empty spannable.
     */
    override fun getSummarySpannable(context: Context, message: TextMessage): Spannable {
        if (!TextUtils.isEmpty(message.content)) {
            var content = message.content.replace("\n", " ")
            if (content.length > 100) {
                content = content.substring(0, 100)
            }
            return SpannableString(content)
        }
        return SpannableString("")
    }
}
