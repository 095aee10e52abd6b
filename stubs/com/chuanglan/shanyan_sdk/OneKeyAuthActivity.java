// Stand-in for the Shanyan one-key login SDK's auth page (built in code).
package com.chuanglan.shanyan_sdk;

import android.app.Activity;
import android.os.Bundle;
import android.text.method.LinkMovementMethod;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;
import com.chuanglan.shanyan_sdk.tool.ShanYanUIConfig;

/**
 * The auth page: the masked number, the login button, the agreement box with the app's text, and
 * the app's own views from the config. Back leaves it (login code 1011).
 */
public class OneKeyAuthActivity extends Activity {
  CheckBox privacyBox;
  Button loginButton;
  private ProgressBar loading;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    OneKeyLoginManager manager = OneKeyLoginManager.getInstance();
    ShanYanUIConfig config = manager.config();
    int pad = (int) (16 * getResources().getDisplayMetrics().density);

    LinearLayout column = new LinearLayout(this);
    column.setOrientation(LinearLayout.VERTICAL);
    column.setGravity(Gravity.CENTER_HORIZONTAL);
    column.setPadding(pad, pad * 3, pad, pad);

    TextView number = new TextView(this);
    number.setText(manager.maskedPhone());
    number.setTextSize(24);
    column.addView(number);

    loginButton = new Button(this);
    loginButton.setText("本机号码一键登录");
    loginButton.setOnClickListener(v -> OneKeyLoginManager.getInstance().onLoginTapped(this));
    column.addView(loginButton);

    loading = new ProgressBar(this);
    loading.setVisibility(View.GONE);
    column.addView(loading);

    LinearLayout privacyRow = new LinearLayout(this);
    privacyBox = new CheckBox(this);
    privacyBox.setChecked(config.getPrivacyState());
    privacyRow.addView(privacyBox);
    TextView privacyText = new TextView(this);
    privacyText.setText(config.getPrivacyText());
    privacyText.setMovementMethod(LinkMovementMethod.getInstance());
    privacyRow.addView(privacyText);
    column.addView(privacyRow);

    for (ShanYanUIConfig.CustomView custom : config.getCustomViews()) {
      if (custom.view.getParent() instanceof ViewGroup) {
        ((ViewGroup) custom.view.getParent()).removeView(custom.view);
      }
      if (custom.listener != null || custom.finish) {
        custom.view.setOnClickListener(v -> {
          if (custom.listener != null) {
            custom.listener.onClick(this, v);
          }
          if (custom.finish) {
            OneKeyLoginManager.getInstance().finishAuthActivity();
          }
        });
      }
      column.addView(custom.view);
    }

    ScrollView scroll = new ScrollView(this);
    scroll.addView(column);
    setContentView(scroll);
    manager.onPageShown(this);
  }

  void setLoading(boolean visible) {
    loading.setVisibility(visible ? View.VISIBLE : View.GONE);
    loginButton.setEnabled(!visible);
  }

  @Override
  public void onBackPressed() {
    OneKeyLoginManager.getInstance().onPageLeft(this);
    super.onBackPressed();
  }

  @Override
  protected void onDestroy() {
    OneKeyLoginManager.getInstance().onPageDestroyed(this);
    super.onDestroy();
  }
}
