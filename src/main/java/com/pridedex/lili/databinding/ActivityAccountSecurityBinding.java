/*
 * Binds activity_account_security. inflate inflates the layout and passes the root to bind, which
 * finds the two TextViews by id and returns them together with the root, cast to LinearLayout. If
 * either view is missing, bind throws NullPointerException naming the missing id.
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

import com.wcn.yinian.R;

/**
 * Account security screen: the bound phone and the cancel-account row.
 */
public final class ActivityAccountSecurityBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView tvPhone;

  @NonNull
  public final TextView tvCancelAccount;

  public ActivityAccountSecurityBinding(@NonNull LinearLayout rootView, @NonNull TextView tvPhone, @NonNull TextView tvCancelAccount) {
    this.rootView = rootView;
    this.tvPhone = tvPhone;
    this.tvCancelAccount = tvCancelAccount;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAccountSecurityBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes have no container to be resolved against.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAccountSecurityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated unattached, and it is added to the parent by hand only when
    // asked. The caller must pass a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_account_security, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAccountSecurityBinding bind(@NonNull View rootView) {
    // The id of the view being looked up, for the error message.
    int id;
    // This is a labelled block. Each failed lookup breaks out with id still holding the id that
    // was looked up, and the code after the block turns that id into the error message. When every
    // lookup succeeds, the method returns from inside the block.
    missingId: {
      id = R.id.tv_phone;
      TextView tvPhone = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvPhone == null) {
        break missingId;
      }

      id = R.id.tv_cancel_account;
      TextView tvCancelAccount = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvCancelAccount == null) {
        break missingId;
      }

      // This cast assumes the layout's root is a LinearLayout.
      return new ActivityAccountSecurityBinding((LinearLayout) rootView, tvPhone, tvCancelAccount);
    }
    // getResourceName gives the full name, in the form package:id/tv_phone.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
