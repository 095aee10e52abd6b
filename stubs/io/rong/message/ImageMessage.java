// Stand-in for RongCloud's ImageMessage ("RC:ImgMsg"): an image, as a thumbnail, a local file and (once the
// server has it) a remote URI. The image server is not rebuilt, so a sent image keeps no remote URI.
package io.rong.message;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONException;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;

import io.rong.common.ParcelUtils;
import io.rong.common.RLog;
import io.rong.imlib.MessageTag;
import io.rong.imlib.model.MessageContent;

@MessageTag(value = "RC:ImgMsg", flag = MessageTag.ISCOUNTED)
public class ImageMessage extends MessageContent {
  private static final String TAG = "ImageMessage";

  private Uri thumUri;
  private Uri localUri;
  private Uri remoteUri;

  private ImageMessage(Uri thumUri, Uri localUri) {
    this.thumUri = thumUri;
    this.localUri = localUri;
  }

  protected ImageMessage(Parcel in) {
    thumUri = ParcelUtils.readFromParcel(in, Uri.class);
    localUri = ParcelUtils.readFromParcel(in, Uri.class);
    remoteUri = ParcelUtils.readFromParcel(in, Uri.class);
  }

  public static ImageMessage obtain(Uri thumUri, Uri localUri) {
    return new ImageMessage(thumUri, localUri);
  }

  public Uri getThumUri() {
    return thumUri;
  }

  public Uri getLocalUri() {
    return localUri;
  }

  public Uri getRemoteUri() {
    return remoteUri;
  }

  public void setRemoteUri(Uri remoteUri) {
    this.remoteUri = remoteUri;
  }

  /**
   * Only imageUri and localPath are written here; the library's encode also carries the thumbnail
   * as Base64, so a copy decoded from these bytes has no thumbnail.
   */
  @Override
  public byte[] encode() {
    JSONObject json = new JSONObject();
    try {
      json.put("imageUri", remoteUri == null ? null : remoteUri.toString());
      json.put("localPath", localUri == null ? null : localUri.toString());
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
    ParcelUtils.writeToParcel(dest, thumUri);
    ParcelUtils.writeToParcel(dest, localUri);
    ParcelUtils.writeToParcel(dest, remoteUri);
  }

  public static final Parcelable.Creator<ImageMessage> CREATOR = new Parcelable.Creator<ImageMessage>() {
    @Override
    public ImageMessage createFromParcel(Parcel source) {
      return new ImageMessage(source);
    }

    @Override
    public ImageMessage[] newArray(int size) {
      return new ImageMessage[size];
    }
  };
}
