// Stand-in for PictureSelector (io.github.lucksiege:pictureselector): the gallery picker. There is no gallery
// screen here: the "gallery" is the list of files setGallery names (a test's or the device's pictures), and a
// pick hands back the first ones of it, up to the most the caller allows.
package com.luck.picture.lib;

import android.app.Activity;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.List;

public final class PictureSelector {
  private static final List<String> gallery = new ArrayList<>();

  private PictureSelector() {}

  public static PictureSelector create(Activity activity) {
    return new PictureSelector();
  }

  public static PictureSelector create(Fragment fragment) {
    return new PictureSelector();
  }

  /** Not in the library: the files the gallery holds, in the order a user would pick them. */
  public static synchronized void setGallery(List<String> paths) {
    gallery.clear();
    gallery.addAll(paths);
  }

  static synchronized List<String> gallery() {
    return new ArrayList<>(gallery);
  }

  /** mimeType: PictureMimeType.ofImage() or ofVideo(); the gallery hands back its files either way. */
  public PictureSelectionModel openGallery(int mimeType) {
    return new PictureSelectionModel();
  }
}
