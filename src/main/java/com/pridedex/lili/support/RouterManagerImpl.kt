/*
 * Turns a route path into an explicit Intent. The leading slashes are trimmed, the path is looked
 * up in ROUTES, and the relative class name is prefixed with APP_PACKAGE and loaded by reflection.
 * routeToPath picks a context to start from, copies each param into the intent by its runtime type
 * and starts the screen. routeToActivityForResult does the same from the given activity, without
 * params. A path missing from ROUTES, or one whose class cannot be loaded, is only logged, and
 * nothing opens.
 */
package com.pridedex.lili.support

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.util.Log
import androidx.fragment.app.Fragment
import com.blankj.utilcode.util.ActivityUtils
import com.foundation.base.mvp.BaseApplication
import com.pridedex.interfaces.router.IRouterManager
import java.io.Serializable

/**
 * The app's router: each path the code routes to, with or without its leading slash, names the
 * activity that shows it (the @Route paths and the paths passed to routeToPath). Params become the
 * intent's extras. A path whose activity is not in this build is logged and nothing opens.
 */
class RouterManagerImpl : IRouterManager {

    override fun routeToPath(context: Any?, path: String, params: Map<String, Any?>) {
        val from = startContext(context)
        // The intent is resolved before params are copied, so an unknown path drops its params
        // without error.
        val intent = intentFor(from, path) ?: return
        params.forEach { (key, value) -> putExtra(intent, key, value) }
        // Android needs FLAG_ACTIVITY_NEW_TASK when an activity is started from a non-Activity
        // context, such as the application context used as the last fallback.
        if (from !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        from.startActivity(intent)
    }

    override fun routeToActivityForResult(activity: Activity, path: String, requestCode: Int) {
        val intent = intentFor(activity, path) ?: return
        activity.startActivityForResult(intent, requestCode)
    }

    /**
     * A Context is used as it is, and a Fragment gives its activity (null when detached). For
     * anything else, or a null from either case, the top activity is used, then the application
     * context. For example, routeToPath(null, "/ui/webview", ...) starts from whatever activity is
     * on top.
     */
    private fun startContext(context: Any?): Context = when (context) {
        is Context -> context
        is Fragment -> context.activity
        else -> null
    } ?: ActivityUtils.getTopActivity() ?: BaseApplication.getAppContext()

    private fun intentFor(context: Context, path: String): Intent? {
        // trimStart removes every leading slash, so "/ui/login/code" and "ui/login/code" both find
        // LoginNewActivity. Keys are matched case-sensitively, so "Common/Help" needs its capital
        // C.
        val name = ROUTES[path.trimStart('/')]
        val target = name?.let {
            try {
                // For example, "ui/webview" loads
                // com.pridedex.lili.view.activity.common.WebviewActivity.
                Class.forName(APP_PACKAGE + it)
            } catch (e: ClassNotFoundException) {
                null
            }
        }
        if (target == null) {
            // The log separates two cases. A null name means the path is not in ROUTES. A non-null
            // name means the mapped class could not be loaded.
            Log.w(TAG, "no screen for $path" + (name?.let { " ($it is not in this build)" } ?: ""))
            return null
        }
        return Intent(context, target)
    }

    /**
     * Null values are skipped, so the extra is absent rather than null. The order of checks
     * matters: Bundle comes before Parcelable because a Bundle is Parcelable, and Parcelable comes
     * before Serializable, so an object that is both goes as Parcelable. Any other value goes as
     * its toString(). For example, PayDispatcher's "type" to 0 arrives as an Int extra.
     */
    private fun putExtra(intent: Intent, key: String, value: Any?) {
        when (value) {
            null -> Unit
            is String -> intent.putExtra(key, value)
            is Int -> intent.putExtra(key, value)
            is Long -> intent.putExtra(key, value)
            is Boolean -> intent.putExtra(key, value)
            is Double -> intent.putExtra(key, value)
            is Float -> intent.putExtra(key, value)
            is Bundle -> intent.putExtra(key, value)
            is Parcelable -> intent.putExtra(key, value)
            is Serializable -> intent.putExtra(key, value)
            else -> intent.putExtra(key, value.toString())
        }
    }

    companion object {
        private const val TAG = "Router"
        /**
         * The trailing dot lets a relative name from ROUTES be appended directly to form a full
         * class name.
         */
        private const val APP_PACKAGE = "com.pridedex.lili."

        /** Path (without leading slash) to activity class, relative to com.pridedex.lili. */
        private val ROUTES = mapOf(
            "ui/common/main" to "view.activity.common.MainActivity",
            "ui/login/code" to "view.activity.login.LoginNewActivity",
            "ui/login/phone" to "view.activity.login.LoginPhoneActivity",
            "ui/webview" to "view.activity.common.WebviewActivity",
            "ui/video/play" to "view.activity.common.VideoPlayActivity",
            "ui/voice/signature" to "view.activity.common.VoiceSignatureActivity",
            "ui/busy/video" to "view.activity.common.BusyVideoActivity",
            "ui/album" to "view.activity.common.AlbumActivity",
            // One profile screen: PersonalNewDetailActivity has only an injector and two click
            // forwarders, so its callers open UserNewDetailActivity, which takes the same targetId.
            "ui/personal/detail" to "target.view.activity.UserNewDetailActivity",
            "ui/mine/who_look_me" to "view.activity.message.WhoHasSeenMeActivity",
            "ui/list/mine_fabs" to "view.activity.message.MineFansActivity",
            "ui/list/mine_follower" to "view.activity.message.MineFollowActivity",
            "ui/charge/main" to "view.activity.mine.RechargeActivity",
            "ui/charge/income_and_expenditure_details" to "view.activity.mine.IncomeAndExpenditureDetails",
            "ui/charge/setting" to "view.activity.mine.ChargeSettingActivity",
            "ui/greeting/record" to "view.activity.mine.GreetingActivity",
            "ui/info/certify" to "view.activity.mine.MyCertificationActivity",
            "ui/info/edit" to "view.activity.mine.EditUserInformationActivity",
            "ui/idcard/certify" to "view.activity.mine.IDcardAuthenticationActivity",
            "ui/coupon" to "view.activity.mine.CouponActivity",
            "ui/mine/target_plaza" to "view.activity.mine.TargetMomentActivity",
            "ui/mine/autograph" to "view.activity.mine.DatingSignatureActivity",
            "ui/set/background_run" to "view.activity.mine.TimeToReceiveMessageSettingsActivity",
            "ui/set/wechat" to "view.activity.mine.SetWechatActivity",
            "ui/set/new_message" to "view.activity.mine.NewMessageNotificationActivity",
            "ui/privacy/set" to "view.activity.mine.PrivacySetActivity",
            "ui/income/list" to "view.activity.mine.MyIncomeActivity",
            "ui/short_video" to "view.activity.mine.ShortVideoActivity",
            "ui/list/common_phrases" to "view.activity.mine.CommonPhrasesActivity",
            "ui/common/setting" to "view.activity.mine.SettingActivity",
            "ui/common/set" to "view.activity.mine.CommonSettingsActivity",
            "ui/common/account_security" to "view.activity.mine.AccountSecurityActivity",
            "ui/black/list" to "view.activity.mine.DislikeListActivity",
            "ui/post/moment" to "view.activity.moment.MomentPostActivity",
            "ui/moment/detail" to "view.activity.moment.MomentDetailActivity",
            "Common/QyExclusiveMember" to "qiyu.QyExclusiveMemberActivity",
            "Common/VisitorBindAccount" to "target.view.activity.VisitorBindAccountActivity",
            "Common/IntimacyLevelAchievement" to "target.view.activity.IntimacyLevelAchievementActivity",
            "Common/IntimacyLevel" to "target.view.activity.IntimacyLevelActivity",
            "Common/CivilityConvention" to "target.view.activity.CivilityConventionActivity",
            "Common/FeedbackRecord" to "target.view.activity.FeedbackRecordActivity",
            "Common/SuperValue" to "target.view.activity.SuperValueActivity",
            "Common/SuperValuePayment" to "target.view.activity.SuperValuePaymentActivity",
            "Common/TcRightsCenterSuccessful" to "target.view.activity.RightsCenterSuccessfulActivity",
            "Common/Complaint" to "target.view.activity.ComplaintActivity",
            "Common/TcVipCenter" to "target.view.activity.ActivityTcVipCenter",
            "Common/Help" to "target.view.activity.HelpActivity",
            "Common/MyBackpack" to "target.view.activity.MyBackpackActivity",
            "Common/Question" to "target.view.activity.QuestionActivity",
            "Common/SignIn" to "target.view.activity.SignInActivity",
            "Common/ShowLove" to "target.view.activity.ShowLoveActivity",
            "Common/Successful" to "target.view.activity.SuccessfulActivity",
            "Common/TcMatchmaker" to "target.view.activity.ActivityTcMatchmaker",
            "Common/UserNewDetail" to "target.view.activity.UserNewDetailActivity",
            "Common/TcRightsCenter" to "target.view.activity.ActivityTcRightsCenter",
        )
    }
}
