/*
 * Renders greeting messages in the chat list as an optional text bubble with an optional image
 * below it. The portrait is shown and the kit's own content bubble is off. isMessageViewType
 * routes greeting messages here, and the kit inflates each row through
 * onCreateMessageContentViewHolder. bindMessageContentViewHolder then shows or hides the text and
 * the image separately, depending on whether each field is empty. Tapping the image opens a
 * one-item full-screen preview, and getSummarySpannable supplies the conversation-list text.
 */
package com.pridedex.lili.im.provider;

import android.app.Activity;
import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.foundation.base.widget.MomentViewInfo;
import com.pridedex.lili.im.GreetingCustomMessage;
import com.wcn.yinian.R;

import io.rong.imkit.conversation.messgelist.provider.BaseMessageItemProvider;
import io.rong.imkit.model.UiMessage;
import io.rong.imkit.widget.adapter.IViewProviderListener;
import io.rong.imkit.widget.adapter.ViewHolder;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;

import java.util.ArrayList;
import java.util.List;

public class CustomGreetingProvider extends BaseMessageItemProvider<GreetingCustomMessage> {

    public CustomGreetingProvider() {
        mConfig.showPortrait = true;
        // The text view draws its own bubble background, so the kit's bubble is turned off to
        // avoid framing the content twice.
        mConfig.showContentBubble = false;
        mConfig.showReadState = false;
    }

    @Override
    public ViewHolder onCreateMessageContentViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.rc_greeting_custom_message, parent, false);
        return new ViewHolder(parent.getContext(), view);
    }

    /**
     * 根据有无图片或文本布局：
     * 存在文本时使用气泡背景；仅图片时不使用气泡
     */
    @Override
    public void bindMessageContentViewHolder(ViewHolder holder, ViewHolder parentHolder, GreetingCustomMessage content,
                                             UiMessage uiMessage, int position, List<UiMessage> list,
                                             IViewProviderListener<UiMessage> listener) {
        TextView tvText = holder.getView(R.id.tv_greeting_text);
        ImageView ivImage = holder.getView(R.id.iv_greeting_image);

        // A missing underlying message counts as received, so it falls back to the left-side
        // bubble.
        boolean isSent = uiMessage.getMessage() != null && uiMessage.getMessage().getMessageDirection() == Message.MessageDirection.SEND;
        boolean hasText = !TextUtils.isEmpty(content.getText());
        boolean hasImg = !TextUtils.isEmpty(content.getImageUrl());

        // 文本布局与背景
        if (hasText) {
            tvText.setVisibility(View.VISIBLE);
            tvText.setText(content.getText());
            // 设置气泡背景：发送方向使用右侧样式，接收方向使用左侧样式
            tvText.setBackgroundResource(isSent ? R.drawable.rc_ic_bubble_right : R.drawable.rc_ic_bubble_left);
            // 设置文本内边距以确保气泡样式效果（dp->px）
            int padPx = dp(tvText.getContext(), 12);
            // Uses 12dp on every side; at density 2.0, dp() gives 24px.
            tvText.setPadding(padPx, padPx, padPx, padPx);
        } else {
            tvText.setVisibility(View.GONE);
        }

        // 图片布局
        if (hasImg) {
            ivImage.setVisibility(View.VISIBLE);
            // 为图片与文本之间提供间距（6dp）
            ViewGroup.MarginLayoutParams imgLp = (ViewGroup.MarginLayoutParams) ivImage.getLayoutParams();
            // The margin is set to 0 explicitly when there is no text, because a recycled holder
            // may still carry 6dp from an earlier row that had text.
            int desiredTopPx = hasText ? dp(ivImage.getContext(), 6) : 0;
            imgLp.topMargin = desiredTopPx;
            ivImage.setLayoutParams(imgLp);
            Glide.with(holder.getContext())
                    .load(content.getImageUrl())
                    .into(ivImage);

            // The URL is captured now, so the listener opens the image bound to this row.
            String url = content.getImageUrl();
            ivImage.setOnClickListener(v -> {
                previewImage(v.getContext(), url);
            });
        } else {
            ivImage.setVisibility(View.GONE);
            // Clearing the listener keeps a recycled text-only row from opening an image left over
            // from an earlier binding.
            ivImage.setOnClickListener(null);
        }
    }

    private void previewImage(Context context, String url) {
        // Only an Activity context can launch the preview; any other context, or an empty URL,
        // does nothing.
        if (context instanceof Activity && !TextUtils.isEmpty(url)) {
            ArrayList<MomentViewInfo> dataList = new ArrayList<>();
            dataList.add(new MomentViewInfo(url));

            // Builds a single-item list opened at index 0, with drag disabled and a numeric
            // indicator.
            com.previewlibrary.GPreviewBuilder.from((Activity) context)
                    .setData(dataList)
                    .setCurrentIndex(0)
                    .setSingleFling(true)
                    .setDrag(false)
                    .setType(com.previewlibrary.GPreviewBuilder.IndicatorType.Number)
                    .start();
        }
    }

    @Override
    public Spannable getSummarySpannable(Context context, GreetingCustomMessage content) {
        // 列表摘要：优先显示文本，其次显示占位
        return TextUtils.isEmpty(content.getText())
                ? new SpannableString("[打招呼]")
                : new SpannableString(content.getText());
    }

    @Override
    public boolean onItemClick(ViewHolder holder, GreetingCustomMessage content, UiMessage message, int position, List<UiMessage> list, IViewProviderListener<UiMessage> listener) {
        // Returning false leaves tap handling to the kit's default behaviour.
        return false;
    }

    @Override
    public boolean isMessageViewType(MessageContent msg) {
        return msg instanceof GreetingCustomMessage;
    }

    private static int dp(Context ctx, float dp) {
        // Adding 0.5 before truncating rounds to the nearest pixel; for example, 6dp at density
        // 2.75 is 16.5, plus 0.5 gives 17px.
        return (int) (dp * ctx.getResources().getDisplayMetrics().density + 0.5f);
    }
}
