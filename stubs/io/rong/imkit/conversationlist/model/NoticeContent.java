// Stand-in for RongCloud IMKit's NoticeContent: the notice above the conversation list (the connection state).
package io.rong.imkit.conversationlist.model;

public class NoticeContent {
  private final String content;
  private final boolean showNotice;

  public NoticeContent(String content, boolean showNotice) {
    this.content = content;
    this.showNotice = showNotice;
  }

  public String getContent() {
    return content;
  }

  public boolean isShowNotice() {
    return showNotice;
  }
}
