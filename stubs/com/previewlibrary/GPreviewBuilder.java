// Stand-in for ZoomPreviewPicture's GPreviewBuilder: starts a GPreviewActivity (or a subclass) on a list of
// pictures.
package com.previewlibrary;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;

import com.previewlibrary.enitity.IThumbViewInfo;

import java.util.ArrayList;
import java.util.List;

public final class GPreviewBuilder {
  static final String KEY_IMAGES = "imagePaths";
  static final String KEY_POSITION = "position";
  static final String KEY_TYPE = "type";
  static final String KEY_SINGLE_FLING = "isSingleFling";

  private final Activity activity;
  private final Intent intent = new Intent();

  private GPreviewBuilder(Activity activity) {
    this.activity = activity;
  }

  public static GPreviewBuilder from(Activity activity) {
    return new GPreviewBuilder(activity);
  }

  /** The preview activity to start, and extras for it. */
  public GPreviewBuilder to(Class<?> activityClass, Bundle extras) {
    intent.setClass(activity, activityClass);
    if (extras != null) {
      intent.putExtras(extras);
    }
    return this;
  }

  public <T extends IThumbViewInfo> GPreviewBuilder setData(List<T> pictures) {
    intent.putParcelableArrayListExtra(KEY_IMAGES, new ArrayList<Parcelable>(pictures));
    return this;
  }

  public GPreviewBuilder setCurrentIndex(int index) {
    intent.putExtra(KEY_POSITION, index);
    return this;
  }

  /** A tap on the picture closes the preview. */
  public GPreviewBuilder setSingleFling(boolean singleFling) {
    intent.putExtra(KEY_SINGLE_FLING, singleFling);
    return this;
  }

  /** Drag a picture away to close. This stand-in has no drag gesture, so it keeps none. */
  public GPreviewBuilder setDrag(boolean drag) {
    return this;
  }

  public GPreviewBuilder setType(IndicatorType type) {
    intent.putExtra(KEY_TYPE, type);
    return this;
  }

  public void start() {
    if (intent.getComponent() == null) {
      intent.setClass(activity, GPreviewActivity.class);
    }
    activity.startActivity(intent);
  }

  public enum IndicatorType {
    /** A "3/9" label over the pictures. */
    Number
  }
}
