// Stand-in for RongCloud IMLib's IRongCallback: the callback of RongIMClient.sendMessage.
package io.rong.imlib;

import io.rong.imlib.model.Message;

public interface IRongCallback {
  interface ISendMessageCallback {
    /** The message is stored (it has its id) and about to be sent. */
    void onAttached(Message message);

    void onSuccess(Message message);

    void onError(Message message, RongIMClient.ErrorCode errorCode);
  }
}
