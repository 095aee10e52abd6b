// Stand-in for RongCloud IMKit's RongConfigCenter: the kit's settings, where the app registers its message
// providers, conversation-list providers, list filter and click listeners.
package io.rong.imkit.config;

public final class RongConfigCenter {
  private static final FeatureConfig FEATURE_CONFIG = new FeatureConfig();
  private static final ConversationConfig CONVERSATION_CONFIG = new ConversationConfig();
  private static final ConversationListConfig CONVERSATION_LIST_CONFIG = new ConversationListConfig();

  private RongConfigCenter() {}

  public static FeatureConfig featureConfig() {
    return FEATURE_CONFIG;
  }

  public static ConversationConfig conversationConfig() {
    return CONVERSATION_CONFIG;
  }

  public static ConversationListConfig conversationListConfig() {
    return CONVERSATION_LIST_CONFIG;
  }
}
