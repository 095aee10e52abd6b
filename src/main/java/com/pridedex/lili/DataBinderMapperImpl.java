/*
 * Resolves an inflated layout root to the binding class that matches it, for the 59 layouts
 * registered here. A layout resource id is first turned into a local number from 1 to 59 through
 * INTERNAL_LAYOUT_ID_LOOKUP. getDataBinder switches on that number and constructs the matching
 * binding only when the root view's tag equals the expected string; otherwise it throws.
 * getLayoutId runs the reverse path, from tag string back to resource id, through
 * InnerLayoutIdLookup, and convertBrIdToString names bindable variable ids through InnerBrLookup.
 * All tables are static, filled during class initialisation, and collectDependencies hands back
 * six further mapper instances for the caller to consult.
 */
package com.pridedex.lili;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.pridedex.lili.databinding.ActivityAddNoteBindingImpl;
import com.pridedex.lili.databinding.ActivityCivilityConventionBindingImpl;
import com.pridedex.lili.databinding.ActivityComplaintBindingImpl;
import com.pridedex.lili.databinding.ActivityConversationBindingImpl;
import com.pridedex.lili.databinding.ActivityFeedbackQuestionBindingImpl;
import com.pridedex.lili.databinding.ActivityFeedbackRecordBindingImpl;
import com.pridedex.lili.databinding.ActivityGiftWallBindingImpl;
import com.pridedex.lili.databinding.ActivityIntimacyAchievementBindingImpl;
import com.pridedex.lili.databinding.ActivityIntimacyLevelBindingImpl;
import com.pridedex.lili.databinding.ActivityMainBindingImpl;
import com.pridedex.lili.databinding.ActivityMainNewBindingImpl;
import com.pridedex.lili.databinding.ActivityMissionRewardsBindingImpl;
import com.pridedex.lili.databinding.ActivityNewUserDetailBindingImpl;
import com.pridedex.lili.databinding.ActivityNoteBindingImpl;
import com.pridedex.lili.databinding.ActivityQuestionBindingImpl;
import com.pridedex.lili.databinding.ActivityQyExclusiveMemberBindingImpl;
import com.pridedex.lili.databinding.ActivityRightsCenterSuccessfulBindingImpl;
import com.pridedex.lili.databinding.ActivityShowLoveBindingImpl;
import com.pridedex.lili.databinding.ActivitySignInBindingImpl;
import com.pridedex.lili.databinding.ActivitySuccessfulBindingImpl;
import com.pridedex.lili.databinding.ActivitySuperValueBindingImpl;
import com.pridedex.lili.databinding.ActivitySuperValuePaymentBindingImpl;
import com.pridedex.lili.databinding.ActivityTargetPersonalDetailBindingImpl;
import com.pridedex.lili.databinding.ActivityTcAddIdCardBindingImpl;
import com.pridedex.lili.databinding.ActivityTcIdCardBindingImpl;
import com.pridedex.lili.databinding.ActivityTcMatchmakerBindingImpl;
import com.pridedex.lili.databinding.ActivityTcRightsCenterBindingImpl;
import com.pridedex.lili.databinding.ActivityTcVipCenterBindingImpl;
import com.pridedex.lili.databinding.ActivityViewpagerBindingImpl;
import com.pridedex.lili.databinding.ActivityVisitorBindAccountBindingImpl;
import com.pridedex.lili.databinding.CommonTitleBindingImpl;
import com.pridedex.lili.databinding.CommonTitleWhiteBindingImpl;
import com.pridedex.lili.databinding.FragmentAllShortVideoBindingImpl;
import com.pridedex.lili.databinding.FragmentFeedbackRecordBindingImpl;
import com.pridedex.lili.databinding.FragmentHomeBindingImpl;
import com.pridedex.lili.databinding.FragmentRefreshListBindingImpl;
import com.pridedex.lili.databinding.FragmentShortVideoBindingImpl;
import com.pridedex.lili.databinding.FragmentUserBaseInfoBindingImpl;
import com.pridedex.lili.databinding.FragmentUserDynamicBindingImpl;
import com.pridedex.lili.databinding.FragmentUserVideoBindingImpl;
import com.pridedex.lili.databinding.ItemNewTargetPlazaBindingImpl;
import com.pridedex.lili.databinding.ItemVideoBindingImpl;
import com.pridedex.lili.databinding.PopupBigPackageBindingImpl;
import com.pridedex.lili.databinding.PopupBigPackageNewBindingImpl;
import com.pridedex.lili.databinding.PopupDailyRewardsBindingImpl;
import com.pridedex.lili.databinding.PopupFlashSaleBindingImpl;
import com.pridedex.lili.databinding.PopupGotoBindAccountBindingImpl;
import com.pridedex.lili.databinding.PopupGotoCompleteInfoBindingImpl;
import com.pridedex.lili.databinding.PopupMissionRewardsRetentionBindingImpl;
import com.pridedex.lili.databinding.PopupOrderRefundCommitBindingImpl;
import com.pridedex.lili.databinding.PopupQuestionFeedbackBindingImpl;
import com.pridedex.lili.databinding.PopupQuestionFeedbackCommitBindingImpl;
import com.pridedex.lili.databinding.PopupQuestionMessageBindingImpl;
import com.pridedex.lili.databinding.PopupReportBindingImpl;
import com.pridedex.lili.databinding.PopupShowLoveSetBindingImpl;
import com.pridedex.lili.databinding.PopupSignInBindingImpl;
import com.pridedex.lili.databinding.PopupSignInRewardBindingImpl;
import com.pridedex.lili.databinding.PopupTaskRetentionBindingImpl;
import com.pridedex.lili.databinding.ViewToolbarBindingImpl;
import com.wcn.yinian.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * For a layout id it does not know, each lookup returns null or 0 rather than throwing, so a
 * caller can move on to other mappers. Exceptions come only from a registered layout whose root
 * view has a missing or mismatched tag. To add a layout, give it a constant, a put in the static
 * block, a switch case and an InnerLayoutIdLookup entry; if any one of these is missing, the
 * layout silently behaves as unknown somewhere.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local numbers start at 1 because SparseIntArray.get yields 0 for a missing key. That way 0 can
   * only mean a layout this mapper does not handle. Every constant must stay positive and
   * distinct, and each must appear in exactly one put call and one switch case.
   */
  private static final int LAYOUT_ACTIVITYADDNOTE = 1;

  private static final int LAYOUT_ACTIVITYCIVILITYCONVENTION = 2;

  private static final int LAYOUT_ACTIVITYCOMPLAINT = 3;

  private static final int LAYOUT_ACTIVITYCONVERSATION = 4;

  private static final int LAYOUT_ACTIVITYFEEDBACKQUESTION = 5;

  private static final int LAYOUT_ACTIVITYFEEDBACKRECORD = 6;

  private static final int LAYOUT_ACTIVITYGIFTWALL = 7;

  private static final int LAYOUT_ACTIVITYINTIMACYACHIEVEMENT = 8;

  private static final int LAYOUT_ACTIVITYINTIMACYLEVEL = 9;

  /**
   * The numbers follow the alphabetical order of the layout names with no gaps. The switch relies
   * only on each value being distinct, so a new layout can take the next free number instead of
   * renumbering the rest.
   */
  private static final int LAYOUT_ACTIVITYMAIN = 10;

  private static final int LAYOUT_ACTIVITYMAINNEW = 11;

  private static final int LAYOUT_ACTIVITYMISSIONREWARDS = 12;

  private static final int LAYOUT_ACTIVITYNEWUSERDETAIL = 13;

  private static final int LAYOUT_ACTIVITYNOTE = 14;

  private static final int LAYOUT_ACTIVITYQUESTION = 15;

  private static final int LAYOUT_ACTIVITYQYEXCLUSIVEMEMBER = 16;

  private static final int LAYOUT_ACTIVITYRIGHTSCENTERSUCCESSFUL = 17;

  private static final int LAYOUT_ACTIVITYSHOWLOVE = 18;

  private static final int LAYOUT_ACTIVITYSIGNIN = 19;

  private static final int LAYOUT_ACTIVITYSUCCESSFUL = 20;

  private static final int LAYOUT_ACTIVITYSUPERVALUE = 21;

  private static final int LAYOUT_ACTIVITYSUPERVALUEPAYMENT = 22;

  private static final int LAYOUT_ACTIVITYTARGETPERSONALDETAIL = 23;

  private static final int LAYOUT_ACTIVITYTCADDIDCARD = 24;

  private static final int LAYOUT_ACTIVITYTCIDCARD = 25;

  private static final int LAYOUT_ACTIVITYTCMATCHMAKER = 26;

  private static final int LAYOUT_ACTIVITYTCRIGHTSCENTER = 27;

  private static final int LAYOUT_ACTIVITYTCVIPCENTER = 28;

  private static final int LAYOUT_ACTIVITYVIEWPAGER = 29;

  private static final int LAYOUT_ACTIVITYVISITORBINDACCOUNT = 30;

  /**
   * Shared pieces such as this title bar get numbers of their own exactly like full screens, and
   * the mapper treats them no differently.
   */
  private static final int LAYOUT_COMMONTITLE = 31;

  private static final int LAYOUT_COMMONTITLEWHITE = 32;

  private static final int LAYOUT_FRAGMENTALLSHORTVIDEO = 33;

  private static final int LAYOUT_FRAGMENTFEEDBACKRECORD = 34;

  private static final int LAYOUT_FRAGMENTHOME = 35;

  private static final int LAYOUT_FRAGMENTREFRESHLIST = 36;

  private static final int LAYOUT_FRAGMENTSHORTVIDEO = 37;

  private static final int LAYOUT_FRAGMENTUSERBASEINFO = 38;

  private static final int LAYOUT_FRAGMENTUSERDYNAMIC = 39;

  private static final int LAYOUT_FRAGMENTUSERVIDEO = 40;

  private static final int LAYOUT_ITEMNEWTARGETPLAZA = 41;

  private static final int LAYOUT_ITEMVIDEO = 42;

  /**
   * Popup layouts occupy 43 to 58. Their tag strings are checked in full, so names that share a
   * prefix never collide.
   */
  private static final int LAYOUT_POPUPBIGPACKAGE = 43;

  private static final int LAYOUT_POPUPBIGPACKAGENEW = 44;

  private static final int LAYOUT_POPUPDAILYREWARDS = 45;

  private static final int LAYOUT_POPUPFLASHSALE = 46;

  private static final int LAYOUT_POPUPGOTOBINDACCOUNT = 47;

  private static final int LAYOUT_POPUPGOTOCOMPLETEINFO = 48;

  private static final int LAYOUT_POPUPMISSIONREWARDSRETENTION = 49;

  private static final int LAYOUT_POPUPORDERREFUNDCOMMIT = 50;

  private static final int LAYOUT_POPUPQUESTIONFEEDBACK = 51;

  private static final int LAYOUT_POPUPQUESTIONFEEDBACKCOMMIT = 52;

  private static final int LAYOUT_POPUPQUESTIONMESSAGE = 53;

  private static final int LAYOUT_POPUPREPORT = 54;

  private static final int LAYOUT_POPUPSHOWLOVESET = 55;

  private static final int LAYOUT_POPUPSIGNIN = 56;

  private static final int LAYOUT_POPUPSIGNINREWARD = 57;

  private static final int LAYOUT_POPUPTASKRETENTION = 58;

  /**
   * The highest local number equals the entry count, 59, which is also the initial capacity given
   * to both lookup tables.
   */
  private static final int LAYOUT_VIEWTOOLBAR = 59;

  /**
   * Translates an R.layout id into the local number used by the switch, and is read by both
   * getDataBinder overloads. The constructor argument only sets an initial size, and the array
   * grows if more keys are put. Because the field is declared above the static block, it already
   * exists when the block fills it.
   */
  public static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(59);

  static {
    // Keys come from the imported com.wcn.yinian R class, so a caller's layoutId must come from
    // that same R for any key to match.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_add_note, LAYOUT_ACTIVITYADDNOTE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_civility_convention, LAYOUT_ACTIVITYCIVILITYCONVENTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_complaint, LAYOUT_ACTIVITYCOMPLAINT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_conversation, LAYOUT_ACTIVITYCONVERSATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_feedback_question, LAYOUT_ACTIVITYFEEDBACKQUESTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_feedback_record, LAYOUT_ACTIVITYFEEDBACKRECORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_gift_wall, LAYOUT_ACTIVITYGIFTWALL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_intimacy_achievement, LAYOUT_ACTIVITYINTIMACYACHIEVEMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_intimacy_level, LAYOUT_ACTIVITYINTIMACYLEVEL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_main, LAYOUT_ACTIVITYMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_main_new, LAYOUT_ACTIVITYMAINNEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_mission_rewards, LAYOUT_ACTIVITYMISSIONREWARDS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_new_user_detail, LAYOUT_ACTIVITYNEWUSERDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_note, LAYOUT_ACTIVITYNOTE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_question, LAYOUT_ACTIVITYQUESTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_qy_exclusive_member, LAYOUT_ACTIVITYQYEXCLUSIVEMEMBER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_rights_center_successful, LAYOUT_ACTIVITYRIGHTSCENTERSUCCESSFUL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_show_love, LAYOUT_ACTIVITYSHOWLOVE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_sign_in, LAYOUT_ACTIVITYSIGNIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_successful, LAYOUT_ACTIVITYSUCCESSFUL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_super_value, LAYOUT_ACTIVITYSUPERVALUE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_super_value_payment, LAYOUT_ACTIVITYSUPERVALUEPAYMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_target_personal_detail, LAYOUT_ACTIVITYTARGETPERSONALDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_tc_add_id_card, LAYOUT_ACTIVITYTCADDIDCARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_tc_id_card, LAYOUT_ACTIVITYTCIDCARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_tc_matchmaker, LAYOUT_ACTIVITYTCMATCHMAKER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_tc_rights_center, LAYOUT_ACTIVITYTCRIGHTSCENTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_tc_vip_center, LAYOUT_ACTIVITYTCVIPCENTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_viewpager, LAYOUT_ACTIVITYVIEWPAGER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_visitor_bind_account, LAYOUT_ACTIVITYVISITORBINDACCOUNT);
    // Entries for layouts outside the activity group follow the same rule: one key per layout and
    // one local number per key.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.common_title, LAYOUT_COMMONTITLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.common_title_white, LAYOUT_COMMONTITLEWHITE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_all_short_video, LAYOUT_FRAGMENTALLSHORTVIDEO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_feedback_record, LAYOUT_FRAGMENTFEEDBACKRECORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_home, LAYOUT_FRAGMENTHOME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_refresh_list, LAYOUT_FRAGMENTREFRESHLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_short_video, LAYOUT_FRAGMENTSHORTVIDEO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_user_base_info, LAYOUT_FRAGMENTUSERBASEINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_user_dynamic, LAYOUT_FRAGMENTUSERDYNAMIC);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_user_video, LAYOUT_FRAGMENTUSERVIDEO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_new_target_plaza, LAYOUT_ITEMNEWTARGETPLAZA);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_video, LAYOUT_ITEMVIDEO);
    // popup_big_package and popup_big_package_new are separate keys with separate numbers, 43 and
    // 44, so each resolves to its own binding class.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.popup_big_package, LAYOUT_POPUPBIGPACKAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.popup_big_package_new, LAYOUT_POPUPBIGPACKAGENEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.popup_daily_rewards, LAYOUT_POPUPDAILYREWARDS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.popup_flash_sale, LAYOUT_POPUPFLASHSALE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.popup_goto_bind_account, LAYOUT_POPUPGOTOBINDACCOUNT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.popup_goto_complete_info, LAYOUT_POPUPGOTOCOMPLETEINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.popup_mission_rewards_retention, LAYOUT_POPUPMISSIONREWARDSRETENTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.popup_order_refund_commit, LAYOUT_POPUPORDERREFUNDCOMMIT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.popup_question_feedback, LAYOUT_POPUPQUESTIONFEEDBACK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.popup_question_feedback_commit, LAYOUT_POPUPQUESTIONFEEDBACKCOMMIT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.popup_question_message, LAYOUT_POPUPQUESTIONMESSAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.popup_report, LAYOUT_POPUPREPORT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.popup_show_love_set, LAYOUT_POPUPSHOWLOVESET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.popup_sign_in, LAYOUT_POPUPSIGNIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.popup_sign_in_reward, LAYOUT_POPUPSIGNINREWARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.popup_task_retention, LAYOUT_POPUPTASKRETENTION);
    // This is the last of 59 puts. An R.layout id without an entry here gets 0 from get and is
    // never matched by any switch case.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_toolbar, LAYOUT_VIEWTOOLBAR);
  }

  /**
   * Builds the binding for a single inflated root. The steps are: translate layoutId, return null
   * if it is not registered, require a non-null tag, then dispatch on the local number. For
   * example, R.layout.fragment_home maps to 35; the LAYOUT_FRAGMENTHOME case compares the tag with
   * "layout/fragment_home_0" and on a match returns a new FragmentHomeBindingImpl built from
   * component and view.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // An unknown resource id gives 0 here, never an exception.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // Guarding on a positive number keeps the tag check off views from unregistered layouts. Those
    // fall straight through to the null return at the end.
    if(localizedLayoutId > 0) {
      // The tag is read only after the layout is known to be registered. view is dereferenced
      // directly, so it must be non-null here.
      final Object tag = view.getTag();
      // A missing tag is a hard error, not an unknown layout, because the resource id has already
      // shown that the layout belongs to this mapper.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Every case follows one pattern: an exact string match, then construction, or else an
      // IllegalArgumentException that names the layout and echoes the received tag. Every branch
      // ends in return or throw, so no case falls into the next.
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYADDNOTE: {
          // The literal comes first, so equals runs on a known non-null String whatever object the
          // tag is. A non-String tag, or one whose text or case differs, fails the test and
          // reaches the throw below.
          if ("layout/activity_add_note_0".equals(tag)) {
            // component is passed on exactly as received, together with the root view whose tag
            // just matched.
            return new ActivityAddNoteBindingImpl(component, view);
          }
          // The received tag is included in the message so a view paired with the wrong layout id
          // can be traced from the log.
          throw new IllegalArgumentException("The tag for activity_add_note is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCIVILITYCONVENTION: {
          if ("layout/activity_civility_convention_0".equals(tag)) {
            return new ActivityCivilityConventionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_civility_convention is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCOMPLAINT: {
          if ("layout/activity_complaint_0".equals(tag)) {
            return new ActivityComplaintBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_complaint is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCONVERSATION: {
          if ("layout/activity_conversation_0".equals(tag)) {
            return new ActivityConversationBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_conversation is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYFEEDBACKQUESTION: {
          if ("layout/activity_feedback_question_0".equals(tag)) {
            return new ActivityFeedbackQuestionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_feedback_question is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYFEEDBACKRECORD: {
          if ("layout/activity_feedback_record_0".equals(tag)) {
            return new ActivityFeedbackRecordBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_feedback_record is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYGIFTWALL: {
          if ("layout/activity_gift_wall_0".equals(tag)) {
            return new ActivityGiftWallBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_gift_wall is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYINTIMACYACHIEVEMENT: {
          if ("layout/activity_intimacy_achievement_0".equals(tag)) {
            return new ActivityIntimacyAchievementBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_intimacy_achievement is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYINTIMACYLEVEL: {
          if ("layout/activity_intimacy_level_0".equals(tag)) {
            return new ActivityIntimacyLevelBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_intimacy_level is invalid. Received: " + tag);
        }
        // activity_main and activity_main_new have different numbers, 10 and 11, and different tag
        // strings, so a root inflated from one is rejected by the other's case.
        case  LAYOUT_ACTIVITYMAIN: {
          if ("layout/activity_main_0".equals(tag)) {
            return new ActivityMainBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMAINNEW: {
          if ("layout/activity_main_new_0".equals(tag)) {
            return new ActivityMainNewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_main_new is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMISSIONREWARDS: {
          if ("layout/activity_mission_rewards_0".equals(tag)) {
            return new ActivityMissionRewardsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_mission_rewards is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYNEWUSERDETAIL: {
          if ("layout/activity_new_user_detail_0".equals(tag)) {
            return new ActivityNewUserDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_new_user_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYNOTE: {
          if ("layout/activity_note_0".equals(tag)) {
            return new ActivityNoteBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_note is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYQUESTION: {
          if ("layout/activity_question_0".equals(tag)) {
            return new ActivityQuestionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_question is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYQYEXCLUSIVEMEMBER: {
          if ("layout/activity_qy_exclusive_member_0".equals(tag)) {
            return new ActivityQyExclusiveMemberBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_qy_exclusive_member is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYRIGHTSCENTERSUCCESSFUL: {
          if ("layout/activity_rights_center_successful_0".equals(tag)) {
            return new ActivityRightsCenterSuccessfulBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_rights_center_successful is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSHOWLOVE: {
          if ("layout/activity_show_love_0".equals(tag)) {
            return new ActivityShowLoveBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_show_love is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSIGNIN: {
          if ("layout/activity_sign_in_0".equals(tag)) {
            return new ActivitySignInBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_sign_in is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSUCCESSFUL: {
          if ("layout/activity_successful_0".equals(tag)) {
            return new ActivitySuccessfulBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_successful is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSUPERVALUE: {
          if ("layout/activity_super_value_0".equals(tag)) {
            return new ActivitySuperValueBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_super_value is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSUPERVALUEPAYMENT: {
          if ("layout/activity_super_value_payment_0".equals(tag)) {
            return new ActivitySuperValuePaymentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_super_value_payment is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYTARGETPERSONALDETAIL: {
          if ("layout/activity_target_personal_detail_0".equals(tag)) {
            return new ActivityTargetPersonalDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_target_personal_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYTCADDIDCARD: {
          if ("layout/activity_tc_add_id_card_0".equals(tag)) {
            return new ActivityTcAddIdCardBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_tc_add_id_card is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYTCIDCARD: {
          if ("layout/activity_tc_id_card_0".equals(tag)) {
            return new ActivityTcIdCardBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_tc_id_card is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYTCMATCHMAKER: {
          if ("layout/activity_tc_matchmaker_0".equals(tag)) {
            return new ActivityTcMatchmakerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_tc_matchmaker is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYTCRIGHTSCENTER: {
          if ("layout/activity_tc_rights_center_0".equals(tag)) {
            return new ActivityTcRightsCenterBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_tc_rights_center is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYTCVIPCENTER: {
          if ("layout/activity_tc_vip_center_0".equals(tag)) {
            return new ActivityTcVipCenterBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_tc_vip_center is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYVIEWPAGER: {
          if ("layout/activity_viewpager_0".equals(tag)) {
            return new ActivityViewpagerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_viewpager is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYVISITORBINDACCOUNT: {
          if ("layout/activity_visitor_bind_account_0".equals(tag)) {
            return new ActivityVisitorBindAccountBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_visitor_bind_account is invalid. Received: " + tag);
        }
        // A tag such as "layout/common_title_white_0" does not equal "layout/common_title_0", so
        // the shorter name's case rejects it with an exception instead of binding the wrong class.
        case  LAYOUT_COMMONTITLE: {
          if ("layout/common_title_0".equals(tag)) {
            return new CommonTitleBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for common_title is invalid. Received: " + tag);
        }
        case  LAYOUT_COMMONTITLEWHITE: {
          if ("layout/common_title_white_0".equals(tag)) {
            return new CommonTitleWhiteBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for common_title_white is invalid. Received: " + tag);
        }
        // The fragment layouts, 33 to 40, are dispatched in the same way as activities. The mapper
        // does not care which kind of host inflates the view.
        case  LAYOUT_FRAGMENTALLSHORTVIDEO: {
          if ("layout/fragment_all_short_video_0".equals(tag)) {
            return new FragmentAllShortVideoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_all_short_video is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTFEEDBACKRECORD: {
          if ("layout/fragment_feedback_record_0".equals(tag)) {
            return new FragmentFeedbackRecordBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_feedback_record is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTHOME: {
          if ("layout/fragment_home_0".equals(tag)) {
            return new FragmentHomeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_home is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTREFRESHLIST: {
          if ("layout/fragment_refresh_list_0".equals(tag)) {
            return new FragmentRefreshListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_refresh_list is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSHORTVIDEO: {
          if ("layout/fragment_short_video_0".equals(tag)) {
            return new FragmentShortVideoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_short_video is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTUSERBASEINFO: {
          if ("layout/fragment_user_base_info_0".equals(tag)) {
            return new FragmentUserBaseInfoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_user_base_info is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTUSERDYNAMIC: {
          if ("layout/fragment_user_dynamic_0".equals(tag)) {
            return new FragmentUserDynamicBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_user_dynamic is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTUSERVIDEO: {
          if ("layout/fragment_user_video_0".equals(tag)) {
            return new FragmentUserVideoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_user_video is invalid. Received: " + tag);
        }
        // List item layouts also go through this single-view overload, once per inflated row root.
        case  LAYOUT_ITEMNEWTARGETPLAZA: {
          if ("layout/item_new_target_plaza_0".equals(tag)) {
            return new ItemNewTargetPlazaBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_new_target_plaza is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMVIDEO: {
          if ("layout/item_video_0".equals(tag)) {
            return new ItemVideoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_video is invalid. Received: " + tag);
        }
        case  LAYOUT_POPUPBIGPACKAGE: {
          if ("layout/popup_big_package_0".equals(tag)) {
            return new PopupBigPackageBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for popup_big_package is invalid. Received: " + tag);
        }
        case  LAYOUT_POPUPBIGPACKAGENEW: {
          if ("layout/popup_big_package_new_0".equals(tag)) {
            return new PopupBigPackageNewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for popup_big_package_new is invalid. Received: " + tag);
        }
        case  LAYOUT_POPUPDAILYREWARDS: {
          if ("layout/popup_daily_rewards_0".equals(tag)) {
            return new PopupDailyRewardsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for popup_daily_rewards is invalid. Received: " + tag);
        }
        case  LAYOUT_POPUPFLASHSALE: {
          if ("layout/popup_flash_sale_0".equals(tag)) {
            return new PopupFlashSaleBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for popup_flash_sale is invalid. Received: " + tag);
        }
        case  LAYOUT_POPUPGOTOBINDACCOUNT: {
          if ("layout/popup_goto_bind_account_0".equals(tag)) {
            return new PopupGotoBindAccountBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for popup_goto_bind_account is invalid. Received: " + tag);
        }
        case  LAYOUT_POPUPGOTOCOMPLETEINFO: {
          if ("layout/popup_goto_complete_info_0".equals(tag)) {
            return new PopupGotoCompleteInfoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for popup_goto_complete_info is invalid. Received: " + tag);
        }
        case  LAYOUT_POPUPMISSIONREWARDSRETENTION: {
          if ("layout/popup_mission_rewards_retention_0".equals(tag)) {
            return new PopupMissionRewardsRetentionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for popup_mission_rewards_retention is invalid. Received: " + tag);
        }
        case  LAYOUT_POPUPORDERREFUNDCOMMIT: {
          if ("layout/popup_order_refund_commit_0".equals(tag)) {
            return new PopupOrderRefundCommitBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for popup_order_refund_commit is invalid. Received: " + tag);
        }
        case  LAYOUT_POPUPQUESTIONFEEDBACK: {
          if ("layout/popup_question_feedback_0".equals(tag)) {
            return new PopupQuestionFeedbackBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for popup_question_feedback is invalid. Received: " + tag);
        }
        case  LAYOUT_POPUPQUESTIONFEEDBACKCOMMIT: {
          if ("layout/popup_question_feedback_commit_0".equals(tag)) {
            return new PopupQuestionFeedbackCommitBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for popup_question_feedback_commit is invalid. Received: " + tag);
        }
        case  LAYOUT_POPUPQUESTIONMESSAGE: {
          if ("layout/popup_question_message_0".equals(tag)) {
            return new PopupQuestionMessageBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for popup_question_message is invalid. Received: " + tag);
        }
        case  LAYOUT_POPUPREPORT: {
          if ("layout/popup_report_0".equals(tag)) {
            return new PopupReportBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for popup_report is invalid. Received: " + tag);
        }
        case  LAYOUT_POPUPSHOWLOVESET: {
          if ("layout/popup_show_love_set_0".equals(tag)) {
            return new PopupShowLoveSetBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for popup_show_love_set is invalid. Received: " + tag);
        }
        // Cases 56 and 57 have names that share a prefix. Each compares the whole tag string, so
        // neither can accept the other's tag.
        case  LAYOUT_POPUPSIGNIN: {
          if ("layout/popup_sign_in_0".equals(tag)) {
            return new PopupSignInBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for popup_sign_in is invalid. Received: " + tag);
        }
        case  LAYOUT_POPUPSIGNINREWARD: {
          if ("layout/popup_sign_in_reward_0".equals(tag)) {
            return new PopupSignInRewardBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for popup_sign_in_reward is invalid. Received: " + tag);
        }
        case  LAYOUT_POPUPTASKRETENTION: {
          if ("layout/popup_task_retention_0".equals(tag)) {
            return new PopupTaskRetentionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for popup_task_retention is invalid. Received: " + tag);
        }
        // This is the last case. A registered number with no case would skip the switch and return
        // null even though its layout is in the lookup table.
        case  LAYOUT_VIEWTOOLBAR: {
          if ("layout/view_toolbar_0".equals(tag)) {
            return new ViewToolbarBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_toolbar is invalid. Received: " + tag);
        }
      }
    }
    // Reached only for unregistered layout ids, so callers must handle null.
    return null;
  }

  /**
   * Multi-root variant. It translates the id and checks the tag of the first view as above, but it
   * has no per-layout dispatch, so whenever it does not throw it yields null.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns null before any lookup, so views[0] below is never read out of
    // bounds.
    if(views == null || views.length == 0) {
      return null;
    }
    // Uses the same table and the same 0-means-unknown rule as the single-view overload.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first element is inspected, and it must be non-null. The other views are not
      // read.
      final Object tag = views[0].getTag();
      if(tag == null) {
        // Registered layout plus an untagged first view throws, matching the single-view
        // overload's rule for missing tags.
        throw new RuntimeException("view must have a tag");
      }
    }
    // Example: R.layout.popup_report with a tagged views[0] ends here with null, the same result
    // as an unknown id.
    return null;
  }

  /**
   * The reverse of the tag check: turns a root view's tag string into its R.layout id, with 0
   * meaning not found.
   */
  @Override
  public int getLayoutId(String tag) {
    // A null tag returns 0 at once, without touching InnerLayoutIdLookup.
    if (tag == null) {
      return 0;
    }
    // The first read of InnerLayoutIdLookup.sKeys triggers that class's static initialiser. Its
    // table is therefore filled on the first call to this method, not when the outer class loads.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // Unboxing happens only when the value is non-null. For example, "layout/popup_report_0" gives
    // R.layout.popup_report, while "layout/popup_report_1" or any other text not in the table
    // gives 0.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Maps a bindable variable id to its name using InnerBrLookup.
   */
  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get returns null for a missing key. So ids 0 to 4 give names, while 5, a larger
    // id or a negative id gives null, which is passed back unchanged.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Creates new mapper instances on every call rather than caching them. The list holds exactly
   * six, in the order they are added.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // A capacity of 6 matches the six add calls below.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(6);
    // Each dependency is a mapper class from another package, built with its no-argument
    // constructor. An exception from any constructor propagates out of this method and no list is
    // returned.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new cn.bingoogolapple.baseadapter.DataBinderMapperImpl());
    result.add(new cn.bingoogolapple.photopicker.DataBinderMapperImpl());
    result.add(new com.destinytech.base_library.DataBinderMapperImpl());
    result.add(new com.foundation.base.DataBinderMapperImpl());
    result.add(new com.wynsbin.vciv.DataBinderMapperImpl());
    return result;
  }

  /**
   * Holds the table from bindable variable ids to their names. It is never instantiated; only its
   * static field is used.
   */
  public static class InnerBrLookup {
    /**
     * Five slots for the five puts below. Ids run 0 to 4 without gaps.
     */
    public static final SparseArray<String> sKeys = new SparseArray<String>(5);

    static {
      // Id 0 maps to "_all". The other four map to variable names; for example, 3 gives
      // "uiHandler" and 1 gives "model".
      sKeys.put(0, "_all");
      sKeys.put(1, "model");
      sKeys.put(2, "statusModel");
      sKeys.put(3, "uiHandler");
      sKeys.put(4, "viewHolder");
    }

    /**
     * The private constructor leaves the static sKeys field as the only way to reach this table.
     */
    private InnerBrLookup() {}
  }

  /**
   * Holds the tag-to-layout table used by getLayoutId. Its keys are the same strings getDataBinder
   * compares against, so both must change together for a tag to round-trip.
   */
  public static class InnerLayoutIdLookup {
    /**
     * 59 is the entry count and serves only as a sizing hint. HashMap resizes past three quarters
     * of its bucket count, so this is not an upper limit on entries.
     */
    public static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(59);

    static {
      // Round-trip example: "layout/activity_add_note_0" gives R.layout.activity_add_note.
      // INTERNAL_LAYOUT_ID_LOOKUP turns that into 1, and case 1 of getDataBinder accepts this very
      // string.
      sKeys.put("layout/activity_add_note_0", R.layout.activity_add_note);
      sKeys.put("layout/activity_civility_convention_0", R.layout.activity_civility_convention);
      sKeys.put("layout/activity_complaint_0", R.layout.activity_complaint);
      sKeys.put("layout/activity_conversation_0", R.layout.activity_conversation);
      sKeys.put("layout/activity_feedback_question_0", R.layout.activity_feedback_question);
      sKeys.put("layout/activity_feedback_record_0", R.layout.activity_feedback_record);
      sKeys.put("layout/activity_gift_wall_0", R.layout.activity_gift_wall);
      sKeys.put("layout/activity_intimacy_achievement_0", R.layout.activity_intimacy_achievement);
      sKeys.put("layout/activity_intimacy_level_0", R.layout.activity_intimacy_level);
      sKeys.put("layout/activity_main_0", R.layout.activity_main);
      sKeys.put("layout/activity_main_new_0", R.layout.activity_main_new);
      sKeys.put("layout/activity_mission_rewards_0", R.layout.activity_mission_rewards);
      sKeys.put("layout/activity_new_user_detail_0", R.layout.activity_new_user_detail);
      sKeys.put("layout/activity_note_0", R.layout.activity_note);
      sKeys.put("layout/activity_question_0", R.layout.activity_question);
      sKeys.put("layout/activity_qy_exclusive_member_0", R.layout.activity_qy_exclusive_member);
      sKeys.put("layout/activity_rights_center_successful_0", R.layout.activity_rights_center_successful);
      sKeys.put("layout/activity_show_love_0", R.layout.activity_show_love);
      sKeys.put("layout/activity_sign_in_0", R.layout.activity_sign_in);
      sKeys.put("layout/activity_successful_0", R.layout.activity_successful);
      sKeys.put("layout/activity_super_value_0", R.layout.activity_super_value);
      sKeys.put("layout/activity_super_value_payment_0", R.layout.activity_super_value_payment);
      sKeys.put("layout/activity_target_personal_detail_0", R.layout.activity_target_personal_detail);
      sKeys.put("layout/activity_tc_add_id_card_0", R.layout.activity_tc_add_id_card);
      sKeys.put("layout/activity_tc_id_card_0", R.layout.activity_tc_id_card);
      sKeys.put("layout/activity_tc_matchmaker_0", R.layout.activity_tc_matchmaker);
      sKeys.put("layout/activity_tc_rights_center_0", R.layout.activity_tc_rights_center);
      sKeys.put("layout/activity_tc_vip_center_0", R.layout.activity_tc_vip_center);
      sKeys.put("layout/activity_viewpager_0", R.layout.activity_viewpager);
      sKeys.put("layout/activity_visitor_bind_account_0", R.layout.activity_visitor_bind_account);
      sKeys.put("layout/common_title_0", R.layout.common_title);
      sKeys.put("layout/common_title_white_0", R.layout.common_title_white);
      // "layout/fragment_all_short_video_0" and "layout/fragment_short_video_0" are distinct keys.
      // A lookup succeeds only on the exact string, never on a part of it.
      sKeys.put("layout/fragment_all_short_video_0", R.layout.fragment_all_short_video);
      sKeys.put("layout/fragment_feedback_record_0", R.layout.fragment_feedback_record);
      sKeys.put("layout/fragment_home_0", R.layout.fragment_home);
      sKeys.put("layout/fragment_refresh_list_0", R.layout.fragment_refresh_list);
      sKeys.put("layout/fragment_short_video_0", R.layout.fragment_short_video);
      sKeys.put("layout/fragment_user_base_info_0", R.layout.fragment_user_base_info);
      sKeys.put("layout/fragment_user_dynamic_0", R.layout.fragment_user_dynamic);
      sKeys.put("layout/fragment_user_video_0", R.layout.fragment_user_video);
      sKeys.put("layout/item_new_target_plaza_0", R.layout.item_new_target_plaza);
      sKeys.put("layout/item_video_0", R.layout.item_video);
      sKeys.put("layout/popup_big_package_0", R.layout.popup_big_package);
      sKeys.put("layout/popup_big_package_new_0", R.layout.popup_big_package_new);
      sKeys.put("layout/popup_daily_rewards_0", R.layout.popup_daily_rewards);
      sKeys.put("layout/popup_flash_sale_0", R.layout.popup_flash_sale);
      sKeys.put("layout/popup_goto_bind_account_0", R.layout.popup_goto_bind_account);
      sKeys.put("layout/popup_goto_complete_info_0", R.layout.popup_goto_complete_info);
      sKeys.put("layout/popup_mission_rewards_retention_0", R.layout.popup_mission_rewards_retention);
      sKeys.put("layout/popup_order_refund_commit_0", R.layout.popup_order_refund_commit);
      sKeys.put("layout/popup_question_feedback_0", R.layout.popup_question_feedback);
      sKeys.put("layout/popup_question_feedback_commit_0", R.layout.popup_question_feedback_commit);
      sKeys.put("layout/popup_question_message_0", R.layout.popup_question_message);
      sKeys.put("layout/popup_report_0", R.layout.popup_report);
      sKeys.put("layout/popup_show_love_set_0", R.layout.popup_show_love_set);
      sKeys.put("layout/popup_sign_in_0", R.layout.popup_sign_in);
      sKeys.put("layout/popup_sign_in_reward_0", R.layout.popup_sign_in_reward);
      sKeys.put("layout/popup_task_retention_0", R.layout.popup_task_retention);
      // This is the last of 59 puts, one for each key of INTERNAL_LAYOUT_ID_LOOKUP, so every
      // registered layout has a tag that getLayoutId can resolve.
      sKeys.put("layout/view_toolbar_0", R.layout.view_toolbar);
    }

    /**
     * The private constructor means the table is reached only through the static sKeys field,
     * never through an instance.
     */
    private InnerLayoutIdLookup() {}
  }
}
