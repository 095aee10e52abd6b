/*
 * Holds the five views of the fragment_all_moment layout: a LinearLayout root, a TabLayout, a
 * ViewPager2 and two TextViews. Both inflate overloads pass the inflated view through bind. bind
 * finds each child under the root by id and throws NullPointerException naming the first one it
 * cannot find, so a returned binding never has a null field.
 */
package com.pridedex.lili.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.wcn.yinian.R;

/**
 * Moments page: tabs, the recharge and post buttons, and the tab pages.
 */
public final class FragmentAllMomentBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView bdob2;

  @NonNull
  public final TabLayout rbkpf6;

  @NonNull
  public final ViewPager2 rhrm19;

  @NonNull
  public final TextView ry09;

  public FragmentAllMomentBinding(@NonNull LinearLayout rootView, @NonNull TextView bdob2,
      @NonNull TabLayout rbkpf6, @NonNull ViewPager2 rhrm19, @NonNull TextView ry09) {
    this.rootView = rootView;
    this.bdob2 = bdob2;
    this.rbkpf6 = rbkpf6;
    this.rhrm19 = rhrm19;
    this.ry09 = ry09;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAllMomentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAllMomentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout parameters, and attaching happens afterwards so the
    // returned view is the inflated root. attachToParent true with a null parent throws at
    // addView.
    View root = inflater.inflate(R.layout.fragment_all_moment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAllMomentBinding bind(@NonNull View rootView) {
    // The id of the view being looked up, for the error message.
    int id;
    // Lookups run in the order rbkpf6, bdob2, ry09, rhrm19, which differs from the constructor's
    // parameter order. If both rbkpf6 and ry09 are absent, the message names rbkpf6, because the
    // first break ends the search.
    missingId: {
      id = R.id.rbkpf6;
      TabLayout rbkpf6 = (TabLayout) ViewBindings.findChildViewById(rootView, id);
      if (rbkpf6 == null) {
        break missingId;
      }

      id = R.id.bdob2;
      TextView bdob2 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (bdob2 == null) {
        break missingId;
      }

      id = R.id.ry09;
      TextView ry09 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (ry09 == null) {
        break missingId;
      }

      id = R.id.rhrm19;
      ViewPager2 rhrm19 = (ViewPager2) ViewBindings.findChildViewById(rootView, id);
      if (rhrm19 == null) {
        break missingId;
      }

      // The found views are reordered into the constructor's order. The root cast needs the root
      // to be a LinearLayout.
      return new FragmentAllMomentBinding((LinearLayout) rootView, bdob2, rbkpf6, rhrm19, ry09);
    }
    // getResourceName turns the stored numeric id into its full resource name for the message.
    // This line is reached only through a break, when id holds the view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
