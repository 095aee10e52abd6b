// Stand-in for YCVideoPlayer's CustomPrepareView: the cover (thumb) shown over a list row until its video plays.
package com.yc.video.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.yc.video.player.VideoPlayer;

public class CustomPrepareView extends FrameLayout implements InterControlView {
  private final ImageView thumb;

  public CustomPrepareView(Context context, AttributeSet attrs) {
    super(context, attrs);
    thumb = new ImageView(context);
    thumb.setScaleType(ImageView.ScaleType.CENTER_CROP);
    addView(thumb, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
  }

  public ImageView getThumb() {
    return thumb;
  }

  @Override
  public View getView() {
    return this;
  }

  /** Hidden while the video plays, shown again once the player is idle. */
  @Override
  public void onPlayStateChanged(int playState) {
    if (playState == VideoPlayer.STATE_PLAYING) {
      setVisibility(GONE);
    } else if (playState == VideoPlayer.STATE_IDLE) {
      setVisibility(VISIBLE);
    }
  }
}
