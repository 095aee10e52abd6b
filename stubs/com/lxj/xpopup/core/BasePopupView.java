// Stand-in for XPopup's BasePopupView (com.github.li-xiaojun:XPopup, not served): a full-screen FrameLayout laid over the activity's content while shown.
package com.lxj.xpopup.core;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Color;
import android.graphics.Rect;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;

import androidx.activity.OnBackPressedCallback;
import androidx.activity.OnBackPressedDispatcherOwner;
import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import com.lxj.xpopup.animator.PopupAnimator;
import com.lxj.xpopup.animator.ScaleAlphaAnimator;
import com.lxj.xpopup.interfaces.XPopupCallback;

/**
 * show() adds the popup to the activity's android.R.id.content, builds its views and calls onCreate the first time,
 * and posts onShow. dismiss() removes it at once and calls onDismiss. onDestroy runs when the activity is destroyed;
 * a later show() then builds the popup anew. Back dismisses it when isDismissOnBackPressed (unless the callback's
 * onBackPressed returns true) and never reaches the activity while it shows; a tap outside the content dismisses it
 * when isDismissOnTouchOutside.
 */
public abstract class BasePopupView extends FrameLayout {
  private static final String TAG = "BasePopupView";
  static final int ANIMATION_DURATION = 300;
  private static final int SHADOW_COLOR = 0x7F000000;
  private static final int DISMISS = 0;
  private static final int SHOWING = 1;
  private static final int SHOW = 2;
  private static final int DISMISSING = 3;

  public PopupInfo popupInfo;
  private int status = DISMISS;
  private boolean hasCreated;
  private boolean destroyed;
  private Activity activity;
  private OnBackPressedCallback backCallback;
  private Lifecycle lifecycle;
  private final LifecycleEventObserver lifecycleObserver = (source, event) -> {
    if (event == Lifecycle.Event.ON_DESTROY) {
      destroy();
    }
  };
  private ViewTreeObserver.OnGlobalLayoutListener keyboardListener;
  private int keyboardHeight;
  private boolean addedFullscreen;

  public BasePopupView(@NonNull Context context) {
    super(context);
    setFocusable(true);
    setFocusableInTouchMode(true);
  }

