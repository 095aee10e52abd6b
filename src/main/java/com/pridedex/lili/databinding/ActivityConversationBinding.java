/*
 * Holds final references to the views of the activity_conversation layout so callers can reach
 * them without findViewById. The static inflate and bind methods hand the layout, or a view
 * already inflated from it, to the data binding runtime and cast what it returns to this type.
 * ActivityConversationBindingImpl, in this package, is the subclass that finds each view by slot
 * index and passes it into the constructor, which only stores it. Overloads without a component
 * argument supply DataBindingUtil.getDefaultComponent() and forward to the deprecated variants
 * that take one.
 */
package com.pridedex.lili.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.foundation.base.widget.DragView;
import com.google.android.material.imageview.ShapeableImageView;
import com.pridedex.lili.view.widget.InterceptTouchFrameLayout;
import com.sunfusheng.marqueeview.MarqueeView;
import com.wcn.yinian.R;
import com.yc.video.player.VideoPlayer;

import net.center.blurview.ShapeBlurView;

/**
 * Abstract, so the work of locating views stays in the subclass; every field is public and final,
 * set once in the constructor and never reassigned.
 */
public abstract class ActivityConversationBinding extends ViewDataBinding {
  @NonNull
  public final ShapeBlurView blurView;

  @NonNull
  public final ConstraintLayout topLayout;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final DragView dragView;

  @NonNull
  public final DragView dragViewImNext;

  @NonNull
  public final FrameLayout bigPackageLayout;

  /**
   * Comes from fl_big_package_or_service (slot 48), while bigPackageOrServiceContainer comes from
   * fl_big_package_or_service_container (slot 43); the two are easy to mix up.
   */
  @NonNull
  public final InterceptTouchFrameLayout bigPackageOrServiceLayout;

  @NonNull
  public final FrameLayout bigPackageOrServiceContainer;

  /**
   * The layout root: the subclass passes binding slot 0, which no view id maps to, and clears its
   * tag after construction.
   */
  @NonNull
  public final FrameLayout rootLayout;

  @NonNull
  public final InterceptTouchFrameLayout nextUnreadLayout;

  @NonNull
  public final FrameLayout serviceLayout;

  @NonNull
  public final ImageView backIcon;

  @NonNull
  public final ImageView bgIcon;

  @NonNull
  public final ImageView callCloseIcon;

  @NonNull
  public final ImageView callIcon;

  @NonNull
  public final ImageView chatIntimacyIcon;

  @NonNull
  public final ImageView loveTipsCloseIcon;

  @NonNull
  public final ImageView moreIcon;

  @NonNull
  public final ImageView nextUnreadIcon;

  @NonNull
  public final ImageView reportIcon;

  /**
   * Comes from iv_tj_chat_avatar; myAvatarImage comes from iv_xy_c_my_avatar.
   */
  @NonNull
  public final ShapeableImageView chatAvatarImage;

  @NonNull
  public final ImageView chatCallIcon;

  @NonNull
  public final ImageView turntableIcon;

  @NonNull
  public final ImageView videoCloseIcon;

  @NonNull
  public final ShapeableImageView myAvatarImage;

  @NonNull
  public final LinearLayout connectLayout;

  @NonNull
  public final LinearLayout loveTipsLayout;

  @NonNull
  public final LinearLayout nextUnreadLinearLayout;

  @NonNull
  public final LinearLayout rewardTipLayout;

  @NonNull
  public final LinearLayout tipLayout;

  @NonNull
  public final LinearLayout freeChatCardLayout;

  /**
   * Comes from mv_tishi.
   */
  @NonNull
  public final MarqueeView tipsMarqueeView;

  /**
   * Comes from rl_v (slot 34), while videoLayout below comes from rl_video (slot 33), so the field
   * names do not follow the id names.
   */
  @NonNull
  public final RelativeLayout videoRelativeLayout;

  @NonNull
  public final RelativeLayout videoLayout;

  @NonNull
  public final RelativeLayout videoCallLayout;

  @NonNull
  public final TextView bigPackageCountdownText;

  @NonNull
  public final TextView getNowText;

  @NonNull
  public final TextView intimacyText;

  @NonNull
  public final TextView loveTipsText;

  @NonNull
  public final TextView nextUnreadText;

  /**
   * Comes from tv_recharge_bouns, spelled as in the id.
   */
  @NonNull
  public final TextView rechargeBonusText;

  /**
   * Comes from tv_text.
   */
  @NonNull
  public final TextView videoText;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView titleServerText;

  /**
   * Comes from tv_tj_chat_online.
   */
  @NonNull
  public final TextView onlineText;

  @NonNull
  public final TextView freeChatRuleText;

  @NonNull
  public final TextView freeChatTitleText;

  @NonNull
  public final TextView safetyNoticeText;

  @NonNull
  public final TextView videoCallText;

  @NonNull
  public final TextView warningText;

  /**
   * Comes from v_video and is typed only as View, so widget-specific calls need a cast.
   */
  @NonNull
  public final View videoView;

  @NonNull
  public final VideoPlayer videoPlayer;

