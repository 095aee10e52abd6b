// Stand-in for RongCloud's io.rong.common.ParcelUtils: writes a value with a leading 1 (present) or 0 (null)
// and reads it back the same way, so a null survives the round trip.
package io.rong.common;

import android.os.Parcel;
import android.os.Parcelable;

public final class ParcelUtils {
  private static final int PRESENT = 1;
  private static final int ABSENT = 0;

  private ParcelUtils() {}

  public static void writeToParcel(Parcel out, String value) {
    if (value == null) {
      out.writeInt(ABSENT);
    } else {
      out.writeInt(PRESENT);
      out.writeString(value);
    }
  }

  public static void writeToParcel(Parcel out, Integer value) {
    if (value == null) {
      out.writeInt(ABSENT);
    } else {
      out.writeInt(PRESENT);
      out.writeInt(value);
    }
  }

  public static <T extends Parcelable> void writeToParcel(Parcel out, T value) {
    if (value == null) {
      out.writeInt(ABSENT);
    } else {
      out.writeInt(PRESENT);
      out.writeParcelable(value, 0);
    }
  }

  public static String readFromParcel(Parcel in) {
    return in.readInt() == PRESENT ? in.readString() : null;
  }

  public static Integer readIntFromParcel(Parcel in) {
    return in.readInt() == PRESENT ? in.readInt() : null;
  }

  public static <T extends Parcelable> T readFromParcel(Parcel in, Class<T> type) {
    return in.readInt() == PRESENT ? in.readParcelable(type.getClassLoader()) : null;
  }
}
