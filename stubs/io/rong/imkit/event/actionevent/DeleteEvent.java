// Stand-in for RongCloud IMKit's DeleteEvent: the parameter type of MessageEventListener.onDeleteMessage.
// The stand-in has no message deleting, so it never makes one.
package io.rong.imkit.event.actionevent;

public class DeleteEvent {
  private DeleteEvent() {}
}
