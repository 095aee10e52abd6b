// Stand-in for blankj utilcode (com.blankj.utilcode.util.ImageUtils).
package com.blankj.utilcode.util;

import android.app.Application;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public final class ImageUtils {
  private ImageUtils() {}

  /**
   * save2Album(bitmap, format, recycle): writes the bitmap into the shared Pictures folder and
   * gives its Uri, or null when it could not be saved. The bitmap is recycled after if asked.
   */
  public static Uri save2Album(Bitmap bitmap, Bitmap.CompressFormat format, boolean recycle) {
    if (bitmap == null || bitmap.isRecycled()) {
      return null;
    }
    Application app = Utils.getApp();
    String name = System.currentTimeMillis() + "_" + app.getPackageName() + extension(format);
    try {
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
        return saveToMediaStore(app.getContentResolver(), bitmap, format, name);
      }
      // Below Android 10 the file is not passed to the media scanner here, as the library does, so
      // galleries may not list it until a rescan.
      return saveToPicturesDir(bitmap, format, name);
    } catch (IOException | RuntimeException e) {
      return null;
    } finally {
      if (recycle && !bitmap.isRecycled()) {
        bitmap.recycle();
      }
    }
  }

  private static Uri saveToMediaStore(
      ContentResolver resolver, Bitmap bitmap, Bitmap.CompressFormat format, String name)
      throws IOException {
    ContentValues values = new ContentValues();
    values.put(MediaStore.Images.Media.DISPLAY_NAME, name);
    values.put(MediaStore.Images.Media.MIME_TYPE, mimeType(format));
    values.put(MediaStore.Images.Media.RELATIVE_PATH, Environment.DIRECTORY_PICTURES);
    values.put(MediaStore.Images.Media.IS_PENDING, 1);
    Uri uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
    if (uri == null) {
      return null;
    }
    boolean written = false;
    try (OutputStream out = resolver.openOutputStream(uri)) {
      written = out != null && bitmap.compress(format, 100, out);
    } finally {
      if (!written) {
        resolver.delete(uri, null, null);
      }
    }
    if (!written) {
      return null;
    }
    values.clear();
    values.put(MediaStore.Images.Media.IS_PENDING, 0);
    resolver.update(uri, values, null, null);
    return uri;
  }

  @SuppressWarnings("deprecation")
  private static Uri saveToPicturesDir(Bitmap bitmap, Bitmap.CompressFormat format, String name)
      throws IOException {
    File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
    if (!dir.isDirectory() && !dir.mkdirs()) {
      return null;
    }
    File file = new File(dir, name);
    try (OutputStream out = new FileOutputStream(file)) {
      if (!bitmap.compress(format, 100, out)) {
        return null;
      }
    }
    return Uri.fromFile(file);
  }

  private static String extension(Bitmap.CompressFormat format) {
    return format == Bitmap.CompressFormat.PNG ? ".png"
        : format == Bitmap.CompressFormat.JPEG ? ".jpg" : ".webp";
  }

  private static String mimeType(Bitmap.CompressFormat format) {
    return format == Bitmap.CompressFormat.PNG ? "image/png"
        : format == Bitmap.CompressFormat.JPEG ? "image/jpeg" : "image/webp";
  }
}
