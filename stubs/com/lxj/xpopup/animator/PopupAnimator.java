// Stand-in for XPopup's PopupAnimator (com.github.li-xiaojun:XPopup, not served): plays a popup's content in.
package com.lxj.xpopup.animator;

import android.view.View;

public abstract class PopupAnimator {
  public View targetView;
  public int animationDuration;

  public PopupAnimator(View targetView, int animationDuration) {
    this.targetView = targetView;
    this.animationDuration = animationDuration;
  }

  /** Puts targetView in its starting state. */
  public abstract void initAnimator();

  /** Animates targetView from its starting state to its shown state. */
  public abstract void animateShow();
}
