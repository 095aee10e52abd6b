// Stand-in for RongCloud IMKit's ConversationClickListener: the app's handling of taps on messages in the
// conversation screen (RongConfigCenter.conversationConfig().setConversationClickListener).
package io.rong.imkit.config;

import android.content.Context;
import android.view.View;

import io.rong.imlib.model.Message;

public interface ConversationClickListener {
  /** Returns true when it handled the tap; otherwise the message's provider gets it. */
  boolean onMessageClick(Context context, View view, Message message);

  /** Returns true when it handled the long press. */
  default boolean onMessageLongClick(Context context, View view, Message message) {
    return false;
  }
}
