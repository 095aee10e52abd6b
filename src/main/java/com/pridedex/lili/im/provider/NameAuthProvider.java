package com.pridedex.lili.im.provider;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.pridedex.lili.im.NameAuthenticationNotify;
import com.wcn.yinian.R;

import io.rong.imkit.conversation.messgelist.provider.BaseMessageItemProvider;
import io.rong.imkit.conversation.messgelist.provider.MessageItemProviderConfig;
import io.rong.imkit.model.UiMessage;
import io.rong.imkit.widget.adapter.IViewProviderListener;
import io.rong.imkit.widget.adapter.ViewHolder;
import io.rong.imlib.model.MessageContent;

import java.util.List;

/**
 * Renders NameAuthenticationNotify as a centred, static notice without portrait, bubble, read
 * state or progress.
 */
public class NameAuthProvider extends BaseMessageItemProvider<NameAuthenticationNotify> {

    public NameAuthProvider() {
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
        // The layout's content is fixed, so bindMessageContentViewHolder does nothing.
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.rc_real_name_authentication, viewGroup, false);
        return new ViewHolder(viewGroup.getContext(), view);
    }

    @Override
    public boolean isMessageViewType(MessageContent messageContent) {
        return messageContent instanceof NameAuthenticationNotify;
    }

    @Override
    public Spannable getSummarySpannable(Context context, NameAuthenticationNotify nameAuthenticationNotify) {
        // Conversation-list summary, the same for every message of this type.
        Spannable spannable = new SpannableString("对方已通过本人头像认证");
        return spannable;
    }

    @Override
    public void bindMessageContentViewHolder(ViewHolder holder, ViewHolder viewHolder, NameAuthenticationNotify data, UiMessage uiMessage, int position, List<UiMessage> list, IViewProviderListener<UiMessage> iViewProviderListener) {

    }

    @Override
    public boolean onItemClick(ViewHolder holder, NameAuthenticationNotify data, UiMessage uiMessage, int position, List<UiMessage> list, IViewProviderListener<UiMessage> iViewProviderListener) {
        // Returning false leaves the click unconsumed.
        return false;
    }
}
