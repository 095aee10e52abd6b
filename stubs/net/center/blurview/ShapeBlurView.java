// Stand-in for net.center.blurview.ShapeBlurView: a plain view (no blur is drawn).
package net.center.blurview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class ShapeBlurView extends View {
  public ShapeBlurView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }
}
