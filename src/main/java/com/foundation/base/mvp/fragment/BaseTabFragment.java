package com.foundation.base.mvp.fragment;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.foundation.base.mvp.ComponentUtils;
import com.foundation.base.mvp.LoadingDialog;
import com.pridedex.interfaces.entities.PortalMenuItem;

/**
 * The base of the app's tab pages. The @Inject fields are filled in onAttach, before onCreate and
 * onCreateView; onCreateView inflates {@link #getLayoutId()} and hands the root to
 * {@link #initView(View)}. The page tells its subclass when it becomes visible the first time and
 * each time it is shown or left: it counts as shown while resumed, not hidden and (in an old-style
 * pager) its user-visible hint is on.
 */
public abstract class BaseTabFragment extends Fragment {
  protected Handler mHandler = new Handler(Looper.getMainLooper());

  private LoadingDialog loadingDialog;
  private boolean firstVisibleDone;
  private boolean shown;

  public abstract String getLogTag();

  public abstract int getLayoutId();

  /** Called from onCreateView with the inflated root. */
  protected abstract void initView(View root);

  public abstract void onPortletMenuItemClick(MenuItem menuItem, PortalMenuItem portletItem);

  /** Called from onCreate; a page that has menu entries registers them here. */
  public void registerPortalMenu() {
  }

  @Override
  public void onAttach(@NonNull Context context) {
    ComponentUtils.inject(this, context);
    super.onAttach(context);
  }

  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    registerPortalMenu();
  }

  @Nullable
  @Override
  public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
      @Nullable Bundle savedInstanceState) {
    View root = inflater.inflate(getLayoutId(), container, false);
    initView(root);
    return root;
  }

  @Override
  public void onResume() {
    super.onResume();
    if (isShowable()) {
      dispatchShown();
    }
  }

  @Override
  public void onPause() {
    super.onPause();
    dispatchLeft();
  }

  @Override
  public void onHiddenChanged(boolean hidden) {
    super.onHiddenChanged(hidden);
    if (hidden) {
      dispatchLeft();
    } else if (isShowable()) {
      dispatchShown();
    }
  }

  @SuppressWarnings("deprecation")
  @Override
  public void setUserVisibleHint(boolean isVisibleToUser) {
    super.setUserVisibleHint(isVisibleToUser);
    if (!isVisibleToUser) {
      dispatchLeft();
    } else if (isShowable()) {
      dispatchShown();
    }
  }

  @SuppressWarnings("deprecation")
  private boolean isShowable() {
    return isResumed() && !isHidden() && getUserVisibleHint();
  }

  private void dispatchShown() {
    if (shown) {
      return;
    }
    shown = true;
    if (!firstVisibleDone) {
      firstVisibleDone = true;
      onFragmentFirstVisible();
    }
    onFragmentResume();
  }

  private void dispatchLeft() {
    if (!shown) {
      return;
    }
    shown = false;
    onFragmentPause();
  }

  /** The first time the page is shown. Followed by {@link #onFragmentResume()}. */
  protected void onFragmentFirstVisible() {
    Log.d(getLogTag(), "onFragmentFirstVisible");
  }

  /** Each time the page is shown. */
  protected void onFragmentResume() {
  }

  /** Each time the page stops being shown. */
  protected void onFragmentPause() {
  }

  /** The host switched to this page's tab. */
  public void onSwitchTab() {
  }

  public void showToast(String message) {
    Context context = getContext();
    if (context == null || TextUtils.isEmpty(message)) {
      return;
    }
    Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
  }

  public void showToastLong(String message) {
    Context context = getContext();
    if (context == null || TextUtils.isEmpty(message)) {
      return;
    }
    Toast.makeText(context, message, Toast.LENGTH_LONG).show();
  }

  public void startLoading() {
    startLoading(null);
  }

  public void startLoading(String message) {
    Context context = getActivity();
    if (context == null) {
      return;
    }
    if (loadingDialog == null) {
      loadingDialog = new LoadingDialog(context);
    }
    loadingDialog.show(message);
  }

  public void stopLoading() {
    if (loadingDialog != null) {
      loadingDialog.dismiss();
    }
  }

  @Override
  public void onDestroyView() {
    stopLoading();
    super.onDestroyView();
  }

  @Override
  public void onDestroy() {
    mHandler.removeCallbacksAndMessages(null);
    super.onDestroy();
  }
}
