// Stand-in for ZoomPreviewPicture's GPreviewBuilder under a renamed name: it hands each call to a GPreviewBuilder.
package com.previewlibrary;

import android.app.Activity;
import android.os.Bundle;

import com.previewlibrary.enitity.IThumbViewInfo;

import java.util.List;

public final class hplra8 {
  private final GPreviewBuilder builder;

  private hplra8(GPreviewBuilder builder) {
    this.builder = builder;
  }

  /** from(activity). */
  public static hplra8 beh24(Activity activity) {
    return new hplra8(GPreviewBuilder.from(activity));
  }

  /** to(activityClass, extras). */
  public hplra8 rhrm19(Class<?> activityClass, Bundle extras) {
    builder.to(activityClass, extras);
    return this;
  }

  /** setData(pictures). */
  public <T extends IThumbViewInfo> hplra8 rbkpf6(List<T> pictures) {
    builder.setData(pictures);
    return this;
  }

  /** setCurrentIndex(index). */
  public hplra8 ry09(int index) {
    builder.ry09(index);
    return this;
  }

  /** setSingleFling(singleFling). */
  public hplra8 bdob2(boolean singleFling) {
    builder.bdob2(singleFling);
    return this;
  }

  /** setDrag(drag). */
  public hplra8 ey26(boolean drag) {
    builder.ey26(drag);
    return this;
  }

  /** setType(type). */
  public hplra8 fbvd6(hplra8_2 type) {
    builder.setType(GPreviewBuilder.IndicatorType.valueOf(type.name()));
    return this;
  }

  /** start(). */
  public void ibov6b() {
    builder.start();
  }

  /** GPreviewBuilder.IndicatorType under its renamed name. */
  public enum hplra8_2 {
    Number
  }
}
