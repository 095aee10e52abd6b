/*
 * Wraps activity_edit_user_information in a view binding that holds its root LinearLayout and 39
 * child views: one CardView, four ImageViews, one LinearLayout, four RelativeLayouts, two
 * RecyclerViews and twenty-seven TextViews. inflate builds the view tree and passes it to bind.
 * bind looks up all 39 children by id in a fixed order and either returns a filled binding or
 * throws a NullPointerException naming the first id it could not find. The constructor receives
 * the views sorted by field name, which is a different order from the lookups.
 */
package com.pridedex.lili.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.wcn.yinian.R;

/**
 * Edit profile screen: avatar, profile fields, voice intro, signature, album, short videos and save.
 */
public final class ActivityEditUserInformationBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * Typed as a CardView, so the element with id bt_save must be a CardView, or the cast in bind
   * throws.
   */
  @NonNull
  public final CardView btSave;

  @NonNull
  public final ImageView ivAddShortVideo;

  @NonNull
  public final ImageView ivAge;

  @NonNull
  public final ImageView ivAudio;

  @NonNull
  public final ImageView ivAvatar;

  /**
   * Typed as a LinearLayout like the root, but it is a separate child found by id ll_audio.
   */
  @NonNull
  public final LinearLayout llAudio;

  @NonNull
  public final RelativeLayout rlAlbum;

  @NonNull
  public final RelativeLayout rlPersonalSignature;

  @NonNull
  public final RelativeLayout rlShortVideo;

  @NonNull
  public final RelativeLayout rlSignature;

  /**
   * The binding sets no adapter or layout manager on rvAlbum or rvShortVideo; it only holds the
   * references.
   */
  @NonNull
  public final RecyclerView rvAlbum;

  @NonNull
  public final RecyclerView rvShortVideo;

  @NonNull
  public final TextView tvAcceptDate;

  @NonNull
  public final TextView tvAge;

  @NonNull
  public final TextView tvAlbumMore;

  @NonNull
  public final TextView tvAlbumTips;

  @NonNull
  public final TextView tvAudio;

  @NonNull
  public final TextView tvBirthday;

  @NonNull
  public final TextView tvConstellation;

  @NonNull
  public final TextView tvDataTips;

  @NonNull
  public final TextView tvDescription;

  @NonNull
  public final TextView tvHasCar;

  @NonNull
  public final TextView tvHasHouse;

  @NonNull
  public final TextView tvHeight;

  @NonNull
  public final TextView tvHometown;

  @NonNull
  public final TextView tvIntroduceMyselfTips;

  @NonNull
  public final TextView tvLiveSituation;

  @NonNull
  public final TextView tvMarried;

  @NonNull
  public final TextView tvNickname;

  @NonNull
  public final TextView tvOccupation;

  @NonNull
  public final TextView tvSalary;

  @NonNull
  public final TextView tvSex;

  @NonNull
  public final TextView tvShortVideoMore;

  @NonNull
  public final TextView tvSignature;

  @NonNull
  public final TextView tvTaskEditInfo;

  @NonNull
  public final TextView tvTaskUploadAlbum;

  @NonNull
  public final TextView tvTaskUploadAvatar;

  @NonNull
  public final TextView tvVideoTips;

  @NonNull
  public final TextView tvWeight;

  /**
   * Forty parameters: the root first, then the rest sorted by name. bind passes them in the same
   * order, so adding a view means inserting it at its sorted place in both this list and that
   * call.
   */
  public ActivityEditUserInformationBinding(@NonNull LinearLayout rootView,
      @NonNull CardView btSave, @NonNull ImageView ivAddShortVideo, @NonNull ImageView ivAge,
      @NonNull ImageView ivAudio, @NonNull ImageView ivAvatar, @NonNull LinearLayout llAudio,
      @NonNull RelativeLayout rlAlbum, @NonNull RelativeLayout rlPersonalSignature,
      @NonNull RelativeLayout rlShortVideo, @NonNull RelativeLayout rlSignature,
      @NonNull RecyclerView rvAlbum, @NonNull RecyclerView rvShortVideo,
      @NonNull TextView tvAcceptDate, @NonNull TextView tvAge, @NonNull TextView tvAlbumMore,
      @NonNull TextView tvAlbumTips, @NonNull TextView tvAudio, @NonNull TextView tvBirthday,
      @NonNull TextView tvConstellation, @NonNull TextView tvDataTips,
      @NonNull TextView tvDescription, @NonNull TextView tvHasCar, @NonNull TextView tvHasHouse,
      @NonNull TextView tvHeight, @NonNull TextView tvHometown,
      @NonNull TextView tvIntroduceMyselfTips, @NonNull TextView tvLiveSituation,
      @NonNull TextView tvMarried, @NonNull TextView tvNickname, @NonNull TextView tvOccupation,
      @NonNull TextView tvSalary, @NonNull TextView tvSex, @NonNull TextView tvShortVideoMore,
      @NonNull TextView tvSignature, @NonNull TextView tvTaskEditInfo,
      @NonNull TextView tvTaskUploadAlbum, @NonNull TextView tvTaskUploadAvatar,
      @NonNull TextView tvVideoTips, @NonNull TextView tvWeight) {
    // Only stores references; no view is read or changed here.
    this.rootView = rootView;
    this.btSave = btSave;
    this.ivAddShortVideo = ivAddShortVideo;
    this.ivAge = ivAge;
    this.ivAudio = ivAudio;
    this.ivAvatar = ivAvatar;
    this.llAudio = llAudio;
    this.rlAlbum = rlAlbum;
    this.rlPersonalSignature = rlPersonalSignature;
    this.rlShortVideo = rlShortVideo;
    this.rlSignature = rlSignature;
    this.rvAlbum = rvAlbum;
    this.rvShortVideo = rvShortVideo;
    this.tvAcceptDate = tvAcceptDate;
    this.tvAge = tvAge;
    this.tvAlbumMore = tvAlbumMore;
    this.tvAlbumTips = tvAlbumTips;
    this.tvAudio = tvAudio;
    this.tvBirthday = tvBirthday;
    this.tvConstellation = tvConstellation;
    this.tvDataTips = tvDataTips;
    this.tvDescription = tvDescription;
    this.tvHasCar = tvHasCar;
    this.tvHasHouse = tvHasHouse;
    this.tvHeight = tvHeight;
    this.tvHometown = tvHometown;
    this.tvIntroduceMyselfTips = tvIntroduceMyselfTips;
    this.tvLiveSituation = tvLiveSituation;
    this.tvMarried = tvMarried;
    this.tvNickname = tvNickname;
    this.tvOccupation = tvOccupation;
    this.tvSalary = tvSalary;
    this.tvSex = tvSex;
    this.tvShortVideoMore = tvShortVideoMore;
    this.tvSignature = tvSignature;
    this.tvTaskEditInfo = tvTaskEditInfo;
    this.tvTaskUploadAlbum = tvTaskUploadAlbum;
    this.tvTaskUploadAvatar = tvTaskUploadAvatar;
    this.tvVideoTips = tvVideoTips;
    this.tvWeight = tvWeight;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the LinearLayout given to the constructor, typed as LinearLayout rather than View.
    return rootView;
  }

  @NonNull
  public static ActivityEditUserInformationBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEditUserInformationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, inflate returns the layout root itself, and a given parent still
    // supplies its layout params.
    View root = inflater.inflate(R.layout.activity_edit_user_information, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEditUserInformationBinding bind(@NonNull View rootView) {
    // The id of the view being looked up, for the error message.
    int id;
    // Lookups run in the order below, and id is set before each search. When several views are
    // missing, only the first in this order is reported. For example, if both tv_nickname and
    // bt_save are absent, the message names tv_nickname.
    missingId: {
      id = R.id.tv_data_tips;
      // ViewBindings.findChildViewById searches below the root. If a view with this id exists but
      // is of an unrelated type, the cast throws ClassCastException instead of reaching the
      // NullPointerException path.
      TextView tvDataTips = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvDataTips == null) {
        break missingId;
      }

      id = R.id.iv_avatar;
      // Every check below has the same shape: a null result jumps straight to the error path, with
      // id still holding the id just searched.
      ImageView ivAvatar = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.tv_task_upload_avatar;
      // The task views for the avatar and for edit info are looked up early, while the album task
      // view comes much later. A layout missing only tv_task_upload_album therefore passes these
      // checks and fails near the end.
      TextView tvTaskUploadAvatar = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTaskUploadAvatar == null) {
        break missingId;
      }

      id = R.id.tv_task_edit_info;
      TextView tvTaskEditInfo = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTaskEditInfo == null) {
        break missingId;
      }

      id = R.id.tv_nickname;
      TextView tvNickname = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvNickname == null) {
        break missingId;
      }

      id = R.id.tv_sex;
      TextView tvSex = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvSex == null) {
        break missingId;
      }

      id = R.id.iv_age;
      // ivAge and tvAge are separate views, and both are required.
      ImageView ivAge = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivAge == null) {
        break missingId;
      }

      id = R.id.tv_age;
      TextView tvAge = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvAge == null) {
        break missingId;
      }

      id = R.id.tv_birthday;
      // tvBirthday and tvConstellation are distinct required views, found one after the other.
      TextView tvBirthday = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvBirthday == null) {
        break missingId;
      }

      id = R.id.tv_constellation;
      TextView tvConstellation = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvConstellation == null) {
        break missingId;
      }

      id = R.id.tv_height;
      TextView tvHeight = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvHeight == null) {
        break missingId;
      }

      id = R.id.tv_weight;
      TextView tvWeight = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvWeight == null) {
        break missingId;
      }

      id = R.id.tv_hometown;
      TextView tvHometown = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvHometown == null) {
        break missingId;
      }

      id = R.id.tv_occupation;
      TextView tvOccupation = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvOccupation == null) {
        break missingId;
      }

      id = R.id.tv_salary;
      TextView tvSalary = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvSalary == null) {
        break missingId;
      }

      id = R.id.tv_live_situation;
      TextView tvLiveSituation = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvLiveSituation == null) {
        break missingId;
      }

      id = R.id.tv_accept_date;
      // Each detail row from tv_height through tv_married is a required TextView. The binding
      // holds no fallback for any of them, so removing one from the layout makes bind throw.
      TextView tvAcceptDate = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvAcceptDate == null) {
        break missingId;
      }

      id = R.id.tv_has_house;
      TextView tvHasHouse = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvHasHouse == null) {
        break missingId;
      }

      id = R.id.tv_has_car;
      TextView tvHasCar = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvHasCar == null) {
        break missingId;
      }

      id = R.id.tv_married;
      TextView tvMarried = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvMarried == null) {
        break missingId;
      }

      id = R.id.ll_audio;
      // Typed as a LinearLayout, so ll_audio must be a LinearLayout or a subclass of it.
      LinearLayout llAudio = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llAudio == null) {
        break missingId;
      }

      id = R.id.iv_audio;
      ImageView ivAudio = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivAudio == null) {
        break missingId;
      }

      id = R.id.tv_audio;
      TextView tvAudio = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvAudio == null) {
        break missingId;
      }

      id = R.id.rl_signature;
      // rl_signature and rl_personal_signature are both required RelativeLayouts; removing either
      // from the layout makes bind throw.
      RelativeLayout rlSignature = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (rlSignature == null) {
        break missingId;
      }

      id = R.id.tv_signature;
      TextView tvSignature = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvSignature == null) {
        break missingId;
      }

      id = R.id.rl_personal_signature;
      RelativeLayout rlPersonalSignature = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (rlPersonalSignature == null) {
        break missingId;
      }

      id = R.id.tv_description;
      // tv_description is separate from tv_signature, and both must be present.
      TextView tvDescription = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      id = R.id.tv_introduce_myself_tips;
      TextView tvIntroduceMyselfTips = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvIntroduceMyselfTips == null) {
        break missingId;
      }

      id = R.id.rl_album;
      RelativeLayout rlAlbum = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (rlAlbum == null) {
        break missingId;
      }

      id = R.id.tv_album_more;
      TextView tvAlbumMore = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvAlbumMore == null) {
        break missingId;
      }

      id = R.id.tv_album_tips;
      TextView tvAlbumTips = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvAlbumTips == null) {
        break missingId;
      }

      id = R.id.tv_task_upload_album;
      TextView tvTaskUploadAlbum = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTaskUploadAlbum == null) {
        break missingId;
      }

      id = R.id.rv_album;
      // Both RecyclerViews, rv_album here and rv_short_video below, must exist in the layout
      // regardless of any content they will later show.
      RecyclerView rvAlbum = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rvAlbum == null) {
        break missingId;
      }

      id = R.id.rl_short_video;
      RelativeLayout rlShortVideo = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (rlShortVideo == null) {
        break missingId;
      }

      id = R.id.tv_short_video_more;
      TextView tvShortVideoMore = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvShortVideoMore == null) {
        break missingId;
      }

      id = R.id.tv_video_tips;
      TextView tvVideoTips = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvVideoTips == null) {
        break missingId;
      }

      id = R.id.iv_add_short_video;
      // iv_add_short_video is looked up before rv_short_video, so if both are missing the message
      // names iv_add_short_video.
      ImageView ivAddShortVideo = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivAddShortVideo == null) {
        break missingId;
      }

      id = R.id.rv_short_video;
      RecyclerView rvShortVideo = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rvShortVideo == null) {
        break missingId;
      }

      id = R.id.bt_save;
      // bt_save is the last lookup, so its absence is reported only when all 38 other views were
      // found.
      CardView btSave = (CardView) ViewBindings.findChildViewById(rootView, id);
      if (btSave == null) {
        break missingId;
      }

      // Arguments follow the constructor's name order, not the lookup order. Two views of the same
      // type swapped here would still compile and would be stored in each other's fields.
      return new ActivityEditUserInformationBinding((LinearLayout) rootView, btSave,
          ivAddShortVideo, ivAge, ivAudio, ivAvatar, llAudio, rlAlbum, rlPersonalSignature,
          rlShortVideo, rlSignature, rvAlbum, rvShortVideo, tvAcceptDate, tvAge, tvAlbumMore,
          tvAlbumTips, tvAudio, tvBirthday, tvConstellation, tvDataTips, tvDescription, tvHasCar,
          tvHasHouse, tvHeight, tvHometown, tvIntroduceMyselfTips, tvLiveSituation, tvMarried,
          tvNickname, tvOccupation, tvSalary, tvSex, tvShortVideoMore, tvSignature, tvTaskEditInfo,
          tvTaskUploadAlbum, tvTaskUploadAvatar, tvVideoTips, tvWeight);
    }
    // getResourceName gives the package:type/entry form of the id, appended to the fixed message
    // text. For example, a missing bt_save produces a message ending in id/bt_save.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
