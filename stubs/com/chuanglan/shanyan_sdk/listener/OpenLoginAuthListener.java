// Stand-in for the Shanyan one-key login SDK's auth-page listener.
package com.chuanglan.shanyan_sdk.listener;

/** Whether the auth page opened: code 1000 when it is shown. */
public interface OpenLoginAuthListener {
  void getOpenLoginAuthStatus(int code, String result);
}
