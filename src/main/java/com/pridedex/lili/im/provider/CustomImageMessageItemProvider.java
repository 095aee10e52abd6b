/*
 * Draws image messages as rounded thumbnails sized to the image, and opens them in the kit's
 * picture pager on tap. Binding first resets the image view to fill its container. It then shows a
 * progress overlay for certain message states and loads the remote URI through Glide, falling back
 * to the thumbnail path; either one is passed through S3HostRewriter first. Glide's listener
 * resizes the rl_content container to the image's aspect ratio on success, or shrinks the image to
 * 35dp on failure, and a missing URI takes that failure layout at once. bindViewHolder swaps in a
 * custom left portrait for official accounts.
 */
package com.pridedex.lili.im.provider;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.Spannable;
import android.text.SpannableString;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.foundation.base.utils.AccountUtils;
import com.pridedex.interfaces.S3HostRewriter;
import com.wcn.yinian.R;

import io.rong.imkit.IMCenter;
import io.rong.imkit.activity.PicturePagerActivity;
import io.rong.imkit.conversation.messgelist.provider.BaseMessageItemProvider;
import io.rong.imkit.feature.resend.ResendManager;
import io.rong.imkit.model.UiMessage;
import io.rong.imkit.picture.tools.ScreenUtils;
import io.rong.imkit.widget.adapter.IViewProviderListener;
import io.rong.imkit.widget.adapter.ViewHolder;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;
import io.rong.message.ImageMessage;

import java.util.List;

public class CustomImageMessageItemProvider extends BaseMessageItemProvider<ImageMessage> {
    private static final String TAG = "ImageMessageItemProvide";
    
    private final String MSG_TAG = "RC:ImgMsg";
    
    private static final int PREVIEW_MAX_DP = 200;
    private static final int PREVIEW_MIN_DP = 100;
    
    public CustomImageMessageItemProvider(int conversationType) {
        mConfig.showContentBubble = false;
        mConfig.showProgress = false;
        // Read state is shown only when conversationType equals 2; every other value turns it off.
        if (conversationType == 2) {
            mConfig.showReadState = true;
        } else {
            mConfig.showReadState = false;
        }
    }
    
    /**
     * 根据图片资源大小来调整view容器大小
     */
    private void measureLayoutParams(View view, Drawable drawable) {
        int intrinsicWidth = drawable.getIntrinsicWidth();
        int intrinsicHeight = drawable.getIntrinsicHeight();
        // A square 200x200dp box is the fallback when the drawable reports a non-positive
        // intrinsic size.
        int height = PREVIEW_MAX_DP;
        int width = PREVIEW_MAX_DP;
        if (intrinsicWidth > 0 && intrinsicHeight > 0) {
            // The longer side is fixed at 200dp and the shorter side is scaled in proportion, but
            // never below 100dp. For 300x600, width is 300*200/600 = 100dp; for 1000x200, height
            // works out to 40 and is raised to 100dp. Equal sides take the else branch and give
            // 200x200.
            if (intrinsicWidth < intrinsicHeight) {
                height = PREVIEW_MAX_DP;
                width = Math.max(PREVIEW_MIN_DP, (int) (intrinsicWidth * (float) PREVIEW_MAX_DP / intrinsicHeight));
            } else {
                width = PREVIEW_MAX_DP;
                height = Math.max(PREVIEW_MIN_DP, (int) (intrinsicHeight * (float) PREVIEW_MAX_DP / intrinsicWidth));
            }
        }
        // This sizes the container passed in, not the image; the image is MATCH_PARENT and follows
        // the container.
        ViewGroup.LayoutParams paramsOfHeroHolderItem = view.getLayoutParams();
        paramsOfHeroHolderItem.height = ScreenUtils.dip2px(view.getContext(), height);
        paramsOfHeroHolderItem.width = ScreenUtils.dip2px(view.getContext(), width);
        view.setLayoutParams(paramsOfHeroHolderItem);
    }
    
