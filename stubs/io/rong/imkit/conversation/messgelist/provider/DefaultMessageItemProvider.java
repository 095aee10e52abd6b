// Stand-in for RongCloud IMKit's DefaultMessageItemProvider: draws, as one line of text, a message that no
// registered provider accepts (the kit's own text, image and recall providers are not rebuilt).
package io.rong.imkit.conversation.messgelist.provider;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.List;

import io.rong.imkit.model.UiMessage;
import io.rong.imkit.picture.tools.ScreenUtils;
import io.rong.imkit.utils.RongUtils;
import io.rong.imkit.widget.adapter.IViewProviderListener;
import io.rong.imkit.widget.adapter.ViewHolder;
import io.rong.imlib.MessageTag;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.MessageContent;
import io.rong.message.ImageMessage;
import io.rong.message.RecallNotificationMessage;
import io.rong.message.TextMessage;

public class DefaultMessageItemProvider extends BaseMessageItemProvider<MessageContent> {
  @Override
  public boolean isMessageViewType(MessageContent messageContent) {
    return true;
  }

  @Override
  public Spannable getSummarySpannable(Context context, MessageContent content) {
    return new SpannableString(summary(content));
  }

  @Override
  protected ViewHolder onCreateMessageContentViewHolder(ViewGroup parent, int viewType) {
    Context context = parent.getContext();
    TextView text = RongUtils.withId(new TextView(context), "rc_text");
    int pad = ScreenUtils.dip2px(context, 10);
    text.setPadding(pad, pad, pad, pad);
    return new ViewHolder(context, text);
  }

  @Override
  protected void bindMessageContentViewHolder(ViewHolder holder, ViewHolder parentHolder, MessageContent content,
      UiMessage uiMessage, int position, List<UiMessage> list, IViewProviderListener<UiMessage> listener) {
    ((TextView) holder.itemView).setText(summary(content));
  }

  @Override
  protected boolean onItemClick(ViewHolder holder, MessageContent content, UiMessage uiMessage, int position,
      List<UiMessage> list, IViewProviderListener<UiMessage> listener) {
    return false;
  }

  private static String summary(MessageContent content) {
    if (content instanceof TextMessage) {
      String text = ((TextMessage) content).getContent();
      return text == null ? "" : text;
    }
    if (content instanceof ImageMessage) {
      return "[图片]";
    }
    if (content instanceof RecallNotificationMessage) {
      String operator = ((RecallNotificationMessage) content).getOperatorId();
      boolean mine = operator != null && operator.equals(RongIMClient.getInstance().getCurrentUserId());
      return mine ? "你撤回了一条消息" : "对方撤回了一条消息";
    }
    MessageTag tag = content == null ? null : content.getClass().getAnnotation(MessageTag.class);
    return tag == null ? "[消息]" : "[" + tag.value() + "]";
  }
}
