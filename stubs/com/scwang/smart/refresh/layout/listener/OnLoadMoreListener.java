// Stand-in for SmartRefreshLayout's OnLoadMoreListener (refresh-layout-kernel 2.x).
package com.scwang.smart.refresh.layout.listener;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

public interface OnLoadMoreListener {
  void onLoadMore(RefreshLayout refreshLayout);
}
