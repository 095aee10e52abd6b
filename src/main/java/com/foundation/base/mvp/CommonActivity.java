package com.foundation.base.mvp;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.wcn.yinian.R;

import java.util.HashMap;
import java.util.Map;

/**
 * The base of the app's MVP screens. onCreate fills the @Inject fields before anything else runs,
 * so subclasses may use them right after super.onCreate. It also offers the toast, the loading
 * indicator, a main-thread handler and the title bar (the view with id rl_toolbar_actionbar).
 */
public abstract class CommonActivity extends AppCompatActivity {
  /** Key in {@link #activityAttr}: a color resource for the title bar background. */
  public static final String ATTR_TITLE_BACKGROUND = "activityTitleBackground";

  protected Handler mHandler = new Handler(Looper.getMainLooper());
  /** The title bar of the layout, or null when the layout has none. */
  protected View mRlToolbar;
  /** Screen attributes a subclass sets in {@link #obitainActivityAttributes()}. */
  protected Map<String, Integer> activityAttr = new HashMap<>();

  private LoadingDialog loadingDialog;

  @Override
  protected void attachBaseContext(Context newBase) {
    // Screens that opt out of the system font size get a context with font scale 1.
    if (notAllowFontChange()) {
      Configuration current = newBase.getResources().getConfiguration();
      if (current.fontScale != 1f) {
        Configuration config = new Configuration(current);
        config.fontScale = 1f;
        newBase = newBase.createConfigurationContext(config);
      }
    }
    super.attachBaseContext(newBase);
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    ComponentUtils.inject(this);
    super.onCreate(savedInstanceState);
    ActivityCollector.addActivity(this);
    obitainActivityAttributes();
  }

  @Override
  public void onContentChanged() {
    super.onContentChanged();
    if (mRlToolbar == null) {
      mRlToolbar = findViewById(R.id.rl_toolbar_actionbar);
    }
    if (mRlToolbar != null) {
      Integer background = activityAttr.get(ATTR_TITLE_BACKGROUND);
      if (background != null && background != 0) {
        mRlToolbar.setBackgroundResource(background);
      }
      TextView title = titleView();
      if (title != null && isToolbarWhiteText()) {
        title.setTextColor(Color.WHITE);
      }
    }
  }

  /** Hook for subclasses to fill {@link #activityAttr}; called from onCreate. */
  protected void obitainActivityAttributes() {
  }

  /** True when the title bar text should be white. */
  protected boolean isToolbarWhiteText() {
    return false;
  }

  /** True when this screen ignores the system font size. */
  protected boolean notAllowFontChange() {
    return false;
  }

  /** Shows title in the title bar's center text (id tv_title), or as the window title. */
  public void createCenterTitle(String title) {
    TextView view = titleView();
    if (view != null) {
      view.setText(title);
      view.setVisibility(View.VISIBLE);
    } else {
      setTitle(title);
    }
  }

  /** Shows the center title only while it has text. */
  public void setTitleTextVisibility() {
    TextView view = titleView();
    if (view != null) {
      view.setVisibility(TextUtils.isEmpty(view.getText()) ? View.GONE : View.VISIBLE);
    }
  }

  private TextView titleView() {
    View found = mRlToolbar != null ? mRlToolbar.findViewById(R.id.tv_title) : null;
    return found instanceof TextView ? (TextView) found : null;
  }

  public void showToast(String message) {
    if (TextUtils.isEmpty(message) || isFinishing()) {
      return;
    }
    Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
  }

  public void startLoading() {
    startLoading(null);
  }

  public void startLoading(String message) {
    if (loadingDialog == null) {
      loadingDialog = new LoadingDialog(this);
    }
    loadingDialog.show(message);
  }

  public void stopLoading() {
    if (loadingDialog != null) {
      loadingDialog.dismiss();
    }
  }

  @Override
  protected void onDestroy() {
    stopLoading();
    mHandler.removeCallbacksAndMessages(null);
    ActivityCollector.removeActivity(this);
    super.onDestroy();
  }
}
