// Stand-in for the Shanyan one-key login SDK's custom-view click listener.
package com.chuanglan.shanyan_sdk.listener;

import android.content.Context;
import android.view.View;

/** A tap on a view the app added to the auth page; context is the auth page. */
public interface ShanYanCustomInterface {
  void onClick(Context context, View view);
}
