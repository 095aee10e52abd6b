// Stand-in for RongCloud IMLib's ConversationIdentifier: a conversation's type, target id and channel id.
package io.rong.imlib.model;

public class ConversationIdentifier {
  private final Conversation.ConversationType type;
  private final String targetId;
  private final String channelId;

  private ConversationIdentifier(Conversation.ConversationType type, String targetId, String channelId) {
    this.type = type;
    this.targetId = targetId;
    this.channelId = channelId;
  }

  public static ConversationIdentifier obtain(Conversation.ConversationType type, String targetId, String channelId) {
    return new ConversationIdentifier(type, targetId, channelId);
  }

  public Conversation.ConversationType getType() {
    return type;
  }

  public String getTargetId() {
    return targetId;
  }

  public String getChannelId() {
    return channelId;
  }
}
