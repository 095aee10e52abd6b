package com.pridedex.interfaces.entities;

/**
 * A user's detailed profile. Java, because callers use both {@code getBirthday()} and
 * {@code birthday}, and call {@code isHasTaskHead()} and the like.
 */
public class ProfileEntity {
  private String age;
  private int sex;
  private String birthday;
  private String height;
  private String weight;
  private String income;
  private String occupation;
  private String hometown;
  private String constellation;
  private String description;
  private String living_situation;
  /** 0 single, 1 married, 2 divorced, 3 single parent. */
  private int marital_status;
  private boolean has_house;
  private boolean has_car;
  private boolean is_accept_date;
  /** True while the matching profile task is still to be done. */
  private boolean hasTaskHead;
  private boolean hasTaskAlbum;
  private boolean hasTaskInformation;

  public String getAge() {
    return age;
  }

  public int getSex() {
    return sex;
  }

  public String getBirthday() {
    return birthday;
  }

  public String getHeight() {
    return height;
  }

  public String getWeight() {
    return weight;
  }

  public String getIncome() {
    return income;
  }

  public String getOccupation() {
    return occupation;
  }

  public String getHometown() {
    return hometown;
  }

  public String getConstellation() {
    return constellation;
  }

  public String getDescription() {
    return description;
  }

  public String getLiving_situation() {
    return living_situation;
  }

  public int getMarital_status() {
    return marital_status;
  }

  public boolean getHas_house() {
    return has_house;
  }

  public boolean getHas_car() {
    return has_car;
  }

  public boolean is_accept_date() {
    return is_accept_date;
  }

  public boolean isHasTaskHead() {
    return hasTaskHead;
  }

  public boolean isHasTaskAlbum() {
    return hasTaskAlbum;
  }

  public boolean isHasTaskInformation() {
    return hasTaskInformation;
  }

  /** True when no profile task is left. */
  public boolean isDoAllTask() {
    return !hasTaskHead && !hasTaskAlbum && !hasTaskInformation;
  }
}
