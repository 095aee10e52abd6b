// Stand-in for RongCloud IMKit's Event: the conversation list's events.
package io.rong.imkit.event;

import io.rong.imkit.widget.refresh.constant.RefreshState;

public class Event {
  private Event() {}

  /** A refresh or load-more of the conversation list has finished. */
  public static class RefreshEvent {
    public RefreshState state;

    public RefreshEvent(RefreshState state) {
      this.state = state;
    }
  }
}
