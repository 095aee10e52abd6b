// Stand-in for XPopup's XPopupCallback (com.github.li-xiaojun:XPopup, not served): a popup's life events.
package com.lxj.xpopup.interfaces;

import com.lxj.xpopup.core.BasePopupView;

public interface XPopupCallback {
  /** Once, after the popup's views are built and its onCreate ran. */
  void onCreated(BasePopupView popupView);

  /** Each time the popup is about to be shown. */
  void beforeShow(BasePopupView popupView);

  /** Each time the popup is shown. */
  void onShow(BasePopupView popupView);

  /** Each time the popup has been dismissed. */
  void onDismiss(BasePopupView popupView);

  /** Each time the popup is about to be dismissed. */
  void beforeDismiss(BasePopupView popupView);

  /** Back pressed while the popup dismisses on back; true keeps the popup showing. */
  boolean onBackPressed(BasePopupView popupView);

  /** The soft keyboard's height changed while the popup shows; 0 when it closed. */
  void onKeyBoardStateChanged(BasePopupView popupView, int height);

  /** A bottom popup is dragged down by value pixels, percent of its height. */
  void onDrag(BasePopupView popupView, int value, float percent, boolean upOrLeft);
}
