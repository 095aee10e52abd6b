// Stand-in for the Shanyan one-key login SDK's auth-page configuration.
package com.chuanglan.shanyan_sdk.tool;

import android.view.View;
import com.chuanglan.shanyan_sdk.listener.ShanYanCustomInterface;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * How the auth page looks: the agreement text beside its check box, whether the box starts
 * ticked, and the app's own views shown under the login button.
 */
public final class ShanYanUIConfig {
  private final CharSequence privacyText;
  private final boolean privacyState;
  private final List<CustomView> customViews;

  private ShanYanUIConfig(Builder builder) {
    privacyText = builder.privacyText;
    privacyState = builder.privacyState;
    customViews = Collections.unmodifiableList(new ArrayList<>(builder.customViews));
  }

  public CharSequence getPrivacyText() {
    return privacyText;
  }

  public boolean getPrivacyState() {
    return privacyState;
  }

  public List<CustomView> getCustomViews() {
    return customViews;
  }

  /** A view of the app's; a tap calls listener, then closes the page when finish is set. */
  public static final class CustomView {
    public final View view;
    public final boolean finish;
    public final ShanYanCustomInterface listener;

    CustomView(View view, boolean finish, ShanYanCustomInterface listener) {
      this.view = view;
      this.finish = finish;
      this.listener = listener;
    }
  }

  public static final class Builder {
    private CharSequence privacyText = "";
    private boolean privacyState;
    private final List<CustomView> customViews = new ArrayList<>();

    public Builder setPrivacyText(CharSequence text) {
      privacyText = text;
      return this;
    }

    public Builder setPrivacyState(boolean checked) {
      privacyState = checked;
      return this;
    }

    /** listener may be null for a view that only shows something. */
    public Builder addCustomView(View view, boolean finish, ShanYanCustomInterface listener) {
      customViews.add(new CustomView(view, finish, listener));
      return this;
    }

    public ShanYanUIConfig build() {
      return new ShanYanUIConfig(this);
    }
  }
}
