// Stand-in for part of RongCloud IMKit's RongUtils: finds the app's resources by name. The kit's views are built
// in code; they take the app's ids of the kit's names (rc_text, rc_conversation_title, ...) when the app has
// them, and the app's layouts of the kit's names (rc_extension_input_panel, ...) are used when present.
package io.rong.imkit.utils;

import android.content.Context;
import android.os.Looper;
import android.view.View;

import androidx.lifecycle.MutableLiveData;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class RongUtils {
  /** Ids made for the kit's id names the app does not define, one per name. */
  private static final Map<String, Integer> madeIds = new ConcurrentHashMap<>();

  private RongUtils() {}

  /** The app's resource of that name and type ("id", "layout", ...), or 0. */
  public static int resourceId(Context context, String name, String type) {
    return context.getResources().getIdentifier(name, type, context.getPackageName());
  }

  /** The app's id of that name, else an id made for the name (the same one each time). */
  public static int viewId(Context context, String idName) {
    int id = resourceId(context, idName, "id");
    return id != 0 ? id : madeIds.computeIfAbsent(idName, name -> View.generateViewId());
  }

  /** Gives the view the id of that name (viewId). */
  public static <T extends View> T withId(T view, String idName) {
    view.setId(viewId(view.getContext(), idName));
    return view;
  }

  /** Sets the value at once on the main thread, else posts it there. */
  public static <T> void publish(MutableLiveData<T> liveData, T value) {
    if (Looper.myLooper() == Looper.getMainLooper()) {
      liveData.setValue(value);
    } else {
      liveData.postValue(value);
    }
  }
}
