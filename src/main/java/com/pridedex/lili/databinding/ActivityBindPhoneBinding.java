/*
 * Wraps the activity_bind_phone layout in a view binding that holds its root LinearLayout and four
 * child views: two EditTexts and two TextViews. inflate builds the view tree and hands it to bind.
 * bind looks up each child by id and either returns a filled binding or throws a
 * NullPointerException naming the first id it could not find.
 */
package com.pridedex.lili.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.wcn.yinian.R;

/**
 * Bind phone screen: phone and code inputs, the code button and the confirm button.
 */
public final class ActivityBindPhoneBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView joab;

  @NonNull
  public final EditText rbkpf6;

  @NonNull
  public final TextView rhrm19;

  @NonNull
  public final EditText ry09;

  public ActivityBindPhoneBinding(@NonNull LinearLayout rootView, @NonNull TextView joab,
      @NonNull EditText rbkpf6, @NonNull TextView rhrm19, @NonNull EditText ry09) {
    this.rootView = rootView;
    this.joab = joab;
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
  public static ActivityBindPhoneBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root receives no layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBindPhoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, the returned view is the layout root itself, and a given parent
    // still supplies its layout params. Attaching is done by hand just below.
    View root = inflater.inflate(R.layout.activity_bind_phone, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null or this call throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBindPhoneBinding bind(@NonNull View rootView) {
    // The id of the view being looked up, for the error message.
    int id;
    // id is set before each search, so after a break it still holds the missing view's id. Lookups
    // run rbkpf6, ry09, rhrm19, joab, and the first one absent is the one reported. For example,
    // if ry09 and joab are both missing, the message names ry09.
    missingId: {
      id = R.id.rbkpf6;
      EditText rbkpf6 = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (rbkpf6 == null) {
        break missingId;
      }

      id = R.id.ry09;
      EditText ry09 = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (ry09 == null) {
        break missingId;
      }

      id = R.id.rhrm19;
      TextView rhrm19 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (rhrm19 == null) {
        break missingId;
      }

      id = R.id.joab;
      TextView joab = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (joab == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout. Constructor arguments follow field
      // order, not lookup order.
      return new ActivityBindPhoneBinding((LinearLayout) rootView, joab, rbkpf6, rhrm19, ry09);
    }
    // getResourceName turns the int id into its package:type/entry name, which is appended to the
    // fixed message text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