    @Override
    public ViewHolder onCreateMessageContentViewHolder(ViewGroup viewGroup, int i) {
        View messageContentView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.rc_image_message_item, viewGroup, false);
        return new ViewHolder(messageContentView.getContext(), messageContentView);
    }
    
    @Override
    public void bindMessageContentViewHolder(final ViewHolder viewHolder, ViewHolder parent, final ImageMessage content, final UiMessage uiMessage, final int position, final List<UiMessage> list, final IViewProviderListener<UiMessage> listener) {
        
        final ImageView imageView = viewHolder.getView(R.id.rc_image);
        ViewGroup.LayoutParams params = imageView.getLayoutParams();
        // The reset is needed because the failure path shrinks the image to 35dp, and a recycled
        // holder would otherwise keep that size.
        if (params.width != ViewGroup.LayoutParams.MATCH_PARENT || params.height != ViewGroup.LayoutParams.MATCH_PARENT){
            params.width = ViewGroup.LayoutParams.MATCH_PARENT;
            params.height = ViewGroup.LayoutParams.MATCH_PARENT;
            imageView.setLayoutParams(params);
        }
        
        
        Uri thumUri = content.getThumUri();
        Uri originUri = content.getRemoteUri();
        // The overlay appears for state 2, or for state 1 when ResendManager reports this message
        // id needs a resend; the label reads, for example, "45%".
        if (uiMessage.getState() == 2
                || (uiMessage.getState() == 1 && ResendManager.getInstance().needResend(uiMessage.getMessageId()))) {
           viewHolder.setVisible(R.id.rl_progress, true);
           viewHolder.setVisible(R.id.main_bg, true);
            viewHolder.setText(R.id.tv_progress,  uiMessage.getProgress() + "%");
        } else {
            viewHolder.setVisible(R.id.rl_progress, false);
            viewHolder.setVisible(R.id.main_bg, false);
        }
        
        // The remote URI is used as a full string, but the thumbnail contributes only its
        // getPath() part, without the scheme.
        String imageUri = originUri != null ? originUri.toString() : thumUri != null ? thumUri.getPath() : null;
        
        int brokenImage = R.drawable.rc_send_thumb_image_broken;
        if (imageUri != null) {
            imageUri = S3HostRewriter.rewrite(imageUri);

            // The corner radius is 6dp, and override asks Glide for a 480x480 pixel target.
            RequestOptions options = RequestOptions.bitmapTransform(
                    new RoundedCorners(ScreenUtils.dip2px(IMCenter.getInstance().getContext(), 6))).override(480, 480);

            // The error drawable depends on direction, and uiMessage.getMessage() is dereferenced
            // here without a null check.
            Glide.with(imageView)
                    .load(imageUri)
                    .error(uiMessage.getMessage().getMessageDirection() == Message.MessageDirection.SEND ?
                            brokenImage : R.drawable.rc_received_thumb_image_broken)
                    .apply(options)
                    .listener(new RequestListener<Drawable>() {
                        @Override
                        public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                            // 设置为图片加载失败时显示的图片
                            ViewGroup.LayoutParams params = imageView.getLayoutParams();
                            // Shrinks the image to a 35dp square for the broken-image icon;
                            // returning false lets Glide still apply the error drawable.
                            params.height = ScreenUtils.dip2px(imageView.getContext(), 35);
                            params.width = ScreenUtils.dip2px(imageView.getContext(), 35);
                            imageView.setLayoutParams(params);
                            return false;
                        }
                        @Override
                        public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                            // 配置图片容器大小
                            measureLayoutParams(viewHolder.getView(R.id.rl_content), resource);
                            // Returning false lets Glide set the drawable itself; the listener
                            // only resizes the container.
                            return false;
                        }
                    })
                    .into(imageView);
        } else {
            // 设置为图片加载失败时显示的图片
            params.height = ScreenUtils.dip2px(imageView.getContext(), 35);
            params.width = ScreenUtils.dip2px(imageView.getContext(), 35);
            imageView.setLayoutParams(params);
            imageView.setImageResource(uiMessage.getMessage().getMessageDirection() == Message.MessageDirection.SEND ? brokenImage : R.drawable.rc_received_thumb_image_broken);
        }
    }
    
    @Override
    public void bindViewHolder(ViewHolder holder, UiMessage message, int position, List<UiMessage> list, IViewProviderListener<UiMessage> listener) {
        // The base class binds first, so the default portrait is in place before official senders
        // have it replaced.
        super.bindViewHolder(holder, message, position, list, listener);
        
        // 如果是官方账号，应用自定义头像
        if (AccountUtils.isOfficialAccount(message.getSenderUserId())) {
            ImageView officialPortrait = holder.getView(R.id.rc_left_portrait);
            // Only the left portrait changes, and only when AccountUtils reports the sender as an
            // official account.
            AssistantAvatarHelper.apply(officialPortrait);
        }
    }
    
    @Override
    public Spannable getSummarySpannable(Context context, ImageMessage data) {
        return new SpannableString(context.getString(R.string.rc_conversation_summary_content_image));
        
    }
    
    @Override
    public boolean onItemClick(final ViewHolder holder, final ImageMessage content, UiMessage message, int position, List<UiMessage> list, IViewProviderListener<UiMessage> listener) {
        // The whole Message is passed under the extra key "message"; returning true marks the tap
        // as consumed.
        Intent intent = new Intent(holder.getContext(), PicturePagerActivity.class);
        intent.putExtra("message", message.getMessage());
        holder.getContext().startActivity(intent);
        return true;
    }

    @Override
    public boolean isMessageViewType(MessageContent messageContent) {
        boolean result = false;
        
        // A message matches only if it is an ImageMessage and isDestruct() is false; all other
        // messages go to other providers.
        if (messageContent instanceof ImageMessage && !messageContent.isDestruct()) {
            result = true;
        }
        return result;
    }
}
