/*
 * Renders a GiftCustomMessage in the chat list as a gift row with an icon, a title, and
 * name-and-count text, laid out according to whether TheConstants reports Ty UI. Type 1 is treated
 * as a sent gift and any other value as received, which drives the title, the text and the list
 * summary. Tapping the icon builds a ChatGiftEntity from the message and posts it on the
 * key_chat_gift_more LiveEventBus channel.
 */
package com.pridedex.lili.im.provider;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.foundation.base.utils.ClickUtils;
import com.foundation.base.widget.transform.GlideCircleTransform;
import com.pridedex.interfaces.TheConstants;
import com.pridedex.interfaces.entities.ChatGiftEntity;
import com.pridedex.lili.im.GiftCustomMessage;
import com.wcn.yinian.R;

import imageloader.ImageLoader;

import io.rong.imkit.conversation.messgelist.provider.BaseMessageItemProvider;
import io.rong.imkit.model.UiMessage;
import io.rong.imkit.widget.adapter.IViewProviderListener;
import io.rong.imkit.widget.adapter.ViewHolder;
import io.rong.imlib.model.MessageContent;

import java.util.List;
import j1.LiveEventBus;

public class CustomGiftProvider extends BaseMessageItemProvider<GiftCustomMessage> {

    public CustomGiftProvider() {
        // Ty UI shows the sender portrait and leaves the row uncentered; other modes hide the
        // portrait and center the row.
        mConfig.showPortrait = TheConstants.isTyUi();
        mConfig.centerInHorizontal = !TheConstants.isTyUi();
        mConfig.showReadState = true;
        mConfig.showContentBubble = false;
        // This later assignment overrides the true above, so read state ends up hidden.
        mConfig.showReadState = false;
    }

    @Override
    public void bindMessageContentViewHolder(ViewHolder holder, ViewHolder parentHolder, GiftCustomMessage content, UiMessage message, int position, List<UiMessage> list, IViewProviderListener<UiMessage> listener) {
        // The icon id comes from the Rong kit's R class, not the app's, so the inflated layout has
        // to declare that id.
        ImageView iv_icon = holder.getView(io.rong.imkit.R.id.iv_icon);
        TextView tv_name = holder.getView(R.id.tv_name);
        TextView tv_text = holder.getView(R.id.tv_text);

        if (!TextUtils.isEmpty(content.getGift_img())) {
            if (TheConstants.isTyUi()) {
                ImageLoader.getInstance().loadImage(holder.getContext(), content.getGift_img(), iv_icon);
            } else {
                ImageLoader.getInstance().loadTransformedImage(holder.getContext(), content.getGift_img(), new GlideCircleTransform(), iv_icon);
            }
        } else {
            // Clearing the drawable keeps a recycled holder from showing the previous message's
            // gift.
            iv_icon.setImageDrawable(null);
        }
        if (content.getType() == 1) {
            tv_name.setText("送出礼物");
        } else {
            tv_name.setText("收到礼物");
        }

        // In Ty UI the title set above is overwritten, so the sent or received title shows only in
        // other modes. Example: type 1, name Rose and count 3 give "送给对方 Rose ×3" in Ty UI and
        // "Rosex3" elsewhere.
        if (TheConstants.isTyUi()) {
            tv_text.setText((content.getType() == 1 ? "送给对方 " : "送给你 ") + content.getGift_name() + " ×" + content.getCount());
            tv_name.setText("心意已送达~");
        } else {
            tv_text.setText(content.getGift_name() + "x" + content.getCount());
        }
        iv_icon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickUtils.isFastDoubleClick()) {
                    return;
                }
                // The entity is built at tap time from the message captured by this bind, so it
                // reflects the content shown in this holder.
                ChatGiftEntity gift = new ChatGiftEntity(content.getType(), content.getGiftId(), content.getGift_name(), content.getGift_img(),
                        content.getDiamondCount(), content.getGiftAe());
                LiveEventBus.get("key_chat_gift_more").post(gift);
            }
        });
    }

    @Override
    public Spannable getSummarySpannable(Context context, GiftCustomMessage content) {
        if (content.getType() == 1) {
            return new SpannableString("[送出礼物]");
        } else {
            return new SpannableString("[收到礼物]");
        }
    }

    @Override
    public boolean isMessageViewType(MessageContent content) {
        return content instanceof GiftCustomMessage;
    }

    @Override
    public boolean onItemClick(ViewHolder holder, GiftCustomMessage content,
                               UiMessage message, int position, List<UiMessage> list,
                               IViewProviderListener<UiMessage> listener) {
        // Returns false, leaving item taps unconsumed here; gift taps are handled by the icon
        // listener.
        return false;
    }

    @Override
    public ViewHolder onCreateMessageContentViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.rc_gift_custom_message, parent, false);
        return new ViewHolder(parent.getContext(), view);
    }
}
