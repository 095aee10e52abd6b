// Stand-in for RongCloud IMLib's ReceivedProfile: how a received message came (messages still to come in the
// same batch, whether from a package of messages, whether stored while offline).
package io.rong.imlib.model;

public class ReceivedProfile {
  private final int left;
  private final boolean hasPackage;
  private final boolean offline;

  public ReceivedProfile(int left, boolean hasPackage, boolean offline) {
    this.left = left;
    this.hasPackage = hasPackage;
    this.offline = offline;
  }

  public int getLeft() {
    return left;
  }

  public boolean hasPackage() {
    return hasPackage;
  }

  public boolean isOffline() {
    return offline;
  }
}
