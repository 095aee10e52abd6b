// Stand-in for RongCloud IMKit's BaseMessageItemProvider: draws one kind of message in the conversation screen.
// The frame (time, portraits, bubble, read state, progress) is built here in code; the subclass makes and binds
// the content inside it, and gives the conversation list's summary.
package io.rong.imkit.conversation.messgelist.provider;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.Spannable;
import android.text.format.DateUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import io.rong.imkit.config.ConversationClickListener;
import io.rong.imkit.config.RongConfigCenter;
import io.rong.imkit.model.UiMessage;
import io.rong.imkit.picture.tools.ScreenUtils;
import io.rong.imkit.utils.RongUtils;
import io.rong.imkit.widget.adapter.IViewProviderListener;
import io.rong.imkit.widget.adapter.ViewHolder;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;

public abstract class BaseMessageItemProvider<T extends MessageContent> {
  /** Click type given to IViewProviderListener for a tap on the content. */
  private static final int CLICK_CONTENT = 0;
  /** The time is shown above a message sent this long after the one before it. */
  private static final long TIME_GAP_MILLIS = 5 * 60 * 1000L;

  protected MessageItemProviderConfig mConfig = new MessageItemProviderConfig();

  public abstract boolean isMessageViewType(MessageContent messageContent);

  /** The conversation list's line for this content. */
  public abstract Spannable getSummarySpannable(Context context, T t);

  protected abstract ViewHolder onCreateMessageContentViewHolder(ViewGroup parent, int viewType);

  /** parentHolder holds the whole item (frame and content). */
  protected abstract void bindMessageContentViewHolder(ViewHolder holder, ViewHolder parentHolder, T t,
      UiMessage uiMessage, int position, List<UiMessage> list, IViewProviderListener<UiMessage> listener);

  /** Returns true when it handled the tap on the content. */
  protected abstract boolean onItemClick(ViewHolder holder, T t, UiMessage uiMessage, int position,
      List<UiMessage> list, IViewProviderListener<UiMessage> listener);

  /** Whether the content sits in a bubble. */
  protected boolean showBubble() {
    return mConfig.showContentBubble;
  }

