// Stand-in for XPopup's BottomPopupView (com.github.li-xiaojun:XPopup, not served): the popup's layout as a sheet at the bottom of the screen.
package com.lxj.xpopup.core;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import com.lxj.xpopup.interfaces.XPopupCallback;
import com.lxj.xpopup.util.XPopupUtils;

/** With popupInfo.enableDrag, dragging the sheet down by more than a third of its height dismisses it. */
public class BottomPopupView extends BasePopupView {
  protected FrameLayout bottomPopupContainer;

  public BottomPopupView(@NonNull Context context) {
    super(context);
  }

  @Override
  protected void initPopupContent() {
    bottomPopupContainer = new DragContainer();
    addView(bottomPopupContainer,
        new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));
    addInnerContent(bottomPopupContainer);
  }

  /** The screen width. */
  @Override
  protected int getMaxWidth() {
    return XPopupUtils.getAppWidth(getContext());
  }

  @Override
  protected void applyDarkTheme() {
    super.applyDarkTheme();
    bottomPopupContainer.setBackground(topRounded(0xFF333333));
  }

  @Override
  protected void applyLightTheme() {
    super.applyLightTheme();
    bottomPopupContainer.setBackground(topRounded(Color.WHITE));
  }

  private Drawable topRounded(int color) {
    float radius = XPopupUtils.dp2px(getContext(), 15);
    return XPopupUtils.createDrawable(color, radius, radius, 0, 0);
  }

  private final class DragContainer extends PopupContainer {
    private final int touchSlop;
    private float downY;

    DragContainer() {
      super(BottomPopupView.this);
      touchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
      if (!popupInfo.enableDrag) {
        return false;
      }
      if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
        downY = event.getRawY();
      }
      return event.getActionMasked() == MotionEvent.ACTION_MOVE && event.getRawY() - downY > touchSlop;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
      if (!popupInfo.enableDrag) {
        return super.onTouchEvent(event);
      }
      switch (event.getActionMasked()) {
        case MotionEvent.ACTION_DOWN:
          downY = event.getRawY();
          break;
        case MotionEvent.ACTION_MOVE:
          setTranslationY(Math.max(0f, event.getRawY() - downY));
          reportDrag();
          break;
        case MotionEvent.ACTION_UP:
        case MotionEvent.ACTION_CANCEL:
          // On release this stub only checks the distance and jumps straight back or closes, with
          // no animation and no check of fling speed; XPopup's drag layout scrolls the sheet open
          // or shut with an animation and lets a fast fling decide.
          if (getTranslationY() > getHeight() / 3f) {
            dismiss();
          } else {
            setTranslationY(0f);
            reportDrag();
          }
          break;
        default:
          break;
      }
      return true;
    }

    private void reportDrag() {
      XPopupCallback callback = popupInfo.xPopupCallback;
      if (callback != null) {
        float value = getTranslationY();
        callback.onDrag(BottomPopupView.this, (int) value, getHeight() == 0 ? 0f : value / getHeight(), false);
      }
    }
  }
}