  public ActivityConversationBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ShapeBlurView blurView, ConstraintLayout topLayout, FrameLayout container, DragView dragView,
      DragView dragViewImNext, FrameLayout bigPackageLayout,
      InterceptTouchFrameLayout bigPackageOrServiceLayout, FrameLayout bigPackageOrServiceContainer,
      FrameLayout rootLayout, InterceptTouchFrameLayout nextUnreadLayout, FrameLayout serviceLayout,
      ImageView backIcon, ImageView bgIcon, ImageView callCloseIcon, ImageView callIcon,
      ImageView chatIntimacyIcon, ImageView loveTipsCloseIcon, ImageView moreIcon,
      ImageView nextUnreadIcon, ImageView reportIcon, ShapeableImageView chatAvatarImage,
      ImageView chatCallIcon, ImageView turntableIcon, ImageView videoCloseIcon,
      ShapeableImageView myAvatarImage, LinearLayout connectLayout, LinearLayout loveTipsLayout,
      LinearLayout nextUnreadLinearLayout, LinearLayout rewardTipLayout, LinearLayout tipLayout,
      LinearLayout freeChatCardLayout, MarqueeView tipsMarqueeView,
      RelativeLayout videoRelativeLayout, RelativeLayout videoLayout, RelativeLayout videoCallLayout,
      TextView bigPackageCountdownText, TextView getNowText, TextView intimacyText,
      TextView loveTipsText, TextView nextUnreadText, TextView rechargeBonusText,
      TextView videoText, TextView titleText, TextView titleServerText, TextView onlineText,
      TextView freeChatRuleText, TextView freeChatTitleText, TextView safetyNoticeText,
      TextView videoCallText, TextView warningText, View videoView, VideoPlayer videoPlayer) {
    // _localFieldCount sizes the runtime's table of observed fields; the subclass passes 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.blurView = blurView;
    this.topLayout = topLayout;
    this.container = container;
    this.dragView = dragView;
    this.dragViewImNext = dragViewImNext;
    this.bigPackageLayout = bigPackageLayout;
    this.bigPackageOrServiceLayout = bigPackageOrServiceLayout;
    this.bigPackageOrServiceContainer = bigPackageOrServiceContainer;
    this.rootLayout = rootLayout;
    this.nextUnreadLayout = nextUnreadLayout;
    this.serviceLayout = serviceLayout;
    this.backIcon = backIcon;
    this.bgIcon = bgIcon;
    this.callCloseIcon = callCloseIcon;
    this.callIcon = callIcon;
    this.chatIntimacyIcon = chatIntimacyIcon;
    this.loveTipsCloseIcon = loveTipsCloseIcon;
    this.moreIcon = moreIcon;
    this.nextUnreadIcon = nextUnreadIcon;
    this.reportIcon = reportIcon;
    this.chatAvatarImage = chatAvatarImage;
    this.chatCallIcon = chatCallIcon;
    this.turntableIcon = turntableIcon;
    this.videoCloseIcon = videoCloseIcon;
    this.myAvatarImage = myAvatarImage;
    this.connectLayout = connectLayout;
    this.loveTipsLayout = loveTipsLayout;
    this.nextUnreadLinearLayout = nextUnreadLinearLayout;
    this.rewardTipLayout = rewardTipLayout;
    this.tipLayout = tipLayout;
    this.freeChatCardLayout = freeChatCardLayout;
    this.tipsMarqueeView = tipsMarqueeView;
    this.videoRelativeLayout = videoRelativeLayout;
    this.videoLayout = videoLayout;
    this.videoCallLayout = videoCallLayout;
    this.bigPackageCountdownText = bigPackageCountdownText;
    this.getNowText = getNowText;
    this.intimacyText = intimacyText;
    this.loveTipsText = loveTipsText;
    this.nextUnreadText = nextUnreadText;
    this.rechargeBonusText = rechargeBonusText;
    this.videoText = videoText;
    this.titleText = titleText;
    this.titleServerText = titleServerText;
    this.onlineText = onlineText;
    this.freeChatRuleText = freeChatRuleText;
    this.freeChatTitleText = freeChatTitleText;
    this.safetyNoticeText = safetyNoticeText;
    this.videoCallText = videoCallText;
    this.warningText = warningText;
    this.videoView = videoView;
    this.videoPlayer = videoPlayer;
  }

  /**
   * Forwards to the two-argument variant with a null parent and no attaching.
   */
  @NonNull
  public static ActivityConversationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * With attachToRoot false the caller adds the view itself; root still supplies the layout params
   * the layout root's attributes are resolved against.
   */
  @NonNull
  public static ActivityConversationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Every inflate path ends here or in the next method: inflateInternal inflates
   * R.layout.activity_conversation through the data binding runtime, and the result is cast to
   * this type.
   */
  @NonNull
  @Deprecated
  public static ActivityConversationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (ActivityConversationBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_conversation, root, attachToRoot, component);
  }

  /**
   * No parent, so layout params declared on the layout root are not generated until the view is
   * added somewhere.
   */
  @NonNull
  @Deprecated
  public static ActivityConversationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (ActivityConversationBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_conversation, null, false, component);
  }

  /**
   * Wraps a view already inflated from this layout instead of inflating a new one.
   */
  public static ActivityConversationBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * ViewDataBinding.bind resolves the binding of view for R.layout.activity_conversation; the cast
   * assumes it yields this type.
   */
  @Deprecated
  public static ActivityConversationBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityConversationBinding) ViewDataBinding.bind(component, view, R.layout.activity_conversation);
  }
}
