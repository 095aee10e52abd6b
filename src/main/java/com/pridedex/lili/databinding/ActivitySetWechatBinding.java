/*
 * Binds the set-WeChat layout to a typed holder of its root LinearLayout, an EditText for the id
 * and a save TextView. inflate builds the tree and hands it to bind. bind looks up both children
 * by id and either returns the binding or throws, naming the first missing id. Callers read the
 * public fields; the binding holds no other state.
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
 * Set-WeChat screen: the WeChat id and the save button.
 */
public final class ActivitySetWechatBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final EditText etWechat;

  @NonNull
  public final TextView tvSave;

  public ActivitySetWechatBinding(@NonNull LinearLayout rootView, @NonNull EditText etWechat, @NonNull TextView tvSave) {
    this.rootView = rootView;
    this.etWechat = etWechat;
    this.tvSave = tvSave;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySetWechatBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySetWechatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the parent only lends layout params. With attachToParent true, a
    // null parent throws at addView.
    View root = inflater.inflate(R.layout.activity_set_wechat, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySetWechatBinding bind(@NonNull View rootView) {
    // The id of the view being looked up, for the error message.
    int id;
    // id is updated before each lookup, so a break leaves it at the missing view. et_wechat is
    // checked first, so if both are missing, the message names et_wechat.
    missingId: {
      id = R.id.et_wechat;
      // findChildViewById searches the root's descendants, not the root itself.
      EditText etWechat = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (etWechat == null) {
        break missingId;
      }

      id = R.id.tv_save;
      TextView tvSave = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvSave == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout root is not a LinearLayout.
      return new ActivitySetWechatBinding((LinearLayout) rootView, etWechat, tvSave);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
