// Stand-in for com.sunfusheng.marqueeview.MarqueeView: a ViewFlipper that shows one line of a list at a
// time, moving to the next every few seconds.
package com.sunfusheng.marqueeview;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;
import android.widget.ViewFlipper;

import java.util.List;

public class MarqueeView extends ViewFlipper {
  private static final int INTERVAL_MS = 3000;

  private OnItemClickListener onItemClickListener;

  public MarqueeView(Context context, AttributeSet attrs) {
    super(context, attrs);
    setFlipInterval(INTERVAL_MS);
  }

  /** Shows the messages one after another, from the first; a single message stays put. */
  public void startWithList(List<? extends CharSequence> messages) {
    stopFlipping();
    removeAllViews();
    for (int i = 0; i < messages.size(); i++) {
      final int position = i;
      final TextView textView = new TextView(getContext());
      textView.setText(messages.get(i));
      textView.setSingleLine(true);
      textView.setEllipsize(TextUtils.TruncateAt.END);
      textView.setGravity(Gravity.CENTER_VERTICAL);
      textView.setOnClickListener(v -> {
        if (onItemClickListener != null) {
          onItemClickListener.onItemClick(position, textView);
        }
      });
      addView(textView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }
    if (messages.size() > 1) {
      startFlipping();
    }
  }

  public void setOnItemClickListener(OnItemClickListener listener) {
    onItemClickListener = listener;
  }

  public interface OnItemClickListener {
    void onItemClick(int position, TextView textView);
  }
}
