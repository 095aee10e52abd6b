package com.pridedex.lili.im.provider;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.pridedex.lili.im.FreeMsgRequest;
import com.wcn.yinian.R;

import io.rong.imkit.conversation.messgelist.provider.BaseMessageItemProvider;
import io.rong.imkit.conversation.messgelist.provider.MessageItemProviderConfig;
import io.rong.imkit.model.UiMessage;
import io.rong.imkit.widget.adapter.IViewProviderListener;
import io.rong.imkit.widget.adapter.ViewHolder;
import io.rong.imlib.model.MessageContent;

import java.util.List;

/**
 * FreeMsgRequest messages stay in the list but take up no visible space.
 */
public class FreeMsgProvider extends BaseMessageItemProvider<FreeMsgRequest> {
    public FreeMsgProvider() {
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
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.rc_free_message, viewGroup, false);
        return new ViewHolder(viewGroup.getContext(), view);
    }


    @Override
    public void bindMessageContentViewHolder(ViewHolder holder, ViewHolder viewHolder, FreeMsgRequest data, UiMessage uiMessage, int position, List<UiMessage> list, IViewProviderListener<UiMessage> iViewProviderListener) {
        View itemView = viewHolder.itemView;
        ViewGroup.LayoutParams params = itemView.getLayoutParams();
        if (params == null) {
            // Without existing params, a full-width, zero-height RecyclerView.LayoutParams is
            // created. It is a MarginLayoutParams, so the margin reset below also applies.
            params = new RecyclerView.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    0
            );
        } else {
            // Height, margins and padding are all zeroed because a GONE item still keeps whatever
            // space its params reserve.
            params.height = 0;
        }
        if (params instanceof ViewGroup.MarginLayoutParams) {
            ((ViewGroup.MarginLayoutParams) params).setMargins(0, 0, 0, 0);
        }
        itemView.setLayoutParams(params);
        itemView.setPadding(0, 0, 0, 0);
        itemView.setVisibility(View.GONE);
    }

    @Override
    public boolean isMessageViewType(MessageContent messageContent) {
        return messageContent instanceof FreeMsgRequest;
    }

    @Override
    public boolean onItemClick(ViewHolder holder, FreeMsgRequest data, UiMessage uiMessage, int position, List<UiMessage> list, IViewProviderListener<UiMessage> iViewProviderListener) {
        return false;
    }

    @Override
    public Spannable getSummarySpannable(Context context, FreeMsgRequest freeMsgRequest) {
        // An empty summary, so this message adds no preview text to the conversation list.
        Spannable spannable = new SpannableString("");
        return spannable;
    }
}
