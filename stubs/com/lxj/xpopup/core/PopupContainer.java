// Part of the XPopup stand-in: the frame that holds a popup's own views, sized by the popup's getPopupWidth/getMaxWidth.
package com.lxj.xpopup.core;

import android.widget.FrameLayout;

class PopupContainer extends FrameLayout {
  private final BasePopupView owner;

  PopupContainer(BasePopupView owner) {
    super(owner.getContext());
    this.owner = owner;
  }

  @Override
  protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    int size = MeasureSpec.getSize(widthMeasureSpec);
    int mode = MeasureSpec.getMode(widthMeasureSpec);
    int fixed = owner.getPopupWidth();
    int max = owner.getMaxWidth();
    if (fixed > 0) {
      widthMeasureSpec = MeasureSpec.makeMeasureSpec(mode == MeasureSpec.UNSPECIFIED ? fixed : Math.min(fixed, size), MeasureSpec.EXACTLY);
    } else if (max > 0 && (mode == MeasureSpec.UNSPECIFIED || size > max)) {
      // A layout that fills its width is drawn at the popup's width.
      boolean fills = getChildCount() > 0 && getChildAt(0).getLayoutParams().width == LayoutParams.MATCH_PARENT;
      widthMeasureSpec = MeasureSpec.makeMeasureSpec(max, mode == MeasureSpec.EXACTLY || fills ? MeasureSpec.EXACTLY : MeasureSpec.AT_MOST);
    }
    super.onMeasure(widthMeasureSpec, heightMeasureSpec);
  }
}
