// Stand-in for RongCloud IMKit's RecallEvent: a message was recalled and replaced by a recall notice.
package io.rong.imkit.event.actionevent;

import io.rong.imlib.model.Conversation;
import io.rong.message.RecallNotificationMessage;

public class RecallEvent {
  private final Conversation.ConversationType conversationType;
  private final String targetId;
  private final int messageId;
  private final RecallNotificationMessage recallNotificationMessage;

  public RecallEvent(Conversation.ConversationType conversationType, String targetId, int messageId,
      RecallNotificationMessage recallNotificationMessage) {
    this.conversationType = conversationType;
    this.targetId = targetId;
    this.messageId = messageId;
    this.recallNotificationMessage = recallNotificationMessage;
  }

  public Conversation.ConversationType getConversationType() {
    return conversationType;
  }

  public String getTargetId() {
    return targetId;
  }

  public int getMessageId() {
    return messageId;
  }

  public RecallNotificationMessage getRecallNotificationMessage() {
    return recallNotificationMessage;
  }
}
