// Stand-in for RongCloud IMKit's ResendManager, which resends failed messages. The stand-in's store accepts every
// complete message, so no stored message ever waits to be resent.
package io.rong.imkit.feature.resend;

public class ResendManager {
  private static final ResendManager INSTANCE = new ResendManager();

  private ResendManager() {}

  public static ResendManager getInstance() {
    return INSTANCE;
  }

  public boolean needResend(int messageId) {
    return false;
  }
}
