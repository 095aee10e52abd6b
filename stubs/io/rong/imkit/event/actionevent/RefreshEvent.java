// Stand-in for RongCloud IMKit's RefreshEvent: the parameter type of MessageEventListener.onRefreshEvent.
// The stand-in has no list refresh events, so it never makes one.
package io.rong.imkit.event.actionevent;

public class RefreshEvent {
  private RefreshEvent() {}
}
