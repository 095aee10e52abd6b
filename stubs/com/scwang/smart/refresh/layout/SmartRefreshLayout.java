// Stand-in for com.scwang.smart.refresh.layout.SmartRefreshLayout (refresh-layout-kernel 2.x). A
// FrameLayout around its content child, without header or footer views: a pull down at the top of
// the content refreshes, a pull up at its end loads more.
package com.scwang.smart.refresh.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

public class SmartRefreshLayout extends FrameLayout implements RefreshLayout {
  private static final float PULL_DISTANCE_DP = 60f;

  private final int touchSlop;
  private final float pullDistance;
  private OnRefreshListener refreshListener;
  private OnLoadMoreListener loadMoreListener;
  private boolean enableLoadMore = true;
  private boolean noMoreData;
  private boolean refreshing;
  private boolean loading;
  private float downY;

  public SmartRefreshLayout(Context context, AttributeSet attrs) {
    super(context, attrs);
    touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    pullDistance = PULL_DISTANCE_DP * context.getResources().getDisplayMetrics().density;
  }

  @Override
  public RefreshLayout setEnableLoadMore(boolean enabled) {
    enableLoadMore = enabled;
    return this;
  }

  /** Not in the library; the app calls it as setEnableLoadMore. */
  public RefreshLayout setLoadMoreEnabled(boolean enabled) {
    return setEnableLoadMore(enabled);
  }

  /** While set, load-more does not start. */
  @Override
  public RefreshLayout setNoMoreData(boolean noMoreData) {
    this.noMoreData = noMoreData;
    return this;
  }

  @Override
  public RefreshLayout setOnRefreshListener(OnRefreshListener listener) {
    refreshListener = listener;
    return this;
  }

  @Override
  public RefreshLayout setOnLoadMoreListener(OnLoadMoreListener listener) {
    loadMoreListener = listener;
    return this;
  }

  @Override
  public RefreshLayout finishRefresh() {
    return finishRefresh(true);
  }

  /** Ends the refresh; there is no header to show the success or failure in. */
  @Override
  public RefreshLayout finishRefresh(boolean success) {
    refreshing = false;
    return this;
  }

  @Override
  public RefreshLayout finishLoadMore() {
    return finishLoadMore(true);
  }

  /** Ends the load-more; there is no footer to show the success or failure in. */
  @Override
  public RefreshLayout finishLoadMore(boolean success) {
    loading = false;
    return this;
  }

  /**
   * Starts a refresh unless one or a load-more is running. As in the library, the listener is called
   * later (here from the view's message queue), so a listener set right after this call still gets it.
   */
  @Override
  public boolean autoRefresh() {
    if (refreshing || loading) {
      return false;
    }
    refreshing = true;
    post(() -> {
      if (!refreshing) {
        return;
      }
      if (refreshListener == null) {
        refreshing = false;
      } else {
        refreshListener.onRefresh(this);
      }
    });
    return true;
  }

  /** Starts a load-more, like a pull up at the end of the content, when load-more is enabled and has more data. */
  @Override
  public boolean autoLoadMore() {
    if (refreshing || loading || !enableLoadMore || noMoreData) {
      return false;
    }
    loading = true;
    post(() -> {
      if (!loading) {
        return;
      }
      if (loadMoreListener == null) {
        loading = false;
      } else {
        loadMoreListener.onLoadMore(this);
      }
    });
    return true;
  }

  @Override
  public boolean isRefreshing() {
    return refreshing;
  }

  @Override
  public boolean isLoading() {
    return loading;
  }

  // Pull gestures.

  @Override
  public boolean onInterceptTouchEvent(MotionEvent ev) {
    if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
      downY = ev.getY();
      return false;
    }
    return ev.getActionMasked() == MotionEvent.ACTION_MOVE && pullDirection(ev.getY() - downY) != 0;
  }

  @Override
  public boolean onTouchEvent(MotionEvent ev) {
    switch (ev.getActionMasked()) {
      case MotionEvent.ACTION_DOWN:
        downY = ev.getY();
        return true;
      case MotionEvent.ACTION_UP:
        float dy = ev.getY() - downY;
        if (Math.abs(dy) >= pullDistance) {
          int direction = pullDirection(dy);
          if (direction > 0) {
            autoRefresh();
          } else if (direction < 0) {
            autoLoadMore();
          }
        }
        return true;
      default:
        return true;
    }
  }

  /** 1 for a pull down with the content at its top, -1 for a pull up with it at its end, else 0. */
  private int pullDirection(float dy) {
    View content = getChildCount() > 0 ? getChildAt(0) : null;
    if (dy > touchSlop && (content == null || !content.canScrollVertically(-1))) {
      return 1;
    }
    if (dy < -touchSlop && (content == null || !content.canScrollVertically(1))) {
      return -1;
    }
    return 0;
  }
}
