// Stand-in for YCVideoPlayer's VideoPlayer: a FrameLayout that plays a url with android.media.MediaPlayer
// on a TextureView, with its controller on top. P is the player engine type; this stand-in always uses
// MediaPlayer itself. Code makes one with VideoPlayer(context), from VideoPlayers.kt.
package com.yc.video.player;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.SurfaceTexture;
import android.media.MediaPlayer;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Surface;
import android.view.TextureView;
import android.widget.FrameLayout;

import com.yc.video.controller.BaseVideoController;
import com.yc.video.tool.PlayerUtils;

public class VideoPlayer<P extends MediaPlayer> extends FrameLayout implements TextureView.SurfaceTextureListener {
  public static final int STATE_ERROR = -1;
  public static final int STATE_IDLE = 0;
  public static final int STATE_PREPARING = 1;
  public static final int STATE_PREPARED = 2;
  public static final int STATE_PLAYING = 3;
  public static final int STATE_COMPLETED = 5;

  /** Scale type: fill the view, cropping the video. Any other type fits the whole video in. */
  public static final int SCREEN_SCALE_CENTER_CROP = 5;

  private final TextureView textureView;
  private MediaPlayer mediaPlayer;
  private Surface surface;
  private BaseVideoController controller;
  private SimpleStateListener stateListener;
  private String url;
  private boolean looping;
  private boolean mute;
  private int screenScaleType;
  private int playState = STATE_IDLE;

  public VideoPlayer(Context context, AttributeSet attrs) {
    super(context, attrs);
    textureView = new TextureView(context);
    textureView.setSurfaceTextureListener(this);
    addView(textureView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
  }

  public void setController(BaseVideoController controller) {
    if (this.controller != null) {
      removeView(this.controller);
    }
    this.controller = controller;
    if (controller != null) {
      PlayerUtils.removeViewFormParent(controller);
      addView(controller, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
      controller.setPlayState(playState);
    }
  }

  public void setUrl(String url) {
    this.url = url;
  }

  public void setLooping(boolean looping) {
    this.looping = looping;
    if (mediaPlayer != null) {
      mediaPlayer.setLooping(looping);
    }
  }

  public void setMute(boolean mute) {
    this.mute = mute;
    if (mediaPlayer != null) {
      float volume = mute ? 0f : 1f;
      mediaPlayer.setVolume(volume, volume);
    }
  }

  public void setScreenScaleType(int screenScaleType) {
    this.screenScaleType = screenScaleType;
    applyScale();
  }

  public void setOnStateChangeListener(SimpleStateListener listener) {
    stateListener = listener;
  }

  /** This stand-in never enters full screen. */
  public boolean isFullScreen() {
    return false;
  }

  /** Nothing to leave: this stand-in never enters full screen. */
  public void stopFullScreen() {
  }

  /** Starts playing the url: preparing, then playing once the media is ready, or error. */
  public void start() {
    if (mediaPlayer != null) {
      return;
    }
    if (TextUtils.isEmpty(url)) {
      setPlayState(STATE_ERROR);
      return;
    }
    mediaPlayer = new MediaPlayer();
    mediaPlayer.setOnPreparedListener(mp -> {
      setPlayState(STATE_PREPARED);
      mp.start();
      setPlayState(STATE_PLAYING);
    });
    mediaPlayer.setOnCompletionListener(mp -> {
      if (!looping) {
        setPlayState(STATE_COMPLETED);
      }
    });
    mediaPlayer.setOnErrorListener((mp, what, extra) -> {
      setPlayState(STATE_ERROR);
      return true;
    });
    mediaPlayer.setOnVideoSizeChangedListener((mp, width, height) -> applyScale());
    setLooping(looping);
    setMute(mute);
    try {
      mediaPlayer.setDataSource(getContext(), Uri.parse(url));
      if (surface != null) {
        mediaPlayer.setSurface(surface);
      }
      setPlayState(STATE_PREPARING);
      mediaPlayer.prepareAsync();
    } catch (Exception e) {
      setPlayState(STATE_ERROR);
    }
  }

  /** Stops and frees the media player; the player goes back to idle. */
  public void release() {
    if (mediaPlayer != null) {
      mediaPlayer.release();
      mediaPlayer = null;
    }
    setPlayState(STATE_IDLE);
  }

  private void setPlayState(int playState) {
    this.playState = playState;
    if (controller != null) {
      controller.setPlayState(playState);
    }
    if (stateListener != null) {
      stateListener.onPlayStateChanged(playState);
    }
  }

  /** The texture stretches the video to the view; this scales it back to the video's own shape. */
  private void applyScale() {
    int videoWidth = mediaPlayer == null ? 0 : mediaPlayer.getVideoWidth();
    int videoHeight = mediaPlayer == null ? 0 : mediaPlayer.getVideoHeight();
    float viewWidth = textureView.getWidth();
    float viewHeight = textureView.getHeight();
    if (videoWidth == 0 || videoHeight == 0 || viewWidth == 0 || viewHeight == 0) {
      return;
    }
    float ratio = ((float) videoWidth / videoHeight) / (viewWidth / viewHeight);
    boolean crop = screenScaleType == SCREEN_SCALE_CENTER_CROP;
    float scaleX = 1f;
    float scaleY = 1f;
    if ((ratio > 1f) == crop) {
      scaleX = ratio;
    } else {
      scaleY = 1f / ratio;
    }
    Matrix matrix = new Matrix();
    matrix.setScale(scaleX, scaleY, viewWidth / 2f, viewHeight / 2f);
    textureView.setTransform(matrix);
  }

  @Override
  public void onSurfaceTextureAvailable(SurfaceTexture texture, int width, int height) {
    surface = new Surface(texture);
    if (mediaPlayer != null) {
      mediaPlayer.setSurface(surface);
    }
    applyScale();
  }

  @Override
  public void onSurfaceTextureSizeChanged(SurfaceTexture texture, int width, int height) {
    applyScale();
  }

  @Override
  public boolean onSurfaceTextureDestroyed(SurfaceTexture texture) {
    if (mediaPlayer != null) {
      mediaPlayer.setSurface(null);
    }
    if (surface != null) {
      surface.release();
      surface = null;
    }
    return true;
  }

  @Override
  public void onSurfaceTextureUpdated(SurfaceTexture texture) {
  }
}
