// Stand-in for RongCloud IMLib's MessageContent: the body of a message. A subclass names its type with
// @MessageTag, encodes itself for the wire (encode) and is Parcelable.
package io.rong.imlib.model;

import android.os.Parcelable;

public abstract class MessageContent implements Parcelable {
  public abstract byte[] encode();

  /** Burn-after-reading messages are not rebuilt, so no content is one. */
  public boolean isDestruct() {
    return false;
  }
}
