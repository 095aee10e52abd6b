/*
 * Binds the privacy-settings layout to a typed holder of its root LinearLayout and two
 * SwitchButton views. inflate builds the view tree and hands it to bind. bind looks up each
 * required child by id and either returns the filled binding or throws, naming the first id it
 * could not find. Callers read the public fields directly; the binding keeps no other state.
 */
package com.pridedex.lili.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.suke.widget.SwitchButton;
import com.wcn.yinian.R;

/**
 * Privacy settings screen: the privacy switch and the city switch.
 */
public final class ActivityPrivacySetBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final SwitchButton bdob2;

  @NonNull
  public final SwitchButton ibov6b;

  public ActivityPrivacySetBinding(@NonNull LinearLayout rootView, @NonNull SwitchButton bdob2,
      @NonNull SwitchButton ibov6b) {
    this.rootView = rootView;
    this.bdob2 = bdob2;
    this.ibov6b = ibov6b;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPrivacySetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPrivacySetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false, so the parent only supplies layout params. Attaching is
    // done by hand below, and that throws if attachToParent is true while parent is null.
    View root = inflater.inflate(R.layout.activity_privacy_set, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPrivacySetBinding bind(@NonNull View rootView) {
    // The id of the view being looked up, for the error message.
    int id;
    // Each lookup sets id first, so a break leaves id at the missing view. ibov6b is checked
    // before bdob2, so if both are missing the message names ibov6b.
    missingId: {
      id = R.id.ibov6b;
      // findChildViewById searches the root's descendants, not the root itself.
      SwitchButton ibov6b = (SwitchButton) ViewBindings.findChildViewById(rootView, id);
      if (ibov6b == null) {
        break missingId;
      }

      id = R.id.bdob2;
      SwitchButton bdob2 = (SwitchButton) ViewBindings.findChildViewById(rootView, id);
      if (bdob2 == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the layout's root is not a LinearLayout.
      return new ActivityPrivacySetBinding((LinearLayout) rootView, bdob2, ibov6b);
    }
    // getResourceName turns the numeric id into its package-qualified resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
