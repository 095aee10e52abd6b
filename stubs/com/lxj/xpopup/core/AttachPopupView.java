// Stand-in for XPopup's AttachPopupView (com.github.li-xiaojun:XPopup, not served): the popup's views next to popupInfo.atView.
package com.lxj.xpopup.core;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import com.lxj.xpopup.util.XPopupUtils;

/**
 * The content sits below atView (above it when there is no room below), its right edge on atView's right edge when
 * atView is in the right half of the screen and its left edge on atView's left edge otherwise; without atView it is
 * centered.
 */
public abstract class AttachPopupView extends BasePopupView {
  protected FrameLayout attachPopupContainer;

  public AttachPopupView(@NonNull Context context) {
    super(context);
  }

  @Override
  protected void initPopupContent() {
    attachPopupContainer = new PopupContainer(this);
    addView(attachPopupContainer, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    addInnerContent(attachPopupContainer);
  }

  @Override
  protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
    super.onLayout(changed, left, top, right, bottom);
    int width = attachPopupContainer.getMeasuredWidth();
    int height = attachPopupContainer.getMeasuredHeight();
    int x = (getWidth() - width) / 2;
    int y = (getHeight() - height) / 2;
    View atView = popupInfo.atView;
    if (atView != null && atView.isAttachedToWindow()) {
      int[] at = new int[2];
      int[] self = new int[2];
      atView.getLocationInWindow(at);
      getLocationInWindow(self);
      int atLeft = at[0] - self[0];
      int atTop = at[1] - self[1];
      boolean rightHalf = atLeft + atView.getWidth() / 2 > getWidth() / 2;
      x = rightHalf ? atLeft + atView.getWidth() - width : atLeft;
      y = atTop + atView.getHeight();
      if (y + height > getHeight() && atTop - height >= 0) {
        y = atTop - height;
      }
    }
    x = Math.max(0, Math.min(x, getWidth() - width));
    y = Math.max(0, Math.min(y, getHeight() - height));
    attachPopupContainer.layout(x, y, x + width, y + height);
  }

  @Override
  protected void applyDarkTheme() {
    super.applyDarkTheme();
    attachPopupContainer.setBackground(XPopupUtils.createDrawable(0xFF333333, XPopupUtils.dp2px(getContext(), 8)));
  }

  @Override
  protected void applyLightTheme() {
    super.applyLightTheme();
    attachPopupContainer.setBackground(XPopupUtils.createDrawable(Color.WHITE, XPopupUtils.dp2px(getContext(), 8)));
  }
}
