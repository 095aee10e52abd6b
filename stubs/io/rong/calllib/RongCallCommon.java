// Stand-in for RongCloud CallLib's RongCallCommon: why a call ended.
package io.rong.calllib;

public class RongCallCommon {
  private RongCallCommon() {}

  public enum CallDisconnectedReason {
    /** The callee did not answer. */
    NO_RESPONSE
  }
}
