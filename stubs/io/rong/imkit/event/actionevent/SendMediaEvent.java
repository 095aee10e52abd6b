// Stand-in for RongCloud IMKit's SendMediaEvent: a stage of sending a media (image) message.
package io.rong.imkit.event.actionevent;

import io.rong.imlib.model.Message;

public class SendMediaEvent {
  public static final int ATTACH = 0;
  public static final int SUCCESS = 1;
  public static final int ERROR = 2;
  public static final int PROGRESS = 3;

  private final int event;
  private final Message message;
  private final int progress;

  public SendMediaEvent(int event, Message message, int progress) {
    this.event = event;
    this.message = message;
    this.progress = progress;
  }

  /** ATTACH, SUCCESS, ERROR or PROGRESS. */
  public int getEvent() {
    return event;
  }

  public Message getMessage() {
    return message;
  }

  /** Percent uploaded. */
  public int getProgress() {
    return progress;
  }
}
