// Stand-in for YCVideoPlayer's VideoViewManager: players registered under a tag.
package com.yc.video.player;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

public final class VideoViewManager {
  private static final VideoViewManager INSTANCE = new VideoViewManager();

  // Weak, so a registered player does not keep its activity alive.
  private final Map<String, WeakReference<VideoPlayer<?>>> players = new HashMap<>();

  private VideoViewManager() {}

  public static VideoViewManager instance() {
    return INSTANCE;
  }

  public void add(VideoPlayer<?> player, String tag) {
    players.put(tag, new WeakReference<>(player));
  }
}
