/*
 * Shows a RemindMessage as one centred line of text with no portrait, bubble, read state or
 * progress, and the summary omits the sender name. isMessageViewType routes RemindMessage
 * instances here. The kit then inflates rc_remind_message and binds the message text into tv_name,
 * and the same text becomes the conversation summary.
 */
package com.pridedex.lili.im.provider;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pridedex.lili.im.RemindMessage;
import com.wcn.yinian.R;

import io.rong.imkit.conversation.messgelist.provider.BaseMessageItemProvider;
import io.rong.imkit.model.UiMessage;
import io.rong.imkit.widget.adapter.IViewProviderListener;
import io.rong.imkit.widget.adapter.ViewHolder;
import io.rong.imlib.model.MessageContent;

import java.util.List;

public class CustomMessageRemindProvider extends BaseMessageItemProvider<RemindMessage> {

    public CustomMessageRemindProvider() {
        mConfig.showPortrait = false;
        mConfig.centerInHorizontal = true;
        mConfig.showReadState = false;
        mConfig.showContentBubble = false;
        mConfig.showProgress = false;
        mConfig.showSummaryWithName = false;
    }

    @Override
    public ViewHolder onCreateMessageContentViewHolder(ViewGroup viewGroup, int i) {
        View messageContentView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.rc_remind_message, viewGroup, false);
        return new ViewHolder(viewGroup.getContext(), messageContentView);
    }

    @Override
    public void bindMessageContentViewHolder(ViewHolder viewHolder, ViewHolder parent, RemindMessage content, UiMessage uiMessage, int i, List<UiMessage> list, IViewProviderListener<UiMessage> litener) {
    
        TextView nameText = viewHolder.getView(R.id.tv_name);
        // If either the view or the content is null, nothing is set, and a recycled TextView keeps
        // the text it already had.
        if(nameText != null){
            if(content != null){
                nameText.setText(content.getText());
            }
        }
    }
    
    @Override
    public Spannable getSummarySpannable(Context context, RemindMessage data) {
        // The summary is the message text as-is, with no placeholder when the text is empty.
        return new SpannableString(data.getText());
    }
    
    @Override
    public boolean onItemClick(ViewHolder holder, RemindMessage content, UiMessage message, int position, List<UiMessage> list, IViewProviderListener<UiMessage> litener) {
        // Returning false leaves taps to the kit's default handling.
        return false;
    }
    
    
    @Override
    public boolean isMessageViewType(MessageContent messageContent) {
        boolean result = false;
    
        // Matching is by type alone, so every RemindMessage, including subclasses, is drawn by
        // this provider.
        if (messageContent instanceof RemindMessage) {
            result = true;
        }
        return result;
    }
}
