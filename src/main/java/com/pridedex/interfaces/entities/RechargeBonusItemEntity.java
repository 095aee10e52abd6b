package com.pridedex.interfaces.entities;

/**
 * One day of the first-recharge sign-in reward. Java, because callers read both {@code isGet}
 * and {@code isGet()}.
 */
public class RechargeBonusItemEntity {
  private boolean isGet;
  /** "video_card", "message_card", or coins otherwise. */
  private String type;
  private int count;

  public boolean isGet() {
    return isGet;
  }

  public String getType() {
    return type;
  }

  public int getCount() {
    return count;
  }
}
