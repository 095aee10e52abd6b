// Stand-in for the Shanyan one-key login SDK: the device's number comes from a setting, no carrier is asked.
package com.chuanglan.shanyan_sdk;

import android.content.Context;
import android.content.Intent;
import android.widget.CheckBox;
import com.chuanglan.shanyan_sdk.listener.ActionListener;
import com.chuanglan.shanyan_sdk.listener.GetPhoneInfoListener;
import com.chuanglan.shanyan_sdk.listener.InitListener;
import com.chuanglan.shanyan_sdk.listener.OneKeyLoginListener;
import com.chuanglan.shanyan_sdk.listener.OpenLoginAuthListener;
import com.chuanglan.shanyan_sdk.tool.ShanYanUIConfig;
import java.util.regex.Pattern;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * One-key login. It is unsupported (code 1023) unless a setting names this device's phone number:
 * the system property {@value #PHONE_PROPERTY}, else the string {@value #PREFS_PHONE} in the
 * SharedPreferences file {@value #PREFS}. With a number, getPhoneInfo answers 1022, openLoginAuth
 * shows the auth page ({@link OneKeyAuthActivity}) and answers 1000, and the page's login button
 * (once the agreement box is ticked) gives the login listener 1000 with {"token":"onekey:PHONE"}.
 * Leaving the page gives 1011. Listeners are called on the caller's (main) thread.
 */
public final class OneKeyLoginManager {
  public static final String PHONE_PROPERTY = "onekey.phone";
  public static final String PREFS = "onekey";
  public static final String PREFS_PHONE = "phone";

  static final int CODE_OK = 1000;
  static final int CODE_CANCELLED = 1011;
  static final int CODE_READY = 1022;
  static final int CODE_UNSUPPORTED = 1023;

  private static final Pattern PHONE = Pattern.compile("^1[3-9]\\d{9}$");
  private static final OneKeyLoginManager INSTANCE = new OneKeyLoginManager();

  private Context appContext;
  private ShanYanUIConfig config = new ShanYanUIConfig.Builder().build();
  private ActionListener actionListener;
  private OpenLoginAuthListener openListener;
  private OneKeyLoginListener loginListener;
  private boolean finishOnLogin;
  private OneKeyAuthActivity page;

  private OneKeyLoginManager() {}

  public static OneKeyLoginManager getInstance() {
    return INSTANCE;
  }

  public void init(Context context, String appId, InitListener listener) {
    appContext = context.getApplicationContext();
    listener.getInitStatus(CODE_READY, result("message", "初始化成功"));
  }

  public void getPhoneInfo(GetPhoneInfoListener listener) {
    String phone = phone();
    if (phone == null) {
      listener.getPhoneInfoStatus(CODE_UNSUPPORTED, result("message", "无法获取本机号码"));
    } else {
      listener.getPhoneInfoStatus(CODE_READY, result("number", mask(phone)));
    }
  }

  public void setAuthThemeConfig(ShanYanUIConfig config) {
    this.config = config;
  }

  public void setActionListener(ActionListener listener) {
    actionListener = listener;
  }

  /** Opens the auth page; isFinish closes it once its login button has given a token. */
  public void openLoginAuth(boolean isFinish, OpenLoginAuthListener open, OneKeyLoginListener login) {
    if (phone() == null) {
      open.getOpenLoginAuthStatus(CODE_UNSUPPORTED, result("message", "本机号码不支持一键登录"));
      return;
    }
    finishAuthActivity();
    openListener = open;
    loginListener = login;
    finishOnLogin = isFinish;
    appContext.startActivity(new Intent(appContext, OneKeyAuthActivity.class)
        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
  }

  public void finishAuthActivity() {
    if (page != null) {
      page.finish();
      page = null;
    }
  }

  /** The auth page's agreement box, or null when no page is open. */
  public CheckBox getPrivacyCheckBox() {
    return page == null ? null : page.privacyBox;
  }

  public void setCheckBoxValue(boolean checked) {
    if (page != null) {
      page.privacyBox.setChecked(checked);
    }
  }

  public void performLoginClick() {
    if (page != null) {
      page.loginButton.performClick();
    }
  }

  /** Shows or hides the auth page's progress; the login button is off while it shows. */
  public void setLoadingVisibility(boolean visible) {
    if (page != null) {
      page.setLoading(visible);
    }
  }

  // ---- the auth page ----

  ShanYanUIConfig config() {
    return config;
  }

  String maskedPhone() {
    String phone = phone();
    return phone == null ? "" : mask(phone);
  }

  void onPageShown(OneKeyAuthActivity activity) {
    page = activity;
    OpenLoginAuthListener listener = openListener;
    openListener = null;
    if (listener != null) {
      listener.getOpenLoginAuthStatus(CODE_OK, result("message", "授权页已打开"));
    }
  }

  void onLoginTapped(OneKeyAuthActivity activity) {
    boolean agreed = activity.privacyBox.isChecked();
    if (actionListener != null) {
      actionListener.onAction(3, agreed ? 1 : 0, agreed ? "" : "请先阅读并同意协议");
    }
    String phone = phone();
    OneKeyLoginListener listener = loginListener;
    if (!agreed || listener == null || phone == null) {
      return;
    }
    activity.setLoading(true);
    if (finishOnLogin) {
      finishAuthActivity();
    }
    listener.getOneKeyLoginStatus(CODE_OK, result("token", "onekey:" + phone));
  }

  void onPageLeft(OneKeyAuthActivity activity) {
    if (page == activity) {
      page = null;
      OneKeyLoginListener listener = loginListener;
      if (listener != null) {
        listener.getOneKeyLoginStatus(CODE_CANCELLED, result("message", "用户取消免密登录"));
      }
    }
  }

  void onPageDestroyed(OneKeyAuthActivity activity) {
    if (page == activity) {
      page = null;
    }
  }

  /** The number the settings name for this device, or null when none (or not a mobile number). */
  private String phone() {
    String phone = System.getProperty(PHONE_PROPERTY);
    if ((phone == null || phone.trim().isEmpty()) && appContext != null) {
      phone = appContext.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getString(PREFS_PHONE, null);
    }
    if (phone == null || appContext == null) {
      return null;
    }
    phone = phone.trim();
    return PHONE.matcher(phone).matches() ? phone : null;
  }

  private static String mask(String phone) {
    return phone.substring(0, 3) + "****" + phone.substring(7);
  }

  private static String result(String key, String value) {
    try {
      return new JSONObject().put(key, value).toString();
    } catch (JSONException e) {
      throw new IllegalStateException(e);
    }
  }
}
