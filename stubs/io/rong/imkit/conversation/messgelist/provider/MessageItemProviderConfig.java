// Stand-in for RongCloud IMKit's MessageItemProviderConfig: how the frame around a provider's message content is
// drawn.
package io.rong.imkit.conversation.messgelist.provider;

public class MessageItemProviderConfig {
  /** The sender's portrait beside the content. */
  public boolean showPortrait = true;
  /** Content centered with no portrait (notices). */
  public boolean centerInHorizontal = false;
  /** "已读"/"未读" beside a sent message. */
  public boolean showReadState = false;
  /** A bubble behind the content. */
  public boolean showContentBubble = true;
  /** A spinner while the message is being sent. */
  public boolean showProgress = true;
  /** The conversation list's summary starts with the sender's name (the stand-in knows no names). */
  public boolean showSummaryWithName = true;
}
