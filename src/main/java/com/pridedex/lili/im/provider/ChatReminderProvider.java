/*
 * Renders a ChatReminderMessage in the Rong IM chat list as a centered, bubble-less row with no
 * portrait or read state, offering underlined voice and video prompts. The texts and the list
 * summary pick a pronoun from the message's sex value. Tapping the voice row posts true on the
 * key_conversation_voice_call LiveEventBus channel, and the video row is hidden on each bind.
 */
package com.pridedex.lili.im.provider;

import android.content.Context;
import android.graphics.Paint;
import android.text.Spannable;
import android.text.SpannableString;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.foundation.base.utils.ClickUtils;
import com.pridedex.lili.im.ChatReminderMessage;
import com.wcn.yinian.R;

import io.rong.imkit.conversation.messgelist.provider.BaseMessageItemProvider;
import io.rong.imkit.model.UiMessage;
import io.rong.imkit.widget.adapter.IViewProviderListener;
import io.rong.imkit.widget.adapter.ViewHolder;
import io.rong.imlib.model.MessageContent;

import java.util.List;
import j1.LiveEventBus;

public class ChatReminderProvider extends BaseMessageItemProvider<ChatReminderMessage> {

    public ChatReminderProvider() {
        // These flags tell the base provider how to frame the content: no avatar, centered across
        // the row, no read receipt, no bubble, no progress, and a summary without the sender's
        // name.
        mConfig.showPortrait = false;
        mConfig.centerInHorizontal = true;
        mConfig.showReadState = false;
        mConfig.showContentBubble = false;
        mConfig.showProgress = false;
        mConfig.showSummaryWithName = false;
    }

    @Override
    public void bindMessageContentViewHolder(ViewHolder holder, ViewHolder parentHolder, ChatReminderMessage content, UiMessage message, int position, List<UiMessage> list, IViewProviderListener<UiMessage> listener) {
        TextView tv_voice = holder.getView(R.id.tv_voice);
        TextView tv_video = holder.getView(R.id.tv_video);
        LinearLayout ll_voice = holder.getView(R.id.ll_voice);
        LinearLayout ll_video = holder.getView(R.id.ll_video);
        // setFlags replaces the whole flag set, which clears anti-aliasing, so anti-aliasing is
        // turned back on right after; the order matters.
        tv_voice.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        tv_voice.getPaint().setAntiAlias(true);
        tv_video.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        tv_video.getPaint().setAntiAlias(true);

        // Sex 1 selects the texts with 他 (him); any other value, including 0, selects 她 (her).
        if (content.getSex() == 1) {
            tv_voice.setText("听听他的声音");
            tv_video.setText("看看他的脸庞");
        } else {
            tv_voice.setText("听听她的声音");
            tv_video.setText("看看她的脸庞");
        }
        ll_voice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Drops taps that ClickUtils reports as rapid repeats, so one press posts one
                // event.
                if (ClickUtils.isFastDoubleClick()) {
                    return;
                }
                LiveEventBus.get("key_conversation_voice_call").post(true);
            }
        });

        // The row is hidden on every bind, so its listener below fires only after the row is made
        // visible again.
        ll_video.setVisibility(View.GONE);
        ll_video.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (ClickUtils.isFastDoubleClick()) {
                    return;
                }
                LiveEventBus.get("key_conversation_voice_call").post(true);
            }
        });
    }

    @Override
    public Spannable getSummarySpannable(Context context, ChatReminderMessage content) {
        // Same rule as the bound texts: 1 gives the summary with 他, anything else gives 她.
        if (content.getSex() == 1) {
            return new SpannableString("快去跟他语音聊天吧");
        } else {
            return new SpannableString("快去跟她语音聊天吧");
        }
    }

    @Override
    public boolean isMessageViewType(MessageContent content) {
        return content instanceof ChatReminderMessage;
    }

    @Override
    public boolean onItemClick(ViewHolder holder, ChatReminderMessage content,
                               UiMessage message, int position, List<UiMessage> list,
                               IViewProviderListener<UiMessage> listener) {
        // Returning false leaves the tap unconsumed by this provider.
        return false;
    }

    @Override
    public ViewHolder onCreateMessageContentViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.rc_chat_reminder, parent, false);
        return new ViewHolder(parent.getContext(), view);
    }
}
