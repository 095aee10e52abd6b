/*
 * Declares the typed view fields for the activity_intimacy_level layout (an ImageView, a
 * RecyclerView and three TextViews), along with the static calls that create them from that layout
 * id. Inflating without a component uses the library default, and every inflate path ends in
 * inflateInternal. bind wraps a view that is already inflated. The fields are final and assigned
 * once in the constructor from the views a subclass passes in.
 */
package com.pridedex.lili.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.wcn.yinian.R;

/**
 * Intimacy level page: back button, current level, next-level hint, achievements entry and the level list.
 */
public abstract class ActivityIntimacyLevelBinding extends ViewDataBinding {
  @NonNull
  public final ImageView beh24;

  @NonNull
  public final RecyclerView fbvd6;

  @NonNull
  public final TextView ibov6b;

  @NonNull
  public final TextView joab;

  @NonNull
  public final TextView rhrm19;

  /**
   * Takes the views in the order beh24, fbvd6, ibov6b, joab, rhrm19. Since three of them are
   * TextViews, a caller passing those in another order would swap them without any error.
   */
  public ActivityIntimacyLevelBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView beh24, RecyclerView fbvd6, TextView ibov6b, TextView joab, TextView rhrm19) {
    super(_bindingComponent, _root, _localFieldCount);
    this.beh24 = beh24;
    this.fbvd6 = fbvd6;
    this.ibov6b = ibov6b;
    this.joab = joab;
    this.rhrm19 = rhrm19;
  }

  @NonNull
  public static ActivityIntimacyLevelBinding inflate(@NonNull LayoutInflater inflater) {
    // Trace: this passes the default component, which leads to inflateInternal with a null root
    // and attachToRoot false, so the view comes back detached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityIntimacyLevelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityIntimacyLevelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityIntimacyLevelBinding>inflateInternal(inflater, R.layout.activity_intimacy_level, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ActivityIntimacyLevelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityIntimacyLevelBinding>inflateInternal(inflater, R.layout.activity_intimacy_level, null, false, component);
  }

  public static ActivityIntimacyLevelBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityIntimacyLevelBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when the view was inflated from activity_intimacy_level, so that the
    // library returns this binding type.
    return (ActivityIntimacyLevelBinding)bind(component, view, R.layout.activity_intimacy_level);
  }
}
