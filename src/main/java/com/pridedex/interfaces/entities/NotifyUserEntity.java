package com.pridedex.interfaces.entities;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The user nested in a WeakRelationshipReminder message, which writes it to and reads it from a
 * Parcel. No caller reads any of its fields.
 */
public class NotifyUserEntity implements Parcelable {

  public NotifyUserEntity() {
  }

  protected NotifyUserEntity(Parcel in) {
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
  }

  @Override
  public int describeContents() {
    return 0;
  }

  public static final Creator<NotifyUserEntity> CREATOR = new Creator<NotifyUserEntity>() {
    @Override
    public NotifyUserEntity createFromParcel(Parcel in) {
      return new NotifyUserEntity(in);
    }

    @Override
    public NotifyUserEntity[] newArray(int size) {
      return new NotifyUserEntity[size];
    }
  };
}
