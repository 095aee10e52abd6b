// Stand-in for RongCloud IMKit's FeatureConfig: which conversations use read receipts (private ones, as the
// kit's default).
package io.rong.imkit.config;

import io.rong.imlib.model.Conversation;

public class FeatureConfig {
  FeatureConfig() {}

  public boolean isReadReceiptConversationType(Conversation.ConversationType type) {
    return type == Conversation.ConversationType.PRIVATE;
  }
}
