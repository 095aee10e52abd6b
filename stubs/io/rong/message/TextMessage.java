// Stand-in for RongCloud's TextMessage ("RC:TxtMsg"): a text message.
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

@MessageTag(value = "RC:TxtMsg", flag = MessageTag.ISCOUNTED)
public class TextMessage extends MessageContent {
  private static final String TAG = "TextMessage";

  private final String content;

  private TextMessage(String content) {
    this.content = content;
  }

  protected TextMessage(Parcel in) {
    content = ParcelUtils.readFromParcel(in);
  }

  public static TextMessage obtain(String text) {
    return new TextMessage(text);
  }

  public String getContent() {
    return content;
  }

  @Override
  public byte[] encode() {
    JSONObject json = new JSONObject();
    try {
      json.put("content", content);
    } catch (JSONException e) {
      RLog.e(TAG, "encode", e);
    }
    // Only content is encoded; RongCloud's TextMessage also writes its extra, user and mention
    // info when they are set, and it can decode such bytes back through a byte-array constructor.
    return json.toString().getBytes(StandardCharsets.UTF_8);
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    ParcelUtils.writeToParcel(dest, content);
  }

  public static final Parcelable.Creator<TextMessage> CREATOR = new Parcelable.Creator<TextMessage>() {
    @Override
    public TextMessage createFromParcel(Parcel source) {
      return new TextMessage(source);
    }

    @Override
    public TextMessage[] newArray(int size) {
      return new TextMessage[size];
    }
  };
}
