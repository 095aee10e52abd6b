// Stand-in for XPopup's PopupInfo (com.github.li-xiaojun:XPopup, not served): the options XPopup.Builder sets on a popup.
package com.lxj.xpopup.core;

import android.view.View;

import com.lxj.xpopup.interfaces.XPopupCallback;

public class PopupInfo {
  public boolean isDismissOnBackPressed = true;
  public boolean isDismissOnTouchOutside = true;
  /** Built-in list and confirm popups dismiss themselves after a choice. */
  public boolean autoDismiss = true;
  public boolean hasShadowBg = true;
  /** False hides the status bar while the popup shows. */
  public boolean hasStatusBar = true;
  /** Fixed content width in pixels; 0 lets the content size itself. */
  public int popupWidth;
  public boolean isDarkTheme;
  /** The view an attach popup shows next to. */
  public View atView;
  public boolean autoOpenSoftInput;
  /** Lifts the content above the soft keyboard. */
  public boolean isMoveUpToKeyboard = true;
  /** Bottom popups can be dragged down to dismiss. */
  public boolean enableDrag = true;
  public XPopupCallback xPopupCallback;
}
