// Stand-in for SmartRefreshLayout's RefreshLayout interface (refresh-layout-kernel 2.x): the calls the app makes.
package com.scwang.smart.refresh.layout.api;

import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

/**
 * The library's RefreshLayout declares many more methods; this stub keeps these twelve.
 */
public interface RefreshLayout {
  RefreshLayout setEnableLoadMore(boolean enabled);

  RefreshLayout setNoMoreData(boolean noMoreData);

  RefreshLayout setOnRefreshListener(OnRefreshListener listener);

  RefreshLayout setOnLoadMoreListener(OnLoadMoreListener listener);

  RefreshLayout finishRefresh();

  RefreshLayout finishRefresh(boolean success);

  RefreshLayout finishLoadMore();

  RefreshLayout finishLoadMore(boolean success);

  boolean autoRefresh();

  boolean autoLoadMore();

  boolean isRefreshing();

  boolean isLoading();
}
