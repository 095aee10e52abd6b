// Stand-in for RongCloud IMKit's ConversationListBehaviorListener: the app's handling of taps on conversation
// list rows (RongConfigCenter.conversationListConfig().setBehaviorListener); the app opens its chat screen here.
package io.rong.imkit.config;

import android.content.Context;
import android.view.View;

import io.rong.imkit.conversationlist.model.BaseUiConversation;

public interface ConversationListBehaviorListener {
  /** view is null when the tap came through a provider rather than the row. Returns true when handled. */
  boolean onConversationClick(Context context, View view, BaseUiConversation conversation);

  default boolean onConversationLongClick(Context context, View view, BaseUiConversation conversation) {
    return false;
  }
}
