// Stand-in for RongCloud CallKit's RongCallKit. Audio and video calls need a call server and a device's camera
// and microphone, which are not rebuilt: startSingleCall starts nothing and only logs the request.
package io.rong.callkit;

import android.content.Context;
import android.util.Log;

public class RongCallKit {
  private static final String TAG = "RongCallKit";

  private RongCallKit() {}

  public static void startSingleCall(Context context, String targetId, CallMediaType mediaType) {
    Log.i(TAG, "not started (no call service): " + mediaType + " call to " + targetId);
  }

  /** isFree: the call is free for the caller; second flag: as the app passes it (always false), meaning unknown. */
  public static void startSingleCall(Context context, String targetId, CallMediaType mediaType, boolean isFree,
      boolean flag) {
    Log.i(TAG, "not started (no call service): " + mediaType + " call to " + targetId + " free=" + isFree
        + " flag=" + flag);
  }

  public enum CallMediaType {
    CALL_MEDIA_TYPE_AUDIO,
    CALL_MEDIA_TYPE_VIDEO
  }
}
