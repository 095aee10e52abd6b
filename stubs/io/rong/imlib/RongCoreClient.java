// Stand-in for RongCloud IMLib's RongCoreClient, for the one call the app makes on it: read receipts, answered
// by the in-process store of RongIMClient (the IM server is not rebuilt).
package io.rong.imlib;

import java.util.List;

import io.rong.imlib.model.ConversationIdentifier;

public class RongCoreClient {
  private static final RongCoreClient INSTANCE = new RongCoreClient();

  private RongCoreClient() {}

  public static RongCoreClient getInstance() {
    return INSTANCE;
  }

  /** Sends read receipts for the received messages with these server ids; they are marked read. */
  public void sendReadReceiptResponseV5(ConversationIdentifier conversation, List<String> messageUIds,
      IRongCoreCallback.OperationCallback callback) {
    if (conversation == null || conversation.getType() == null || conversation.getTargetId() == null
        || messageUIds == null || messageUIds.isEmpty()) {
      if (callback != null) {
        callback.onError(IRongCoreEnum.CoreErrorCode.PARAMETER_ERROR);
      }
      return;
    }
    RongIMClient.getInstance().markRead(conversation, messageUIds);
    if (callback != null) {
      callback.onSuccess();
    }
  }
}
