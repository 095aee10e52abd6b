// Stand-in for RongCloud IMKit's DownloadEvent: the parameter type of MessageEventListener.onDownloadMessage.
// The stand-in has no media download, so it never makes one.
package io.rong.imkit.event.actionevent;

public class DownloadEvent {
  private DownloadEvent() {}
}
