// Stand-in for RongCloud CallKit's CallKitUtils: the received status a call record message gets for the way the
// call ended (an unanswered call is unread).
package io.rong.callkit.util;

import io.rong.calllib.RongCallCommon;
import io.rong.imlib.model.Message;

public final class CallKitUtils {
  private CallKitUtils() {}

  public static Message.ReceivedStatus getReceivedStatus(RongCallCommon.CallDisconnectedReason reason) {
    Message.ReceivedStatus status = new Message.ReceivedStatus(0);
    if (reason != RongCallCommon.CallDisconnectedReason.NO_RESPONSE) {
      status.setRead();
    }
    return status;
  }
}
