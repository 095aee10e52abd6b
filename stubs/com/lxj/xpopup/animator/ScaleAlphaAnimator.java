// Stand-in for XPopup's ScaleAlphaAnimator (com.github.li-xiaojun:XPopup, not served): fades (and scales) the content in.
package com.lxj.xpopup.animator;

import android.view.View;

public class ScaleAlphaAnimator extends PopupAnimator {
  private final float startScale;

  /** startScale 1 only fades. */
  public ScaleAlphaAnimator(View targetView, int animationDuration, float startScale) {
    super(targetView, animationDuration);
    this.startScale = startScale;
  }

  @Override
  public void initAnimator() {
    targetView.animate().cancel();
    targetView.setAlpha(0f);
    targetView.setScaleX(startScale);
    targetView.setScaleY(startScale);
  }

  @Override
  public void animateShow() {
    targetView.animate().alpha(1f).scaleX(1f).scaleY(1f).setDuration(animationDuration).start();
  }
}
