// Stand-in for the Shanyan one-key login SDK's auth-page action listener.
package com.chuanglan.shanyan_sdk.listener;

/** A tap on the auth page: type 3 is the login button, code 1 when the agreement box was ticked, else 0. */
public interface ActionListener {
  void onAction(int type, int code, String message);
}
