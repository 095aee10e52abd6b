// Stand-in for PictureSelector's PictureSelectionModel: the picker's options, then forResult. Only the count
// (maxSelectNum, selectionMode) and compression change what comes back; the look (style, crop, preview, engine)
// has no screen to apply to.
package com.luck.picture.lib;

import android.os.Handler;
import android.os.Looper;

import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.listener.OnResultCallbackListener;

import java.util.ArrayList;
import java.util.List;

public final class PictureSelectionModel {
  private int maxSelectNum = 9;
  private int selectionMode = PictureConfig.MULTIPLE;
  private boolean compress;

  PictureSelectionModel() {}

  public PictureSelectionModel imageEngine(Object engine) {
    return this;
  }

  public PictureSelectionModel isWeChatStyle(boolean weChatStyle) {
    return this;
  }

  public PictureSelectionModel maxSelectNum(int maxSelectNum) {
    this.maxSelectNum = maxSelectNum;
    return this;
  }

  public PictureSelectionModel maxVideoSelectNum(int maxVideoSelectNum) {
    return this;
  }

  public PictureSelectionModel videoMaxSecond(int videoMaxSecond) {
    return this;
  }

  public PictureSelectionModel selectionMode(int selectionMode) {
    this.selectionMode = selectionMode;
    return this;
  }

  public PictureSelectionModel selectionData(List<LocalMedia> selected) {
    return this;
  }

  public PictureSelectionModel isMultipleSkipCrop(boolean skip) {
    return this;
  }

  public PictureSelectionModel isSingleDirectReturn(boolean directReturn) {
    return this;
  }

  public PictureSelectionModel isEnableCrop(boolean enableCrop) {
    return this;
  }

  public PictureSelectionModel freeStyleCropEnabled(boolean enabled) {
    return this;
  }

  public PictureSelectionModel rotateEnabled(boolean enabled) {
    return this;
  }

  public PictureSelectionModel withAspectRatio(int x, int y) {
    return this;
  }

  public PictureSelectionModel isPreviewImage(boolean preview) {
    return this;
  }

  public PictureSelectionModel compressQuality(int quality) {
    return this;
  }

  /** The files are not re-encoded: a compressed pick names the picked file as its compressed copy. */
  public PictureSelectionModel isCompress(boolean compress) {
    this.compress = compress;
    return this;
  }

  public PictureSelectionModel renameCropFileName(String name) {
    return this;
  }

  /**
   * Answers on the main thread, as on return from the picker screen: the picked files, or onCancel when the
   * gallery is empty.
   */
  public void forResult(OnResultCallbackListener<LocalMedia> listener) {
    int most = selectionMode == PictureConfig.SINGLE ? 1 : maxSelectNum;
    List<LocalMedia> picked = new ArrayList<>();
    for (String path : PictureSelector.gallery()) {
      if (picked.size() >= most) {
        break;
      }
      picked.add(new LocalMedia(path, compress ? path : ""));
    }
    new Handler(Looper.getMainLooper()).post(() -> {
      if (picked.isEmpty()) {
        listener.onCancel();
      } else {
        listener.onResult(picked);
      }
    });
  }
}
