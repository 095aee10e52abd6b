// Stand-in for RongCloud IMKit's UiMessage: a message as the conversation screen draws it, with its send state,
// upload progress and the cached spannable of its text.
package io.rong.imkit.model;

import android.text.SpannableStringBuilder;

import io.rong.imlib.model.Message;

public class UiMessage {
  public static final int STATE_NORMAL = 0;
  public static final int STATE_ERROR = 1;
  public static final int STATE_PROGRESS = 2;

  private final Message message;
  private int state = STATE_NORMAL;
  private int progress;
  private SpannableStringBuilder contentSpannable;

  public UiMessage(Message message) {
    this.message = message;
  }

  public Message getMessage() {
    return message;
  }

  public int getMessageId() {
    return message.getMessageId();
  }

  public Message.MessageDirection getMessageDirection() {
    return message.getMessageDirection();
  }

  public String getSenderUserId() {
    return message.getSenderUserId();
  }

  /** STATE_NORMAL, STATE_ERROR (send failed) or STATE_PROGRESS (sending). */
  public int getState() {
    return state;
  }

  public void setState(int state) {
    this.state = state;
  }

  /** Percent uploaded while sending media. */
  public int getProgress() {
    return progress;
  }

  public void setProgress(int progress) {
    this.progress = progress;
  }

  public SpannableStringBuilder getContentSpannable() {
    return contentSpannable;
  }

  public void setContentSpannable(SpannableStringBuilder contentSpannable) {
    this.contentSpannable = contentSpannable;
  }
}
