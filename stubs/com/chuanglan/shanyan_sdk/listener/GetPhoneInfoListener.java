// Stand-in for the Shanyan one-key login SDK's number-fetch listener.
package com.chuanglan.shanyan_sdk.listener;

/** The result of OneKeyLoginManager.getPhoneInfo: code 1022 when the device's number is known. */
public interface GetPhoneInfoListener {
  void getPhoneInfoStatus(int code, String result);
}
