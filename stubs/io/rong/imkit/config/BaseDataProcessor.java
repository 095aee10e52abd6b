// Stand-in for RongCloud IMKit's BaseDataProcessor: which conversation types the conversation list shows (all,
// here) and a filter over the list (none, here). The app's processor narrows them.
package io.rong.imkit.config;

import java.util.List;

import io.rong.imlib.model.Conversation;

public class BaseDataProcessor<T> {
  public Conversation.ConversationType[] supportedTypes() {
    return Conversation.ConversationType.values();
  }

  public List<T> filtered(List<T> data) {
    return data;
  }
}
