package com.pridedex.lili.im.provider;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.pridedex.lili.im.EmptyLayoutNotify;
import com.wcn.yinian.R;

import io.rong.imkit.conversation.messgelist.provider.BaseMessageItemProvider;
import io.rong.imkit.conversation.messgelist.provider.MessageItemProviderConfig;
import io.rong.imkit.model.UiMessage;
import io.rong.imkit.widget.adapter.IViewProviderListener;
import io.rong.imkit.widget.adapter.ViewHolder;
import io.rong.imlib.model.MessageContent;

import java.util.List;

/**
 * Renders EmptyLayoutNotify as a centred, static layout without portrait, bubble, read state or
 * progress.
 */
public class EmptyLayoutProvider extends BaseMessageItemProvider<EmptyLayoutNotify> {

    public EmptyLayoutProvider() {
        MessageItemProviderConfig mConfig = this.mConfig;
        mConfig.showPortrait = false;
        mConfig.centerInHorizontal = true;
        mConfig.showReadState = false;
        mConfig.showContentBubble= false;
        mConfig.showProgress= false;
        mConfig.showSummaryWithName= false;
    }

    @Override
    public ViewHolder onCreateMessageContentViewHolder(
            ViewGroup viewGroup, int viewType) {
        // The inflated layout needs no binding, so bindMessageContentViewHolder is empty.
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.rc_null_real_name_authentication, viewGroup, false);
        return new ViewHolder(viewGroup.getContext(), view);
    }

    @Override
    public boolean isMessageViewType(MessageContent messageContent) {
        return messageContent instanceof EmptyLayoutNotify;
    }

    @Override
    public Spannable getSummarySpannable(Context context, EmptyLayoutNotify emptyLayoutNotify) {
        // Conversation-list summary, always the same text for this message type.
        Spannable spannable = new SpannableString("打个招呼吧");
        return spannable;
    }

    @Override
    public void bindMessageContentViewHolder(ViewHolder holder, ViewHolder viewHolder,  EmptyLayoutNotify data, UiMessage uiMessage, int position, List<UiMessage> list, IViewProviderListener<UiMessage> iViewProviderListener) {

    }

    @Override
    public boolean onItemClick(ViewHolder holder, EmptyLayoutNotify data, UiMessage uiMessage, int position, List<UiMessage> list, IViewProviderListener<UiMessage> iViewProviderListener) {
        // Returning false leaves the click unconsumed.
        return false;
    }
}
