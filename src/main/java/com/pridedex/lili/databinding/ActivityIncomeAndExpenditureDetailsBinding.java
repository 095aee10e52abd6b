/*
 * Wraps the activity_income_and_expenditure_details layout in a view binding with a LinearLayout
 * root and three required child views. inflate creates the view tree and hands it to bind. bind
 * looks up each child by id, stops at the first one that is absent and throws with that id's
 * resource name; otherwise it returns a binding that holds all the views.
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
import androidx.viewpager.widget.ViewPager;

import com.flyco.tablayout.SlidingTabLayout;
import com.wcn.yinian.R;

/**
 * Income and expenditure screen: tabs, the order feedback entry and the record pages.
 */
public final class ActivityIncomeAndExpenditureDetailsBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final SlidingTabLayout stl;

  @NonNull
  public final TextView tvOrderFeedback;

  @NonNull
  public final ViewPager vpRecord;

  public ActivityIncomeAndExpenditureDetailsBinding(@NonNull LinearLayout rootView,
      @NonNull SlidingTabLayout stl, @NonNull TextView tvOrderFeedback,
      @NonNull ViewPager vpRecord) {
    this.rootView = rootView;
    this.stl = stl;
    this.tvOrderFeedback = tvOrderFeedback;
    this.vpRecord = vpRecord;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityIncomeAndExpenditureDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityIncomeAndExpenditureDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with the parent only for layout params and attaches afterwards. Passing
    // attachToParent true with a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.activity_income_and_expenditure_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityIncomeAndExpenditureDetailsBinding bind(@NonNull View rootView) {
    // The id of the view being looked up, for the error message.
    int id;
    // Each lookup sets id first, so a break leaves id naming the missing view. For example, if stl
    // is found but R.id.tv_order_feedback is absent, the break keeps that id and the message names
    // it.
    missingId: {
      id = R.id.stl;
      SlidingTabLayout stl = (SlidingTabLayout) ViewBindings.findChildViewById(rootView, id);
      if (stl == null) {
        break missingId;
      }

      id = R.id.tv_order_feedback;
      TextView tvOrderFeedback = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvOrderFeedback == null) {
        break missingId;
      }

      id = R.id.vp_record;
      ViewPager vpRecord = (ViewPager) ViewBindings.findChildViewById(rootView, id);
      if (vpRecord == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so a root of another type throws ClassCastException
      // here.
      return new ActivityIncomeAndExpenditureDetailsBinding((LinearLayout) rootView, stl,
          tvOrderFeedback, vpRecord);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
