// Stand-in for YCVideoPlayer's BaseVideoController: the layer a VideoPlayer shows over its video, passing
// each play state on to its control components.
package com.yc.video.controller;

import android.content.Context;
import android.widget.FrameLayout;

import com.yc.video.ui.view.InterControlView;

import java.util.LinkedHashSet;
import java.util.Set;

public abstract class BaseVideoController extends FrameLayout {
  private final Set<InterControlView> components = new LinkedHashSet<>();

  public BaseVideoController(Context context) {
    super(context);
  }

  /**
   * Adds a component that follows the play state. A dissociated component stays where it is in the
   * view tree (for example in a list row); any other is added on top of this controller.
   */
  public void addControlComponent(InterControlView component, boolean isDissociate) {
    if (!components.add(component)) {
      return;
    }
    if (!isDissociate) {
      addView(component.getView(), new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }
  }

  /** Called by the VideoPlayer on each change of its play state. */
  public void setPlayState(int playState) {
    for (InterControlView component : components) {
      component.onPlayStateChanged(playState);
    }
    onPlayStateChanged(playState);
  }

  protected void onPlayStateChanged(int playState) {
  }
}
