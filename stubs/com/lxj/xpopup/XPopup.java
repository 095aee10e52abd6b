// Stand-in for XPopup's XPopup.Builder (com.github.li-xiaojun:XPopup, not served): sets a popup's options and builds the built-in popups.
package com.lxj.xpopup;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.core.ImageViewerPopupView;
import com.lxj.xpopup.core.PopupInfo;
import com.lxj.xpopup.impl.AttachListPopupView;
import com.lxj.xpopup.impl.CenterListPopupView;
import com.lxj.xpopup.impl.ConfirmPopupView;
import com.lxj.xpopup.impl.LoadingPopupView;
import com.lxj.xpopup.interfaces.OnCancelListener;
import com.lxj.xpopup.interfaces.OnConfirmListener;
import com.lxj.xpopup.interfaces.OnSelectListener;
import com.lxj.xpopup.interfaces.XPopupCallback;
import com.lxj.xpopup.interfaces.XPopupImageLoader;

public class XPopup {
  private XPopup() {}

  /** Each as... method hands the options set so far to the popup it returns; show() on it shows it. */
  public static class Builder {
    private final PopupInfo popupInfo = new PopupInfo();
    private final Context context;

    public Builder(Context context) {
      this.context = context;
    }

    public Builder dismissOnBackPressed(boolean enable) {
      popupInfo.isDismissOnBackPressed = enable;
      return this;
    }

    public Builder dismissOnTouchOutside(boolean enable) {
      popupInfo.isDismissOnTouchOutside = enable;
      return this;
    }

    public Builder autoDismiss(boolean enable) {
      popupInfo.autoDismiss = enable;
      return this;
    }

    public Builder hasShadowBg(boolean enable) {
      popupInfo.hasShadowBg = enable;
      return this;
    }

    public Builder hasStatusBar(boolean enable) {
      popupInfo.hasStatusBar = enable;
      return this;
    }

    public Builder popupWidth(int width) {
      popupInfo.popupWidth = width;
      return this;
    }

    public Builder isDarkTheme(boolean enable) {
      popupInfo.isDarkTheme = enable;
      return this;
    }

    public Builder atView(View view) {
      popupInfo.atView = view;
      return this;
    }

    public Builder autoOpenSoftInput(boolean enable) {
      popupInfo.autoOpenSoftInput = enable;
      return this;
    }

    public Builder moveUpToKeyboard(boolean enable) {
      popupInfo.isMoveUpToKeyboard = enable;
      return this;
    }

    public Builder enableDrag(boolean enable) {
      popupInfo.enableDrag = enable;
      return this;
    }

    public Builder setPopupCallback(XPopupCallback callback) {
      popupInfo.xPopupCallback = callback;
      return this;
    }

    public BasePopupView asCustom(BasePopupView popupView) {
      popupView.popupInfo = popupInfo;
      return popupView;
    }

    /** Null or empty button texts show 取消 / 确定. */
    public ConfirmPopupView asConfirm(CharSequence title, CharSequence content, CharSequence cancelBtnText,
        CharSequence confirmBtnText, OnConfirmListener confirmListener, OnCancelListener cancelListener,
        boolean isHideCancel) {
      ConfirmPopupView popupView = new ConfirmPopupView(context)
          .setTitleContent(title, content)
          .setCancelText(cancelBtnText)
          .setConfirmText(confirmBtnText)
          .setListener(confirmListener, cancelListener);
      popupView.isHideCancel = isHideCancel;
      asCustom(popupView);
      return popupView;
    }

    public CenterListPopupView asCenterList(CharSequence title, String[] data, OnSelectListener selectListener) {
      CenterListPopupView popupView = new CenterListPopupView(context)
          .setStringData(title, data, null)
          .setOnSelectListener(selectListener);
      asCustom(popupView);
      return popupView;
    }

    /** The list shows next to atView. Only the built-in layouts exist here, so both layout ids must be 0. */
    public AttachListPopupView asAttachList(String[] data, int[] iconIds, OnSelectListener selectListener,
        int bindLayoutId, int bindItemLayoutId) {
      // XPopup itself inflates a nonzero bindLayoutId and bindItemLayoutId as the layouts of the
      // list and of its items; this stub throws for them instead.
      if (bindLayoutId != 0 || bindItemLayoutId != 0) {
        throw new UnsupportedOperationException("custom list layouts are not supported by this stand-in");
      }
      AttachListPopupView popupView = new AttachListPopupView(context)
          .setStringData(data, iconIds)
          .setOnSelectListener(selectListener);
      asCustom(popupView);
      return popupView;
    }

    public LoadingPopupView asLoading(CharSequence title) {
      LoadingPopupView popupView = new LoadingPopupView(context).setTitle(title);
      asCustom(popupView);
      return popupView;
    }

    public ImageViewerPopupView asImageViewer(ImageView srcView, Object url, XPopupImageLoader imageLoader) {
      ImageViewerPopupView popupView = new ImageViewerPopupView(context)
          .setSingleSrcView(srcView, url)
          .setXPopupImageLoader(imageLoader);
      asCustom(popupView);
      return popupView;
    }
  }
}
