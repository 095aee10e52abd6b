// Stand-in for RongCloud IMKit's BaseUiConversation: one row of the conversation list.
package io.rong.imkit.conversationlist.model;

import io.rong.imlib.model.Conversation;

public class BaseUiConversation {
  public Conversation mCore;

  public BaseUiConversation(Conversation conversation) {
    mCore = conversation;
  }
}
