/*
 * Fetches a single recommended user when created and shows that user's name, age, city and avatar.
 * Until that user arrives, or if none comes back, greet and detail stay disabled. user is the
 * state both buttons share: detail routes to the profile page with the user's id, greet sends one
 * greetStranger request, and each closes the popup first. A greeting reply with result 1 then
 * opens the pay popup.
 */
package com.pridedex.lili.view.popup

import android.app.Activity
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import com.foundation.base.api.WebApi
import com.foundation.base.base.BaseObserver
import com.foundation.base.mvp.ComponentUtils
import com.lxj.xpopup.core.CenterPopupView
import com.lxj.xpopup.util.XPopupUtils
import com.pridedex.interfaces.entities.ClientEntity
import com.pridedex.interfaces.entities.StrangerHiEntity
import com.pridedex.interfaces.entities.SuggestListInfoEntity
import com.pridedex.interfaces.entities.base.BaseResponseEntity
import com.pridedex.interfaces.router.IRouterManager
import com.pridedex.interfaces.support.ILoginSupport
import com.wcn.yinian.R
import imageloader.ImageLoader
import javax.inject.Inject
import io.reactivex.schedulers.Schedulers
import io.reactivex.android.schedulers.AndroidSchedulers

/**
 * Today's fate: the day's recommended user (isEverydayRecommends), with 打招呼 (greet, then close)
 * and 看看TA (open the profile, then close).
 */
class TodayFatePopup(private val activity: Activity) : CenterPopupView(activity) {
    @Inject
    lateinit var webApi: WebApi

    @Inject
    lateinit var loginService: ILoginSupport

    @Inject
    lateinit var routerService: IRouterManager

    private var user: ClientEntity? = null
    private lateinit var tv_name: TextView
    private lateinit var tv_info: TextView
    private lateinit var tv_greet: TextView
    private lateinit var tv_detail: TextView

    override fun getImplLayoutId(): Int = R.layout.popup_today_fate

    /**
     * The popup is at most 85% of the app width, e.g. 918 px on a 1080 px screen.
     */
    override fun getMaxWidth(): Int = (XPopupUtils.getAppWidth(context) * 0.85f).toInt()

    override fun onCreate() {
        super.onCreate()
        ComponentUtils.inject(this, context)
        tv_name = findViewById(R.id.tv_name)
        tv_info = findViewById(R.id.tv_info)
        tv_greet = findViewById(R.id.tv_greet)
        tv_detail = findViewById(R.id.tv_detail)
        tv_greet.isEnabled = false
        tv_detail.isEnabled = false
        findViewById<View>(R.id.tv_close).setOnClickListener { dismiss() }
        tv_greet.setOnClickListener { greet() }
        // Closes before routing, and passes the user's id as targetId to "ui/personal/detail".
        tv_detail.setOnClickListener {
            val target = user ?: return@setOnClickListener
            dismiss()
            routerService.routeToPath(activity, "ui/personal/detail", mapOf("targetId" to target.id))
        }
        // Asks for page 1 with a single entry; unlike the request in SuggestPopup, the fifth
        // argument here is true.
        webApi.requestStrangers(loginService.token, loginService.userId, 1, 1, true, false, null)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : BaseObserver<BaseResponseEntity<SuggestListInfoEntity>> {
                override fun onNext(t: BaseResponseEntity<SuggestListInfoEntity>) {
                    // A failed response, an empty list or null data all lead to the placeholder.
                    showUser(if (t.isSuccess) t.data?.list?.firstOrNull() else null)
                }
            })
    }

    private fun showUser(found: ClientEntity?) {
        user = found
        // With no user, the placeholder replaces the name, tv_info keeps its layout text, and both
        // buttons stay disabled.
        if (found == null) {
            tv_name.text = "今天的缘分还在路上"
            return
        }
        tv_name.text = found.nickname.orEmpty()
        // A blank city drops out, e.g. "25岁 · Paris" or just "25岁".
        tv_info.text = listOf("${found.age}岁", found.current_city.orEmpty())
            .filter { it.isNotBlank() }
            .joinToString(" · ")
        ImageLoader.getInstance().loadImage(context, found.avatar, findViewById<ImageView>(R.id.iv_avatar))
        tv_greet.isEnabled = true
        tv_detail.isEnabled = true
    }

    private fun greet() {
        val target = user ?: return
        // A null user or token returns before the button is disabled, so it stays usable.
        val token = loginService.token ?: return
        tv_greet.isEnabled = false
        greetStranger(webApi, token, target.id)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : BaseObserver<BaseResponseEntity<StrangerHiEntity>> {
                override fun onNext(t: BaseResponseEntity<StrangerHiEntity>) {
                    val reply = t.data
                    // Runs for any response, successful or not. The toast shows the reply's msg,
                    // falling back to the response message and then to an empty string.
                    Toast.makeText(context, reply?.msg ?: t.message ?: "", Toast.LENGTH_SHORT).show()
                    dismiss()
                    // Comes after dismiss; askToRechargeForGreeting only acts on result 1.
                    reply?.let { askToRechargeForGreeting(it) }
                }

                override fun onError(e: Throwable) {
                    super.onError(e)
                    // Only a failed request re-enables the button; any response closes the popup
                    // instead.
                    tv_greet.isEnabled = true
                }
            })
    }
}
