// Stand-in for RongCloud IMKit's BaseConversationProvider: draws a conversation list row (the app's
// rc_conversationlist_item layout when it has one, else a row built in code) with the target, the latest
// message's summary from its message provider, the time and the unread count. It draws every row no other
// provider takes; a subclass narrows isItemViewType and adds to bindViewHolder.
package io.rong.imkit.conversationlist.provider;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.format.DateUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import io.rong.imkit.config.RongConfigCenter;
import io.rong.imkit.conversation.messgelist.provider.BaseMessageItemProvider;
import io.rong.imkit.conversationlist.model.BaseUiConversation;
import io.rong.imkit.picture.tools.ScreenUtils;
import io.rong.imkit.utils.RongUtils;
import io.rong.imkit.widget.adapter.IViewProviderListener;
import io.rong.imkit.widget.adapter.ViewHolder;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.MessageContent;

public class BaseConversationProvider {
  public boolean isItemViewType(BaseUiConversation item) {
    return true;
  }

  public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    Context context = parent.getContext();
    int layout = RongUtils.resourceId(context, "rc_conversationlist_item", "layout");
    View row = layout != 0 ? LayoutInflater.from(context).inflate(layout, parent, false) : buildRow(context);
    return new ViewHolder(context, row);
  }

  public void bindViewHolder(ViewHolder holder, BaseUiConversation uiConversation, int position,
      List<BaseUiConversation> list, IViewProviderListener<BaseUiConversation> listener) {
    Context context = holder.getContext();
    Conversation conversation = uiConversation.mCore;
    // The title is the raw target id in this stub; the kit's provider shows the conversation's
    // name from its user or group info here.
    holder.setText(id(context, "rc_conversation_title"), conversation.getTargetId());
    holder.setText(id(context, "rc_conversation_content"), summary(context, conversation.getLatestMessage()));
    long time = conversation.getSentTime();
    String pattern = DateUtils.isToday(time) ? "HH:mm" : "MM-dd";
    holder.setText(id(context, "rc_conversation_date"),
        time == 0 ? "" : new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(time)));
    int unread = conversation.getUnreadMessageCount();
    holder.setVisible(id(context, "rc_conversation_unread"), unread > 0);
    holder.setText(id(context, "rc_conversation_unread_count"), unread > 99 ? "99+" : String.valueOf(unread));
    holder.setVisible(id(context, "rc_conversation_read_receipt"), false);
  }

  @SuppressWarnings("unchecked")
  private static CharSequence summary(Context context, MessageContent content) {
    if (content == null) {
      return "";
    }
    BaseMessageItemProvider<MessageContent> provider =
        (BaseMessageItemProvider<MessageContent>) RongConfigCenter.conversationConfig().getMessageProvider(content);
    CharSequence summary = provider.getSummarySpannable(context, content);
    return summary == null ? "" : summary;
  }

  private static int id(Context context, String name) {
    return RongUtils.viewId(context, name);
  }

  private static View buildRow(Context context) {
    int pad = ScreenUtils.dip2px(context, 12);
    LinearLayout row = new LinearLayout(context);
    row.setOrientation(LinearLayout.HORIZONTAL);
    row.setGravity(Gravity.CENTER_VERTICAL);
    row.setPadding(pad, pad, pad, pad);
    row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
        ViewGroup.LayoutParams.WRAP_CONTENT));

    ImageView portrait = RongUtils.withId(new ImageView(context), "rc_conversation_portrait");
    GradientDrawable circle = new GradientDrawable();
    circle.setShape(GradientDrawable.OVAL);
    circle.setColor(Color.LTGRAY);
    portrait.setBackground(circle);
    int size = ScreenUtils.dip2px(context, 48);
    row.addView(portrait, new LinearLayout.LayoutParams(size, size));

    LinearLayout text = new LinearLayout(context);
    text.setOrientation(LinearLayout.VERTICAL);
    text.setPadding(pad, 0, 0, 0);
    row.addView(text, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));

    LinearLayout top = new LinearLayout(context);
    text.addView(top);
    TextView title = RongUtils.withId(new TextView(context), "rc_conversation_title");
    title.setTextSize(16);
    title.setTextColor(Color.BLACK);
    title.setSingleLine();
    top.addView(title, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
    TextView date = RongUtils.withId(new TextView(context), "rc_conversation_date");
    date.setTextSize(12);
    date.setTextColor(Color.GRAY);
    top.addView(date);

    LinearLayout bottom = new LinearLayout(context);
    bottom.setGravity(Gravity.CENTER_VERTICAL);
    text.addView(bottom);
    TextView readReceipt = RongUtils.withId(new TextView(context), "rc_conversation_read_receipt");
    readReceipt.setText("已读 ");
    readReceipt.setTextSize(12);
    readReceipt.setVisibility(View.GONE);
    bottom.addView(readReceipt);
    TextView content = RongUtils.withId(new TextView(context), "rc_conversation_content");
    content.setTextSize(14);
    content.setTextColor(Color.GRAY);
    content.setSingleLine();
    bottom.addView(content, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
    FrameLayout unread = RongUtils.withId(new FrameLayout(context), "rc_conversation_unread");
    GradientDrawable badge = new GradientDrawable();
    badge.setCornerRadius(ScreenUtils.dip2px(context, 9));
    badge.setColor(Color.RED);
    unread.setBackground(badge);
    unread.setVisibility(View.GONE);
    TextView count = RongUtils.withId(new TextView(context), "rc_conversation_unread_count");
    count.setTextColor(Color.WHITE);
    count.setTextSize(11);
    count.setPadding(pad / 2, 0, pad / 2, 0);
    unread.addView(count);
    bottom.addView(unread);
    return row;
  }
}
