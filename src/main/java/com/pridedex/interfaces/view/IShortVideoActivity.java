package com.pridedex.interfaces.view;

import com.pridedex.interfaces.entities.ShortVideoEntity;

import java.util.List;

/** The short video screen, as IShortVideoPresenter sees it. */
public interface IShortVideoActivity {
  void onShortVideo(List<ShortVideoEntity.ShortVideo> videos);

  void onUploadShortVideo(boolean success, String message);
}
