// Stand-in for RongCloud IMKit's TextViewUtils: a message text as a spannable with its web links and e-mail
// addresses made clickable.
package io.rong.imkit.utils;

import android.text.SpannableStringBuilder;
import android.text.util.Linkify;

public final class TextViewUtils {
  private TextViewUtils() {}

  /** The kit finishes links later and calls back; here they are found at once, so callBack is not called. */
  public static SpannableStringBuilder getSpannable(String content, RegularCallBack callBack) {
    SpannableStringBuilder spannable = new SpannableStringBuilder(content == null ? "" : content);
    Linkify.addLinks(spannable, Linkify.WEB_URLS | Linkify.EMAIL_ADDRESSES);
    return spannable;
  }

  public interface RegularCallBack {
    void finish(SpannableStringBuilder spannable);
  }
}
