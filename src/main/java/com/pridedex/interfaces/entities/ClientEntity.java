/*
 * Holds a user's profile as private fields with accessors. Most fields are read-only; avatar,
 * voice, shortVideo, shortVideoCover, hasChat and is_my_like have setters, so a held instance can
 * change after it is built. The int and boolean fields default to 0 and false, while the boxed
 * Integer fields and every object field, the nested Wallet included, default to null.
 */
package com.pridedex.interfaces.entities;

import java.util.List;

/**
 * A user as the server describes them. Java, because callers use both getter calls and property
 * reads ({@code getCurrent_city()} and {@code current_city}), call {@code is_like_me()} and
 * {@code set_my_like()}, and treat the strings both as nullable and as non-null.
 */
public class ClientEntity {
  private String id;
  private String nickname;
  private String note;
  private String avatar;
  private String phone;
  private String appcode;
  private String description;
  /**
   * The default 0 is neither sex 1 nor 2, so TheConstants.CHAT_ROLE counts such a user as neither
   * payer nor payee.
   */
  private int sex;
  private int age;
  private String height;
  private String occupation;
  private String current_city;
  private int marital_status;
  private int online_status;
  private int rt_status;
  private boolean isNearby;
  private boolean hasChat;
  private boolean is_my_like;
  private boolean is_like_me;
  private boolean is_new;
  private boolean is_be_black;
  private boolean is_high_quality;
  private boolean real_people;
  private boolean is_promotion;
  private int giftIntimacyLimit;
  private String voice;
  /**
   * Boxed, so it can be null unlike the int fields; unboxing a null value throws a
   * NullPointerException.
   */
  private Integer voice_duration;
  private String shortVideo;
  private String shortVideoCover;
  private List<String> albums;
  /**
   * The three counts are boxed as well and can be null in the same way.
   */
  private Integer like_amount;
  private Integer beLiked_amount;
  private Integer beLooked_amount;
  private Wallet wallet;

  public String getId() {
    return id;
  }

  public String getNickname() {
    return nickname;
  }

  public String getNote() {
    return note;
  }

  /** The note when one is set, otherwise the nickname. */
  public String getNoteOrNickname() {
    // An empty note falls back too: note "" with nickname "nick" gives "nick"; when note is empty
    // or null and nickname is null, the result is null.
    return note != null && !note.isEmpty() ? note : nickname;
  }

  public String getAvatar() {
    return avatar;
  }

  public void setAvatar(String avatar) {
    this.avatar = avatar;
  }

  public String getPhone() {
    return phone;
  }

  public String getAppcode() {
    return appcode;
  }

  public String getDescription() {
    return description;
  }

  public int getSex() {
    return sex;
  }

  public int getAge() {
    return age;
  }

  public String getHeight() {
    return height;
  }

  public String getOccupation() {
    return occupation;
  }

  public String getCurrent_city() {
    return current_city;
  }

  public int getMarital_status() {
    return marital_status;
  }

  public int getOnline_status() {
    return online_status;
  }

  public int getRt_status() {
    return rt_status;
  }

  public boolean isNearby() {
    return isNearby;
  }

  public boolean getHasChat() {
    return hasChat;
  }

  public void setHasChat(boolean hasChat) {
    this.hasChat = hasChat;
  }

  public boolean is_my_like() {
    return is_my_like;
  }

  public void set_my_like(boolean is_my_like) {
    this.is_my_like = is_my_like;
  }

  public boolean is_like_me() {
    return is_like_me;
  }

  public boolean is_new() {
    return is_new;
  }

  public boolean is_be_black() {
    return is_be_black;
  }

  public boolean is_high_quality() {
    return is_high_quality;
  }

  /** A promoter account, which may invite others. */
  public boolean is_promotion() {
    return is_promotion;
  }

  public boolean getReal_people() {
    return real_people;
  }

  public int getGiftIntimacyLimit() {
    return giftIntimacyLimit;
  }

  public String getVoice() {
    return voice;
  }

  public void setVoice(String voice) {
    this.voice = voice;
  }

  public Integer getVoice_duration() {
    return voice_duration;
  }

  public String getShortVideo() {
    return shortVideo;
  }

  public void setShortVideo(String shortVideo) {
    this.shortVideo = shortVideo;
  }

  public String getShortVideoCover() {
    return shortVideoCover;
  }

  public void setShortVideoCover(String shortVideoCover) {
    this.shortVideoCover = shortVideoCover;
  }

  public List<String> getAlbums() {
    return albums;
  }

  public Integer getLike_amount() {
    return like_amount;
  }

  public Integer getBeLiked_amount() {
    return beLiked_amount;
  }

  public Integer getBeLooked_amount() {
    return beLooked_amount;
  }

  /**
   * Can be null, so callers must check it before reading getDiamondCount().
   */
  public Wallet getWallet() {
    return wallet;
  }

  /** The user's balance. */
  public static class Wallet {
    /**
     * Kept as a float, so a balance may carry a fractional part.
     */
    private float diamondCount;

    public float getDiamondCount() {
      return diamondCount;
    }
  }
}
