// Stand-in for RongCloud IMKit's MessageEventListener: told of what happens to messages (IMCenter
// addMessageEventListener). The stand-in fires send, media send, insert and recall events; it has no delete,
// clear, refresh or download.
package io.rong.imkit.event.actionevent;

public interface MessageEventListener {
  void onSendMessage(SendEvent event);

  void onSendMediaMessage(SendMediaEvent event);

  void onDeleteMessage(DeleteEvent event);

  void onInsertMessage(InsertEvent event);

  void onClearMessages(ClearEvent event);

  void onRefreshEvent(RefreshEvent event);

  void onDownloadMessage(DownloadEvent event);

  void onRecallEvent(RecallEvent event);
}
