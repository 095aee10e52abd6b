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

import com.foundation.base.widget.transform.GlideCircleTransform;
import com.pridedex.lili.im.GiftPlayNotify;
import com.wcn.yinian.R;

import imageloader.ImageLoader;

import io.rong.imkit.conversation.messgelist.provider.BaseMessageItemProvider;
import io.rong.imkit.conversation.messgelist.provider.MessageItemProviderConfig;
import io.rong.imkit.model.UiMessage;
import io.rong.imkit.widget.adapter.IViewProviderListener;
import io.rong.imkit.widget.adapter.ViewHolder;
import io.rong.imlib.model.MessageContent;

import java.util.List;

/**
 * Shows a gift event centred without portrait or bubble; type 1 is a sent gift, any other type a
 * received one.
 */
public class GiftNotificationProvider extends BaseMessageItemProvider<GiftPlayNotify> {
    public GiftNotificationProvider() {
        MessageItemProviderConfig mConfig = this.mConfig;
        mConfig.showPortrait = false;
        mConfig.centerInHorizontal = true;
        mConfig.showReadState = true;
        mConfig.showContentBubble= false;
        mConfig.showProgress= false;
        mConfig.showReadState = false;
    }

    @Override
    public ViewHolder onCreateMessageContentViewHolder(
            ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.rc_gift_custom_message, viewGroup, false);
        return new ViewHolder(viewGroup.getContext(), view);
    }

    @Override
    public boolean isMessageViewType(MessageContent messageContent) {
        return messageContent instanceof GiftPlayNotify;
    }

    @Override
    public Spannable getSummarySpannable(Context context, GiftPlayNotify giftPlayNotify) {

        // Only type 1 counts as sent; every other value, including unknown ones, reads as
        // received.
        if(giftPlayNotify.getType()==1){
            Spannable spannable = new SpannableString("[送出礼物]");
            return spannable;
        }else{
            Spannable spannable = new SpannableString("[收到礼物]");
            return spannable;
        }

    }

    @Override
    public void bindMessageContentViewHolder(ViewHolder holder, ViewHolder viewHolder, GiftPlayNotify data, UiMessage uiMessage, int position, List<UiMessage> list, IViewProviderListener<UiMessage> iViewProviderListener) {
        ImageView iv_icon = holder.getView(io.rong.imkit.R.id.iv_icon);
        TextView tv_name = holder.getView(R.id.tv_name);
        TextView tv_text = holder.getView(R.id.tv_text);

        // With no image URL the icon is cleared so the recycled view shows no previous image.
        if (!TextUtils.isEmpty(data.getGift().getGift_img())) {
            ImageLoader.getInstance().load(holder.getContext(), data.getGift().getGift_img(),new GlideCircleTransform(),iv_icon);
        } else {
            iv_icon.setImageDrawable(null);
        }
        if(data.getType()==1){
            tv_name.setText("送出礼物");
        }else{
            tv_name.setText("收到礼物");
        }

        // Gift name "Rose" with total 3 gives "Rosex3".
        tv_text.setText(data.getGift().getGift_name()+"x"+data.getTotal()+"");

    }

    @Override
    public boolean onItemClick(ViewHolder holder, GiftPlayNotify data, UiMessage uiMessage, int position, List<UiMessage> list, IViewProviderListener<UiMessage> iViewProviderListener) {
        return false;
    }
}
