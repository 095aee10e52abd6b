/*
 * Extension properties that give ActivityConversationBinding shorter view names, each a read-only
 * getter with no stored state. All but the last two return the binding's own generated field on
 * every read, so nothing is created or cached. The last two have no such field and look their view
 * up by id under the binding's root each time they are read, typed by their declaration.
 */
package com.pridedex.lili.view.activity.message

import com.pridedex.lili.databinding.ActivityConversationBinding

import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.wcn.yinian.R
import com.yc.video.player.VideoPlayer

// ConversationActivity's names for the views of ActivityConversationBinding (the names data binding
// gives their ids); each is the binding's own field, or the view of that id.
val ActivityConversationBinding.llConnect: LinearLayout get() = connectLayout
val ActivityConversationBinding.flContainer: FrameLayout get() = rootLayout
val ActivityConversationBinding.flNextUnread: FrameLayout get() = nextUnreadLayout
val ActivityConversationBinding.llNextUnread: LinearLayout get() = nextUnreadLinearLayout
val ActivityConversationBinding.tvNextUnread: TextView get() = nextUnreadText
val ActivityConversationBinding.ivNextUnread: ImageView get() = nextUnreadIcon
val ActivityConversationBinding.flBigPackageOrServiceContainer: FrameLayout get() = bigPackageOrServiceContainer
val ActivityConversationBinding.flBigPackageOrService: FrameLayout get() = bigPackageOrServiceLayout
val ActivityConversationBinding.flBigPackage: FrameLayout get() = bigPackageLayout
val ActivityConversationBinding.tvBigPackageCountdown: TextView get() = bigPackageCountdownText
val ActivityConversationBinding.tvIntimacy: TextView get() = intimacyText
val ActivityConversationBinding.ivBack: ImageView get() = backIcon
val ActivityConversationBinding.tvTitle: TextView get() = titleText
val ActivityConversationBinding.tvTitleServer: TextView get() = titleServerText
val ActivityConversationBinding.ivBg: ImageView get() = bgIcon
val ActivityConversationBinding.tvWarning: TextView get() = warningText
val ActivityConversationBinding.llTip: LinearLayout get() = tipLayout
/**
 * No type is written, so this property takes whatever type tipsMarqueeView has in the binding.
 */
val ActivityConversationBinding.mvTishi get() = tipsMarqueeView
val ActivityConversationBinding.ivReport: ImageView get() = reportIcon
val ActivityConversationBinding.llLoveTips: LinearLayout get() = loveTipsLayout
val ActivityConversationBinding.ivLoveTipsClose: ImageView get() = loveTipsCloseIcon
val ActivityConversationBinding.tvLoveTips: TextView get() = loveTipsText
val ActivityConversationBinding.rlVideo: RelativeLayout get() = videoLayout
/**
 * The player is star-projected, so code reading it through this name sees no particular type
 * argument.
 */
val ActivityConversationBinding.vpPlayer: VideoPlayer<*> get() = videoPlayer
val ActivityConversationBinding.ivTurntable: ImageView get() = turntableIcon
val ActivityConversationBinding.rlVideoCall: RelativeLayout get() = videoCallLayout
val ActivityConversationBinding.tvVideoCall: TextView get() = videoCallText
val ActivityConversationBinding.ivCallIcon: ImageView get() = callIcon
val ActivityConversationBinding.ivMore: ImageView get() = moreIcon
val ActivityConversationBinding.llRewardTip: LinearLayout get() = rewardTipLayout
val ActivityConversationBinding.tvRechargeBouns: TextView get() = rechargeBonusText
val ActivityConversationBinding.tvGetNow: TextView get() = getNowText
val ActivityConversationBinding.titleBar: ConstraintLayout get() = topLayout
/**
 * Unlike the fields above, this runs findViewById under root on every read; the declared type View
 * fixes what the lookup returns.
 */
val ActivityConversationBinding.headerDecoration: View get() = root.findViewById(R.id.header_decoration)
/**
 * Same lookup by id, but declared as ViewGroup, so the view with id content_layout must be a
 * ViewGroup or the read fails with a ClassCastException.
 */
val ActivityConversationBinding.contentLayout: ViewGroup get() = root.findViewById(R.id.content_layout)
