// Stand-in for RongCloud IMKit's RefreshState: how a refresh of the conversation list ended.
package io.rong.imkit.widget.refresh.constant;

public enum RefreshState {
  RefreshFinish,
  LoadFinish
}
