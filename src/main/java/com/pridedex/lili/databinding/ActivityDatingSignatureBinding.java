/*
 * Binds the activity_dating_signature layout, whose root must be a RelativeLayout holding a
 * CardView, an EditText, an included title bar, a tips LinearLayout and three TextViews. bind
 * resolves the children one by one, in the order of the constructor's parameters, wraps the
 * included title in CommonTitleBinding, and throws on the first one that is absent. The inflate
 * overloads create the layout and always pass through bind, so instances built that way never
 * carry a null field.
 */
package com.pridedex.lili.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.wcn.yinian.R;

/**
 * 编辑签名
 */
public final class ActivityDatingSignatureBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final EditText etAutograph;

  @NonNull
  public final CommonTitleBinding icToolBar;

  @NonNull
  public final LinearLayout llTips;

  @NonNull
  public final TextView tvReplace;

  @NonNull
  public final TextView tvSubmit;

  @NonNull
  public final TextView tvTipsAutograph;

  /**
   * Only stores its arguments; bind is the path that checks each one was found.
   */
  public ActivityDatingSignatureBinding(@NonNull RelativeLayout rootView,
      @NonNull CardView cardView, @NonNull EditText etAutograph,
      @NonNull CommonTitleBinding icToolBar, @NonNull LinearLayout llTips,
      @NonNull TextView tvReplace, @NonNull TextView tvSubmit,
      @NonNull TextView tvTipsAutograph) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.etAutograph = etAutograph;
    this.icToolBar = icToolBar;
    this.llTips = llTips;
    this.tvReplace = tvReplace;
    this.tvSubmit = tvSubmit;
    this.tvTipsAutograph = tvTipsAutograph;
  }

  /**
   * The seven lookups run in field order, and on failure id holds the last one tried. For example,
   * if tv_submit is absent the message names tv_submit, even though card_view through tv_replace
   * were all found.
   */
  @NonNull
  public static ActivityDatingSignatureBinding bind(@NonNull View rootView) {
    // Tracks which view is being looked up, for the error message
    int id = R.id.card_view;
    CardView cardView = (CardView) ViewBindings.findChildViewById(rootView, R.id.card_view);
    if (cardView != null) {
      id = R.id.et_autograph;
      EditText etAutograph = (EditText) ViewBindings.findChildViewById(rootView, R.id.et_autograph);
      if (etAutograph != null) {
        id = R.id.ic_tool_bar;
        View icToolBar = ViewBindings.findChildViewById(rootView, R.id.ic_tool_bar);
        if (icToolBar != null) {
          // Wrapped before the remaining lookups, so icToolBar is exposed as a CommonTitleBinding.
          CommonTitleBinding binding_icToolBar = CommonTitleBinding.bind(icToolBar);
          id = R.id.ll_tips;
          LinearLayout llTips = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.ll_tips);
          if (llTips != null) {
            id = R.id.tv_replace;
            TextView tvReplace = (TextView) ViewBindings.findChildViewById(rootView, R.id.tv_replace);
            if (tvReplace != null) {
              id = R.id.tv_submit;
              TextView tvSubmit = (TextView) ViewBindings.findChildViewById(rootView, R.id.tv_submit);
              if (tvSubmit != null) {
                id = R.id.tv_tips_autograph;
                TextView tvTipsAutograph = (TextView) ViewBindings.findChildViewById(rootView,
                    R.id.tv_tips_autograph);
                if (tvTipsAutograph != null) {
                  // The RelativeLayout cast requires rootView to be this layout's root, otherwise
                  // it throws ClassCastException.
                  return new ActivityDatingSignatureBinding((RelativeLayout) rootView, cardView,
                      etAutograph, binding_icToolBar, llTips, tvReplace, tvSubmit, tvTipsAutograph);
                }
              }
            }
          }
        }
      }
    }
    // Converts the failing id to its resource name, so the NullPointerException names the missing
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ActivityDatingSignatureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attach false so the parent's layout params still apply while the layout root
    // itself is returned; it is added to parent only when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_dating_signature, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDatingSignatureBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the root gets no generated layout params until it is added to a container.
    return inflate(inflater, null, false);
  }

  /**
   * Narrows ViewBinding's View return type to the RelativeLayout passed in at construction.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

}
