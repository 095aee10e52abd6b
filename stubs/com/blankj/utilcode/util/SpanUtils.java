// Stand-in for blankj utilcode (com.blankj.utilcode.util.SpanUtils): styled text for a TextView.
package com.blankj.utilcode.util;

import android.graphics.Color;
import android.graphics.Typeface;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.TextView;

/**
 * Each style call applies to the text appended last; create() sets the result on the TextView.
 */
public final class SpanUtils {
  private final TextView view;
  private final SpannableStringBuilder builder = new SpannableStringBuilder();
  private boolean hasClick;

  // The pending segment and its styles.
  private CharSequence text;
  private int fontSize = -1;
  private boolean fontSizeIsDp;
  private Integer foregroundColor;
  private boolean bold;
  private int clickColor;
  private boolean clickUnderline;
  private View.OnClickListener clickListener;

  private SpanUtils(TextView view) {
    this.view = view;
  }

  public static SpanUtils with(TextView view) {
    return new SpanUtils(view);
  }

  public SpanUtils append(CharSequence text) {
    flush();
    this.text = text;
    return this;
  }

  /** The size of the last text, in dp when isDp is true, else in pixels. */
  public SpanUtils setFontSize(int size, boolean isDp) {
    fontSize = size;
    fontSizeIsDp = isDp;
    return this;
  }

  public SpanUtils setForegroundColor(int color) {
    foregroundColor = color;
    return this;
  }

  public SpanUtils setBold() {
    bold = true;
    return this;
  }

  /** Makes the last text a link drawn in color, calling listener when tapped. */
  public SpanUtils setClickSpan(int color, boolean underline, View.OnClickListener listener) {
    clickColor = color;
    clickUnderline = underline;
    clickListener = listener;
    return this;
  }

  /** Builds the text and sets it on the TextView. */
  public SpannableStringBuilder create() {
    flush();
    if (view != null) {
      if (hasClick) {
        view.setMovementMethod(LinkMovementMethod.getInstance());
        view.setHighlightColor(Color.TRANSPARENT);
      }
      view.setText(builder);
    }
    return builder;
  }

  private void flush() {
    if (text != null) {
      int start = builder.length();
      builder.append(text);
      int end = builder.length();
      int flag = Spanned.SPAN_EXCLUSIVE_EXCLUSIVE;
      if (fontSize != -1) {
        builder.setSpan(new AbsoluteSizeSpan(fontSize, fontSizeIsDp), start, end, flag);
      }
      if (foregroundColor != null) {
        builder.setSpan(new ForegroundColorSpan(foregroundColor), start, end, flag);
      }
      if (bold) {
        builder.setSpan(new StyleSpan(Typeface.BOLD), start, end, flag);
      }
      if (clickListener != null) {
        builder.setSpan(new LinkSpan(clickColor, clickUnderline, clickListener), start, end, flag);
        hasClick = true;
      }
    }
    text = null;
    fontSize = -1;
    foregroundColor = null;
    bold = false;
    clickListener = null;
  }

  private static final class LinkSpan extends ClickableSpan {
    private final int color;
    private final boolean underline;
    private final View.OnClickListener listener;

    LinkSpan(int color, boolean underline, View.OnClickListener listener) {
      this.color = color;
      this.underline = underline;
      this.listener = listener;
    }

    @Override
    public void updateDrawState(TextPaint paint) {
      paint.setColor(color);
      paint.setUnderlineText(underline);
    }

    @Override
    public void onClick(View widget) {
      listener.onClick(widget);
    }
  }
}
