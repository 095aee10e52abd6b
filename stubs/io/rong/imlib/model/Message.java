// Stand-in for RongCloud IMLib's Message: one message of a conversation, with its content, ids, times,
// direction and send/receive state. Parcelable, so it can travel in an Intent.
package io.rong.imlib.model;

import android.os.Parcel;
import android.os.Parcelable;

import io.rong.imlib.MessageTag;

public class Message implements Parcelable {
  private Conversation.ConversationType conversationType;
  private String targetId;
  private int messageId;
  private String uId;
  private MessageDirection messageDirection;
  private String senderUserId;
  private ReceivedStatus receivedStatus = new ReceivedStatus(0);
  private SentStatus sentStatus;
  private long sentTime;
  private long receivedTime;
  private boolean needReceipt;
  private MessageContent content;

  public Message() {}

  public static Message obtain(String targetId, Conversation.ConversationType type, MessageContent content) {
    Message message = new Message();
    message.targetId = targetId;
    message.conversationType = type;
    message.content = content;
    return message;
  }

  public Conversation.ConversationType getConversationType() {
    return conversationType;
  }

  public void setConversationType(Conversation.ConversationType conversationType) {
    this.conversationType = conversationType;
  }

  public String getTargetId() {
    return targetId;
  }

  public void setTargetId(String targetId) {
    this.targetId = targetId;
  }

  /** Local id; 0 for a message that is not stored (its type is not ISPERSISTED). */
  public int getMessageId() {
    return messageId;
  }

  public void setMessageId(int messageId) {
    this.messageId = messageId;
  }

  /** Id the server gives the message. */
  public String getUId() {
    return uId;
  }

  public void setUId(String uId) {
    this.uId = uId;
  }

  public MessageDirection getMessageDirection() {
    return messageDirection;
  }

  public void setMessageDirection(MessageDirection messageDirection) {
    this.messageDirection = messageDirection;
  }

  public String getSenderUserId() {
    return senderUserId;
  }

  public void setSenderUserId(String senderUserId) {
    this.senderUserId = senderUserId;
  }

  public ReceivedStatus getReceivedStatus() {
    return receivedStatus;
  }

  public void setReceivedStatus(ReceivedStatus receivedStatus) {
    this.receivedStatus = receivedStatus;
  }

  public SentStatus getSentStatus() {
    return sentStatus;
  }

  public void setSentStatus(SentStatus sentStatus) {
    this.sentStatus = sentStatus;
  }

  public long getSentTime() {
    return sentTime;
  }

  public void setSentTime(long sentTime) {
    this.sentTime = sentTime;
  }

  public long getReceivedTime() {
    return receivedTime;
  }

  public void setReceivedTime(long receivedTime) {
    this.receivedTime = receivedTime;
  }

  /** Whether the sender asked for a read receipt. */
  public boolean isNeedReceipt() {
    return needReceipt;
  }

  public void setNeedReceipt(boolean needReceipt) {
    this.needReceipt = needReceipt;
  }

  public MessageContent getContent() {
    return content;
  }

  public void setContent(MessageContent content) {
    this.content = content;
  }

  /** The content's type name from its @MessageTag, e.g. "RC:TxtMsg"; null without content or tag. */
  public String getObjectName() {
    // The type name is read from the content's annotation on each call here; the library's Message
    // keeps objectName as a field of its own, set when the message is built.
    MessageTag tag = content == null ? null : content.getClass().getAnnotation(MessageTag.class);
    return tag == null ? null : tag.value();
  }

  @Override
  public String toString() {
    return "Message{" + conversationType + ":" + targetId + " id=" + messageId + " " + messageDirection
        + " from=" + senderUserId + " " + getObjectName() + "}";
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeString(conversationType == null ? null : conversationType.name());
    dest.writeString(targetId);
    dest.writeInt(messageId);
    dest.writeString(uId);
    dest.writeString(messageDirection == null ? null : messageDirection.name());
    dest.writeString(senderUserId);
    dest.writeInt(receivedStatus == null ? 0 : receivedStatus.getFlag());
    dest.writeString(sentStatus == null ? null : sentStatus.name());
    dest.writeLong(sentTime);
    dest.writeLong(receivedTime);
    dest.writeInt(needReceipt ? 1 : 0);
    dest.writeParcelable(content, flags);
  }

  protected Message(Parcel in) {
    String type = in.readString();
    conversationType = type == null ? null : Conversation.ConversationType.valueOf(type);
    targetId = in.readString();
    messageId = in.readInt();
    uId = in.readString();
    String direction = in.readString();
    messageDirection = direction == null ? null : MessageDirection.valueOf(direction);
    senderUserId = in.readString();
    receivedStatus = new ReceivedStatus(in.readInt());
    String sent = in.readString();
    sentStatus = sent == null ? null : SentStatus.valueOf(sent);
    sentTime = in.readLong();
    receivedTime = in.readLong();
    needReceipt = in.readInt() == 1;
    content = in.readParcelable(Message.class.getClassLoader());
  }

  public static final Creator<Message> CREATOR = new Creator<Message>() {
    @Override
    public Message createFromParcel(Parcel source) {
      return new Message(source);
    }

    @Override
    public Message[] newArray(int size) {
      return new Message[size];
    }
  };

  public enum MessageDirection {
    SEND,
    RECEIVE
  }

  /**
   * Only four states are kept here; the library's SentStatus also has FAILED (20) and further
   * states, so a failed send cannot be shown with this stub.
   */
  public enum SentStatus {
    SENDING(10),
    SENT(30),
    RECEIVED(40),
    READ(50);

    private final int value;

    SentStatus(int value) {
      this.value = value;
    }

    public int getValue() {
      return value;
    }
  }

  /** Flags of a received message: read, and (for a voice message) listened to. */
  public static class ReceivedStatus {
    private static final int READ = 0x1;
    private static final int LISTENED = 0x2;

    private int flag;

    public ReceivedStatus(int flag) {
      this.flag = flag;
    }

    public int getFlag() {
      return flag;
    }

    public boolean isRead() {
      return (flag & READ) != 0;
    }

    /**
     * Only the read flag has a setter here; the library's ReceivedStatus also offers setListened
     * and more flags, such as downloaded.
     */
    public void setRead() {
      flag |= READ;
    }

    public boolean isListened() {
      return (flag & LISTENED) != 0;
    }
  }
}
