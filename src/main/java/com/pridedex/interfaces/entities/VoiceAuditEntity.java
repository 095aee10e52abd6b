package com.pridedex.interfaces.entities;

/** The audit state of the user's voice signature. Callers use the getter calls. */
public class VoiceAuditEntity {
  /** 0 in review, 1 free to record (none in review), 2 rejected, 3 expired. */
  private int status;
  private String voice;
  /** Seconds. */
  private int duration;

  public int getStatus() {
    return status;
  }

  public String getVoice() {
    return voice;
  }

  public int getDuration() {
    return duration;
  }
}
