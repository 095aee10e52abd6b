// Stand-in for RongCloud IMKit's ClearEvent: the parameter type of MessageEventListener.onClearMessages.
// The stand-in has no message clearing, so it never makes one.
package io.rong.imkit.event.actionevent;

public class ClearEvent {
  private ClearEvent() {}
}
