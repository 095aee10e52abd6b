// Stand-in for RongCloud IMLib's Conversation: one conversation as the store reports it (its latest message,
// unread count, pinned state and draft). Each query gets its own copy, so a change here (setDraft) stays on
// that copy.
package io.rong.imlib.model;

public class Conversation {
  private final ConversationType conversationType;
  private final String targetId;
  private boolean top;
  private int unreadMessageCount;
  private String draft;
  private Message message;

  public Conversation(ConversationType conversationType, String targetId) {
    this.conversationType = conversationType;
    this.targetId = targetId;
  }

  public ConversationType getConversationType() {
    return conversationType;
  }

  public String getTargetId() {
    return targetId;
  }

  public boolean isTop() {
    return top;
  }

  public void setTop(boolean top) {
    this.top = top;
  }

  public int getUnreadMessageCount() {
    return unreadMessageCount;
  }

  public void setUnreadMessageCount(int unreadMessageCount) {
    this.unreadMessageCount = unreadMessageCount;
  }

  public String getDraft() {
    return draft;
  }

  public void setDraft(String draft) {
    this.draft = draft;
  }

  /** The latest message. */
  public Message getMessage() {
    return message;
  }

  public void setMessage(Message message) {
    this.message = message;
  }

  public MessageContent getLatestMessage() {
    return message == null ? null : message.getContent();
  }

  public String getObjectName() {
    return message == null ? null : message.getObjectName();
  }

  public String getSenderUserId() {
    return message == null ? null : message.getSenderUserId();
  }

  public Message.SentStatus getSentStatus() {
    return message == null ? null : message.getSentStatus();
  }

  public Message.ReceivedStatus getReceivedStatus() {
    return message == null ? null : message.getReceivedStatus();
  }

  public long getSentTime() {
    return message == null ? 0 : message.getSentTime();
  }

  public enum ConversationType {
    PRIVATE
  }
}