  public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    Context context = parent.getContext();
    int pad = ScreenUtils.dip2px(context, 8);
    LinearLayout item = new LinearLayout(context);
    item.setOrientation(LinearLayout.VERTICAL);
    item.setPadding(pad, pad / 2, pad, pad / 2);
    item.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
        ViewGroup.LayoutParams.WRAP_CONTENT));

    TextView time = RongUtils.withId(new TextView(context), "rc_time");
    time.setGravity(Gravity.CENTER);
    time.setTextColor(Color.GRAY);
    time.setTextSize(12);
    item.addView(time, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
        ViewGroup.LayoutParams.WRAP_CONTENT));

    LinearLayout row = new LinearLayout(context);
    row.setOrientation(LinearLayout.HORIZONTAL);
    item.addView(row, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
        ViewGroup.LayoutParams.WRAP_CONTENT));
    ImageView left = RongUtils.withId(portrait(context), "rc_left_portrait");
    TextView readState = RongUtils.withId(new TextView(context), "rc_read_receipt");
    readState.setTextSize(11);
    readState.setTextColor(Color.GRAY);
    ProgressBar progress = RongUtils.withId(new ProgressBar(context), "rc_progress");
    FrameLayout content = RongUtils.withId(new FrameLayout(context), "rc_content");
    ImageView right = RongUtils.withId(portrait(context), "rc_right_portrait");
    int portraitSize = ScreenUtils.dip2px(context, 40);
    int progressSize = ScreenUtils.dip2px(context, 16);
    row.addView(left, new LinearLayout.LayoutParams(portraitSize, portraitSize));
    LinearLayout.LayoutParams side = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
        ViewGroup.LayoutParams.WRAP_CONTENT);
    side.gravity = Gravity.BOTTOM;
    side.setMargins(pad / 2, 0, pad / 2, 0);
    row.addView(readState, side);
    LinearLayout.LayoutParams spinner = new LinearLayout.LayoutParams(progressSize, progressSize);
    spinner.gravity = Gravity.CENTER_VERTICAL;
    row.addView(progress, spinner);
    LinearLayout.LayoutParams middle = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
        ViewGroup.LayoutParams.WRAP_CONTENT);
    middle.setMargins(pad, 0, pad, 0);
    row.addView(content, middle);
    row.addView(right, new LinearLayout.LayoutParams(portraitSize, portraitSize));

    ViewHolder contentHolder = onCreateMessageContentViewHolder(content, viewType);
    content.addView(contentHolder.itemView);
    return new ItemHolder(context, item, time, row, left, readState, progress, content, right, contentHolder);
  }

  @SuppressWarnings("unchecked")
  public void bindViewHolder(ViewHolder holder, UiMessage uiMessage, int position, List<UiMessage> list,
      IViewProviderListener<UiMessage> listener) {
    ItemHolder item = (ItemHolder) holder;
    Context context = holder.getContext();
    Message message = uiMessage.getMessage();
    boolean sent = message.getMessageDirection() == Message.MessageDirection.SEND;
    boolean center = mConfig.centerInHorizontal;
    boolean portrait = mConfig.showPortrait && !center;

    TextView time = item.time;
    long previous = position > 0 && position <= list.size() ? list.get(position - 1).getMessage().getSentTime() : 0;
    time.setVisibility(message.getSentTime() - previous >= TIME_GAP_MILLIS ? View.VISIBLE : View.GONE);
    time.setText(timeText(message.getSentTime()));

    item.row.setGravity(center ? Gravity.CENTER_HORIZONTAL : sent ? Gravity.END : Gravity.START);
    item.left.setVisibility(portrait && !sent ? View.VISIBLE : View.GONE);
    item.right.setVisibility(portrait && sent ? View.VISIBLE : View.GONE);
    boolean readState = mConfig.showReadState && sent && !center && uiMessage.getState() == UiMessage.STATE_NORMAL;
    item.readState.setVisibility(readState ? View.VISIBLE : View.GONE);
    item.readState.setText(message.getSentStatus() == Message.SentStatus.READ ? "已读" : "未读");
    item.progress.setVisibility(mConfig.showProgress && uiMessage.getState() == UiMessage.STATE_PROGRESS
        ? View.VISIBLE : View.GONE);
    item.content.setBackground(showBubble() ? bubble(context, sent) : null);

    T content = (T) message.getContent();
    // The taps are taken on the content's container, so a content view can pass its own taps up to it.
    item.content.setOnClickListener(v -> {
      ConversationClickListener clicks = RongConfigCenter.conversationConfig().getConversationClickListener();
      if (clicks != null && clicks.onMessageClick(v.getContext(), v, message)) {
        return;
      }
      if (!onItemClick(item.contentHolder, content, uiMessage, position, list, listener) && listener != null) {
        listener.onViewClick(CLICK_CONTENT, uiMessage);
      }
    });
    item.content.setOnLongClickListener(v -> {
      ConversationClickListener clicks = RongConfigCenter.conversationConfig().getConversationClickListener();
      if (clicks != null && clicks.onMessageLongClick(v.getContext(), v, message)) {
        return true;
      }
      return listener != null && listener.onViewLongClick(CLICK_CONTENT, uiMessage);
    });
    bindMessageContentViewHolder(item.contentHolder, holder, content, uiMessage, position, list, listener);
  }

  private static ImageView portrait(Context context) {
    ImageView view = new ImageView(context);
    GradientDrawable circle = new GradientDrawable();
    circle.setShape(GradientDrawable.OVAL);
    circle.setColor(Color.LTGRAY);
    view.setBackground(circle);
    view.setScaleType(ImageView.ScaleType.CENTER_CROP);
    return view;
  }

  private static GradientDrawable bubble(Context context, boolean sent) {
    GradientDrawable bubble = new GradientDrawable();
    bubble.setCornerRadius(ScreenUtils.dip2px(context, 8));
    bubble.setColor(sent ? Color.rgb(0xD7, 0xF5, 0xC8) : Color.WHITE);
    return bubble;
  }

  private static String timeText(long time) {
    String pattern = DateUtils.isToday(time) ? "HH:mm" : "MM-dd HH:mm";
    return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(time));
  }

  /** The whole item: the frame's views and the provider's content holder. */
  private static final class ItemHolder extends ViewHolder {
    final TextView time;
    final LinearLayout row;
    final ImageView left;
    final ImageView right;
    final TextView readState;
    final ProgressBar progress;
    final FrameLayout content;
    final ViewHolder contentHolder;

    ItemHolder(Context context, View item, TextView time, LinearLayout row, ImageView left, TextView readState,
        ProgressBar progress, FrameLayout content, ImageView right, ViewHolder contentHolder) {
      super(context, item);
      this.time = time;
      this.row = row;
      this.left = left;
      this.readState = readState;
      this.progress = progress;
      this.content = content;
      this.right = right;
      this.contentHolder = contentHolder;
    }
  }
}
