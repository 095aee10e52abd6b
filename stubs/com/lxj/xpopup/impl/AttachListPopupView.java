// Stand-in for XPopup's AttachListPopupView (com.github.li-xiaojun:XPopup, not served): a menu of rows next to a view, built in code.
package com.lxj.xpopup.impl;

import android.content.Context;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import com.lxj.xpopup.core.AttachPopupView;
import com.lxj.xpopup.interfaces.OnSelectListener;

/** A tapped row goes to the listener, and the popup dismisses when autoDismiss. */
public class AttachListPopupView extends AttachPopupView {
  private String[] data;
  private int[] iconIds;
  private OnSelectListener selectListener;

  public AttachListPopupView(@NonNull Context context) {
    super(context);
  }

  public AttachListPopupView setStringData(String[] data, int[] iconIds) {
    this.data = data;
    this.iconIds = iconIds;
    return this;
  }

  public AttachListPopupView setOnSelectListener(OnSelectListener selectListener) {
    this.selectListener = selectListener;
    return this;
  }

  @Override
  protected void addInnerContent(FrameLayout container) {
    container.addView(CenterListPopupView.rows(this, data, iconIds, selectListener));
  }
}
