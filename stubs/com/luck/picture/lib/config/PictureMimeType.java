// Stand-in for PictureSelector's PictureMimeType: the kinds of media a picker opens on (images, videos).
package com.luck.picture.lib.config;

public final class PictureMimeType {
  private PictureMimeType() {}

  public static int ofImage() {
    return 1;
  }

  public static int ofVideo() {
    return 2;
  }
}
