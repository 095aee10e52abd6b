// Stand-in for blankj utilcode (com.blankj.utilcode.util.ActivityUtils): the top activity.
package com.blankj.utilcode.util;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import java.lang.reflect.Field;
import java.util.LinkedList;
import java.util.Map;

public final class ActivityUtils {
  /** Live activities, the most recently created, started or resumed one last. */
  private static final LinkedList<Activity> ACTIVITIES = new LinkedList<>();

  private ActivityUtils() {}

  /** The activity on top, or null when there is none that is not finishing or destroyed. */
  public static Activity getTopActivity() {
    Utils.getApp();
    synchronized (ACTIVITIES) {
      for (int i = ACTIVITIES.size() - 1; i >= 0; i--) {
        Activity activity = ACTIVITIES.get(i);
        if (!activity.isFinishing() && !activity.isDestroyed()) {
          return activity;
        }
      }
    }
    return resumedFromActivityThread();
  }

  /** Called by Utils when it first sees an Application: tracks its activities from then on. */
  static void track(Application app) {
    synchronized (ACTIVITIES) {
      ACTIVITIES.clear();
    }
    app.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
      @Override public void onActivityCreated(Activity activity, Bundle state) { toTop(activity); }
      @Override public void onActivityStarted(Activity activity) { toTop(activity); }
      @Override public void onActivityResumed(Activity activity) { toTop(activity); }
      @Override public void onActivityPaused(Activity activity) {}
      @Override public void onActivityStopped(Activity activity) {}
      @Override public void onActivitySaveInstanceState(Activity activity, Bundle state) {}
      @Override public void onActivityDestroyed(Activity activity) {
        synchronized (ACTIVITIES) {
          ACTIVITIES.remove(activity);
        }
      }
    });
  }

  private static void toTop(Activity activity) {
    synchronized (ACTIVITIES) {
      ACTIVITIES.remove(activity);
      ACTIVITIES.addLast(activity);
    }
  }

  /**
   * Tracking starts only when these utils are first used, so an activity resumed before that is not
   * in the list yet: it is then looked up in ActivityThread's records (hidden fields, by reflection).
   */
  private static Activity resumedFromActivityThread() {
    try {
      Class<?> threadClass = Class.forName("android.app.ActivityThread");
      Object thread = threadClass.getMethod("currentActivityThread").invoke(null);
      Field recordsField = threadClass.getDeclaredField("mActivities");
      recordsField.setAccessible(true);
      Map<?, ?> records = (Map<?, ?>) recordsField.get(thread);
      for (Object record : records.values()) {
        Field pausedField = record.getClass().getDeclaredField("paused");
        Field activityField = record.getClass().getDeclaredField("activity");
        pausedField.setAccessible(true);
        activityField.setAccessible(true);
        Activity activity = (Activity) activityField.get(record);
        if (!pausedField.getBoolean(record) && activity != null
            && !activity.isFinishing() && !activity.isDestroyed()) {
          return activity;
        }
      }
    } catch (ReflectiveOperationException | RuntimeException e) {
      // No readable records: there is no top activity to give.
    }
    return null;
  }
}
