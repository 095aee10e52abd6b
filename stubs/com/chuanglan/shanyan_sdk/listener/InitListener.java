// Stand-in for the Shanyan one-key login SDK's init listener.
package com.chuanglan.shanyan_sdk.listener;

/** The result of OneKeyLoginManager.init: code 1022 when the SDK is ready. */
public interface InitListener {
  void getInitStatus(int code, String result);
}
