// Stand-in for SmartRefreshLayout's OnRefreshListener (refresh-layout-kernel 2.x).
package com.scwang.smart.refresh.layout.listener;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

public interface OnRefreshListener {
  void onRefresh(RefreshLayout refreshLayout);
}
