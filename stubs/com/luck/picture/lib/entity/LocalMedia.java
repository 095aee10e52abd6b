// Stand-in for PictureSelector's LocalMedia: one picked file.
package com.luck.picture.lib.entity;

public class LocalMedia {
  private final String path;
  private final String compressPath;

  /** compressPath: "" when the pick was not compressed. */
  public LocalMedia(String path, String compressPath) {
    this.path = path;
    this.compressPath = compressPath;
  }

  public String getPath() {
    return path;
  }

  /** The file's path on the device (the picked path: there is no content:// resolution here). */
  public String getRealPath() {
    return path;
  }

  public String getCompressPath() {
    return compressPath;
  }
}
