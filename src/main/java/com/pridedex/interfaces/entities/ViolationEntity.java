package com.pridedex.interfaces.entities;

/** A video-check violation notice. Callers use the getter calls. */
public class ViolationEntity {
  private String message;
  private int duration;
  /** 1 ends the call once the notice is closed. */
  private int needEndCall;

  public String getMessage() {
    return message;
  }

  public int getDuration() {
    return duration;
  }

  public int getNeedEndCall() {
    return needEndCall;
  }
}
