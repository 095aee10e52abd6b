// Stand-in for XPopup's CenterPopupView (com.github.li-xiaojun:XPopup, not served): the popup's layout in a rounded frame at the middle of the screen.
package com.lxj.xpopup.core;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import com.lxj.xpopup.animator.PopupAnimator;
import com.lxj.xpopup.animator.ScaleAlphaAnimator;
import com.lxj.xpopup.util.XPopupUtils;

public class CenterPopupView extends BasePopupView {
  protected FrameLayout centerPopupContainer;

  public CenterPopupView(@NonNull Context context) {
    super(context);
  }

  @Override
  protected void initPopupContent() {
    centerPopupContainer = new PopupContainer(this);
    addView(centerPopupContainer, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    addInnerContent(centerPopupContainer);
  }

  /** 72% of the screen width. */
  @Override
  protected int getMaxWidth() {
    // Always 72% of the screen width in this stub; XPopup uses the popup's own maximum-width
    // option here when it is not 0.
    return (int) (XPopupUtils.getAppWidth(getContext()) * 0.72f);
  }

  @Override
  protected PopupAnimator getPopupAnimator() {
    return new ScaleAlphaAnimator(getPopupContentView(), ANIMATION_DURATION, 0.85f);
  }

  @Override
  protected void applyDarkTheme() {
    super.applyDarkTheme();
    centerPopupContainer.setBackground(XPopupUtils.createDrawable(0xFF333333, XPopupUtils.dp2px(getContext(), 15)));
  }

  @Override
  protected void applyLightTheme() {
    super.applyLightTheme();
    centerPopupContainer.setBackground(XPopupUtils.createDrawable(Color.WHITE, XPopupUtils.dp2px(getContext(), 15)));
  }
}
