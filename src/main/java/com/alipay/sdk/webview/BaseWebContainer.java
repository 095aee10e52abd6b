/*
 * An abstract FrameLayout bound to an Activity and a version string, leaving subclasses to report
 * and prepare their content. It adds shared cookie writing, WebView timer resumption and a "v1"
 * version check.
 */
package com.alipay.sdk.webview;

import android.app.Activity;
import android.text.TextUtils;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.WebView;
import android.widget.FrameLayout;

public abstract class BaseWebContainer extends FrameLayout {
    public Activity activity;
    public final String version;

    public BaseWebContainer(Activity activity, String version) {
        super(activity);
        this.activity = activity;
        this.version = version;
    }

    /**
     * A null or empty cookie is skipped. Otherwise the sync manager is created from the
     * application context first, then synced again after the cookie is set.
     */
    public void setCookie2(String url, String cookie) {
        if (!TextUtils.isEmpty(cookie)) {
            CookieSyncManager.createInstance(this.activity.getApplicationContext()).sync();
            CookieManager instance = CookieManager.getInstance();
            instance.setCookie(url, cookie);
            CookieSyncManager.getInstance().sync();
        }
    }

    public static void resumeTimers(WebView webView) {
        if (webView != null) {
            try {
                // Any throwable is swallowed, so callers never see a failure.
                webView.resumeTimers();
            } catch (Throwable unused) {
            }
        }
    }

    public boolean isVersionOne() {
        // A null version gives false rather than throwing.
        return "v1".equals(this.version);
    }

    public abstract boolean isContentReady();

    public abstract void prepareContent();
}
