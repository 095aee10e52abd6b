/*
 * Carries one feed moment: the author's profile fields, the text, image and video references, the
 * creation time and the like, view and chat counters. Only has_liked, give_like, views_number and
 * hasChat have setters; every other field is read through a getter alone.
 */
package com.pridedex.interfaces.entities;

import java.util.Date;

/**
 * One moment in the feed. Java, because callers treat id, user_id and video both as nullable and
 * as non-null. {@code new MomentEntity(2)} makes a placeholder row of that view type.
 */
public class MomentEntity {
  private String id;
  private String user_id;
  /**
   * Row view type; the one-argument constructor sets only this, leaving the strings and createdAt
   * null and the other numbers and flags zero or false.
   */
  private int type;
  private String nickname;
  private String avatar;
  private int sex;
  private int age;
  private String height;
  private String occupation;
  private String content;
  /** Comma-separated image URLs. */
  private String images;
  private String video;
  private Date createdAt;
  private boolean has_liked;
  private int give_like;
  private int views_number;
  private boolean hasChat;

  /**
   * Leaves type at 0, so a moment built this way has view type 0.
   */
  public MomentEntity() {
  }

  public MomentEntity(int type) {
    this.type = type;
  }

  public String getId() {
    return id;
  }

  public String getUser_id() {
    return user_id;
  }

  public int getType() {
    return type;
  }

  public String getNickname() {
    return nickname;
  }

  public String getAvatar() {
    return avatar;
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

  public String getContent() {
    return content;
  }

  public String getImages() {
    return images;
  }

  public String getVideo() {
    return video;
  }

  public Date getCreatedAt() {
    return createdAt;
  }

  public boolean getHas_liked() {
    return has_liked;
  }

  /**
   * Changes only the flag; give_like keeps its value, so flipping a like also needs a setGive_like
   * call.
   */
  public void setHas_liked(boolean has_liked) {
    this.has_liked = has_liked;
  }

  public int getGive_like() {
    return give_like;
  }

  public void setGive_like(int give_like) {
    this.give_like = give_like;
  }

  public int getViews_number() {
    return views_number;
  }

  public void setViews_number(int views_number) {
    this.views_number = views_number;
  }

  public boolean getHasChat() {
    return hasChat;
  }

  public void setHasChat(boolean hasChat) {
    this.hasChat = hasChat;
  }
}
