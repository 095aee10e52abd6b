// Stand-in for the Shanyan one-key login SDK's login listener.
package com.chuanglan.shanyan_sdk.listener;

/**
 * The login on the auth page: code 1000 with the JSON {"token": ...} the backend exchanges, or
 * 1011 when the user left the page.
 */
public interface OneKeyLoginListener {
  void getOneKeyLoginStatus(int code, String result);
}
