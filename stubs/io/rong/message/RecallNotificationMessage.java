// Stand-in for RongCloud's RecallNotificationMessage ("RC:RcNtf"): takes the place of a recalled message.
package io.rong.message;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONException;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;

import io.rong.common.ParcelUtils;
import io.rong.common.RLog;
import io.rong.imlib.MessageTag;
import io.rong.imlib.model.MessageContent;

@MessageTag(value = "RC:RcNtf", flag = MessageTag.ISPERSISTED)
public class RecallNotificationMessage extends MessageContent {
  private static final String TAG = "RecallNotificationMessage";

  /**
   * Only these three fields are kept, written and parceled; the library class also carries the
   * recalled content and admin and delete flags.
   */
  private final String operatorId;
  private final long recallTime;
  private final String originalObjectName;

  public RecallNotificationMessage(String operatorId, long recallTime, String originalObjectName) {
    this.operatorId = operatorId;
    this.recallTime = recallTime;
    this.originalObjectName = originalObjectName;
  }

  protected RecallNotificationMessage(Parcel in) {
    operatorId = ParcelUtils.readFromParcel(in);
    recallTime = in.readLong();
    originalObjectName = ParcelUtils.readFromParcel(in);
  }

  /** Who recalled the message. */
  public String getOperatorId() {
    return operatorId;
  }

  public long getRecallTime() {
    return recallTime;
  }

  /** The recalled message's type name. */
  public String getOriginalObjectName() {
    return originalObjectName;
  }

  @Override
  public byte[] encode() {
    JSONObject json = new JSONObject();
    try {
      json.put("operatorId", operatorId);
      json.put("recallTime", recallTime);
      json.put("originalObjectName", originalObjectName);
    } catch (JSONException e) {
      RLog.e(TAG, "encode", e);
    }
    return json.toString().getBytes(StandardCharsets.UTF_8);
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    ParcelUtils.writeToParcel(dest, operatorId);
    dest.writeLong(recallTime);
    ParcelUtils.writeToParcel(dest, originalObjectName);
  }

  public static final Parcelable.Creator<RecallNotificationMessage> CREATOR =
      new Parcelable.Creator<RecallNotificationMessage>() {
        @Override
        public RecallNotificationMessage createFromParcel(Parcel source) {
          return new RecallNotificationMessage(source);
        }

        @Override
        public RecallNotificationMessage[] newArray(int size) {
          return new RecallNotificationMessage[size];
        }
      };
}
