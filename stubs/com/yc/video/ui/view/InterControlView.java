// Stand-in for YCVideoPlayer's InterControlView: a view that follows the player's play state.
package com.yc.video.ui.view;

import android.view.View;

public interface InterControlView {
  View getView();

  /** playState is one of the VideoPlayer.STATE_* values. */
  void onPlayStateChanged(int playState);
}