  public BasePopupView show() {
    if (status != DISMISS) {
      return this;
    }
    Activity act = findActivity(getContext());
    if (act == null || act.isFinishing()) {
      Log.w(TAG, "not shown: the popup's context is not a live activity");
      return this;
    }
    if (popupInfo == null) {
      popupInfo = new PopupInfo();
    }
    if (destroyed) {
      removeAllViews();
      hasCreated = false;
      destroyed = false;
    }
    activity = act;
    ViewParent parent = getParent();
    if (parent instanceof ViewGroup) {
      ((ViewGroup) parent).removeView(this);
    }
    status = SHOWING;
    ViewGroup content = act.getWindow().getDecorView().findViewById(android.R.id.content);
    content.addView(this, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    XPopupCallback callback = popupInfo.xPopupCallback;
    if (!hasCreated) {
      initPopupContent();
      if (popupInfo.isDarkTheme) {
        applyDarkTheme();
      } else {
        applyLightTheme();
      }
      hasCreated = true;
      onCreate();
      if (callback != null) {
        callback.onCreated(this);
      }
    }
    if (callback != null) {
      callback.beforeShow(this);
    }
    beforeShow();
    setBackgroundColor(popupInfo.hasShadowBg ? SHADOW_COLOR : Color.TRANSPARENT);
    View contentView = getPopupContentView();
    if (contentView != null) {
      contentView.setTranslationY(0);
    }
    watchActivity();
    requestFocus();
    PopupAnimator animator = getPopupAnimator();
    if (animator != null && animator.targetView != null) {
      animator.initAnimator();
      animator.animateShow();
    }
    // XPopup runs onShow and the callback's onShow only after the show animation's duration has
    // passed; this stub posts them to the view's message queue, so they can fire while the 300 ms
    // fade is still running.
    post(this::doAfterShow);
    return this;
  }

  private void doAfterShow() {
    if (status != SHOWING) {
      return;
    }
    status = SHOW;
    onShow();
    if (popupInfo.xPopupCallback != null) {
      popupInfo.xPopupCallback.onShow(this);
    }
    if (popupInfo.autoOpenSoftInput) {
      EditText editText = findEditText(this);
      if (editText != null) {
        editText.requestFocus();
        inputMethodManager().showSoftInput(editText, 0);
      }
    }
  }

  public void dismiss() {
    if (status == DISMISS || status == DISMISSING) {
      return;
    }
    status = DISMISSING;
    XPopupCallback callback = popupInfo.xPopupCallback;
    if (callback != null) {
      callback.beforeDismiss(this);
    }
    beforeDismiss();
    inputMethodManager().hideSoftInputFromWindow(getWindowToken(), 0);
    unwatchActivity();
    View contentView = getPopupContentView();
    if (contentView != null) {
      contentView.animate().cancel();
    }
    // XPopup plays an exit animation and takes the popup off the screen only when it ends, and it
    // calls onDismiss at that point; this stub plays no exit animation, so the popup vanishes at
    // once and both onDismiss calls run before dismiss() returns.
    ViewParent parent = getParent();
    if (parent instanceof ViewGroup) {
      ((ViewGroup) parent).removeView(this);
    }
    status = DISMISS;
    onDismiss();
    if (callback != null) {
      callback.onDismiss(this);
    }
  }

  /** True from show() until dismiss(). */
  public boolean isShow() {
    return status != DISMISS;
  }

  /** The content frame (child 0), which holds the popup's own views. */
  public View getPopupContentView() {
    return getChildCount() > 0 ? getChildAt(0) : null;
  }

  /** The popup's own root view, inside the content frame. */
  public View getPopupImplView() {
    View content = getPopupContentView();
    if (content instanceof ViewGroup && ((ViewGroup) content).getChildCount() > 0) {
      return ((ViewGroup) content).getChildAt(0);
    }
    return null;
  }

  protected int getImplLayoutId() {
    return 0;
  }

  /** Upper bound for the content width in pixels; 0 for none. */
  protected int getMaxWidth() {
    return 0;
  }

  protected int getPopupWidth() {
    return popupInfo == null ? 0 : popupInfo.popupWidth;
  }

  protected PopupAnimator getPopupAnimator() {
    return new ScaleAlphaAnimator(getPopupContentView(), ANIMATION_DURATION, 1f);
  }

  /** Builds the content frame (child 0) and fills it through addInnerContent. */
  protected void initPopupContent() {
    FrameLayout container = new PopupContainer(this);
    addView(container, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    addInnerContent(container);
  }

  /** Puts the popup's own views into its content frame: by default the layout getImplLayoutId names. */
  protected void addInnerContent(FrameLayout container) {
    int layoutId = getImplLayoutId();
    if (layoutId > 0) {
      container.addView(LayoutInflater.from(getContext()).inflate(layoutId, container, false));
    }
  }

  protected void applyDarkTheme() {}

  protected void applyLightTheme() {}

  protected void onCreate() {}

  protected void beforeShow() {}

  protected void onShow() {}

  protected void beforeDismiss() {}

  protected void onDismiss() {}

  protected void onDestroy() {}

  @Override
  public boolean dispatchKeyEvent(KeyEvent event) {
    if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && isShow()) {
      if (event.getAction() == KeyEvent.ACTION_UP && !event.isCanceled()) {
        onBackKey();
      }
      return true;
    }
    return super.dispatchKeyEvent(event);
  }

  @Override
  public boolean onTouchEvent(MotionEvent event) {
    if (event.getAction() == MotionEvent.ACTION_UP && popupInfo != null && popupInfo.isDismissOnTouchOutside) {
      View content = getPopupContentView();
      Rect rect = new Rect();
      if (content != null) {
        content.getHitRect(rect);
      }
      if (!rect.contains((int) event.getX(), (int) event.getY())) {
        dismiss();
      }
    }
    // The popup takes every touch, so nothing under it reacts while it shows.
    return true;
  }

  private void onBackKey() {
    if (popupInfo.isDismissOnBackPressed
        && (popupInfo.xPopupCallback == null || !popupInfo.xPopupCallback.onBackPressed(this))) {
      dismiss();
    }
  }

  private void destroy() {
    if (destroyed) {
      return;
    }
    dismiss();
    destroyed = true;
    if (lifecycle != null) {
      lifecycle.removeObserver(lifecycleObserver);
      lifecycle = null;
    }
    onDestroy();
  }

  /** Back (through the activity's dispatcher too), the activity's end, the keyboard and the status bar. */
  private void watchActivity() {
    if (activity instanceof OnBackPressedDispatcherOwner) {
      backCallback = new OnBackPressedCallback(true) {
        @Override
        public void handleOnBackPressed() {
          onBackKey();
        }
      };
      ((OnBackPressedDispatcherOwner) activity).getOnBackPressedDispatcher().addCallback(backCallback);
    }
    if (lifecycle == null && activity instanceof LifecycleOwner) {
      lifecycle = ((LifecycleOwner) activity).getLifecycle();
      lifecycle.addObserver(lifecycleObserver);
    }
    final View decor = activity.getWindow().getDecorView();
    keyboardHeight = 0;
    keyboardListener = () -> {
      Rect visible = new Rect();
      decor.getWindowVisibleDisplayFrame(visible);
      int rootHeight = decor.getRootView().getHeight();
      int covered = rootHeight - visible.bottom;
      int height = covered > rootHeight / 5 ? covered : 0;
      if (height != keyboardHeight && isShow()) {
        keyboardHeight = height;
        if (popupInfo.isMoveUpToKeyboard) {
          moveUpToKeyboard(visible.bottom);
        }
        if (popupInfo.xPopupCallback != null) {
          popupInfo.xPopupCallback.onKeyBoardStateChanged(this, height);
        }
      }
    };
    decor.getViewTreeObserver().addOnGlobalLayoutListener(keyboardListener);
    Window window = activity.getWindow();
    if (!popupInfo.hasStatusBar && (window.getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) == 0) {
      window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
      addedFullscreen = true;
    }
  }

  private void unwatchActivity() {
    if (backCallback != null) {
      backCallback.remove();
      backCallback = null;
    }
    if (keyboardListener != null) {
      activity.getWindow().getDecorView().getViewTreeObserver().removeOnGlobalLayoutListener(keyboardListener);
      keyboardListener = null;
    }
    if (addedFullscreen) {
      activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
      addedFullscreen = false;
    }
  }

  /** Shifts the content up by the part of it the keyboard covers, or back down when the keyboard closed. */
  private void moveUpToKeyboard(int visibleBottom) {
    View content = getPopupContentView();
    if (content == null) {
      return;
    }
    if (keyboardHeight == 0) {
      content.setTranslationY(0);
      return;
    }
    int[] location = new int[2];
    content.getLocationInWindow(location);
    int bottom = location[1] - (int) content.getTranslationY() + content.getHeight();
    content.setTranslationY(Math.min(0, visibleBottom - bottom));
  }

  private InputMethodManager inputMethodManager() {
    return (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
  }

  private static EditText findEditText(View view) {
    if (view instanceof EditText) {
      return (EditText) view;
    }
    if (view instanceof ViewGroup) {
      ViewGroup group = (ViewGroup) view;
      for (int i = 0; i < group.getChildCount(); i++) {
        EditText found = findEditText(group.getChildAt(i));
        if (found != null) {
          return found;
        }
      }
    }
    return null;
  }

  private static Activity findActivity(Context context) {
    while (context instanceof ContextWrapper) {
      if (context instanceof Activity) {
        return (Activity) context;
      }
      context = ((ContextWrapper) context).getBaseContext();
    }
    return null;
  }
}
