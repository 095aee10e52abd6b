package com.pridedex.interfaces.view;

import java.util.List;

/** The album screen, as IAlbumPresenter sees it. */
public interface IAlbumActivity {
  /** The album's picture addresses, in order. */
  void onAlbum(List<String> urls);

  /** An upload ended; message says how. */
  void onUploadPhotos(boolean success, String message);
}
