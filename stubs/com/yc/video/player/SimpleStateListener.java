// Stand-in for YCVideoPlayer's SimpleStateListener: override the callbacks you need.
package com.yc.video.player;

public abstract class SimpleStateListener {
  /** playState is one of the VideoPlayer.STATE_* values. */
  public void onPlayStateChanged(int playState) {
  }
}
