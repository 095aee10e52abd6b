/*
 * Loads up to COUNT recommended users into users and shows one text row for each. 一键搭讪 then greets
 * every listed user in turn through greetStranger and closes with a count. The greet button is off
 * until a non-empty list arrives and while greetings are in flight, and it comes back on only if
 * the greeting chain fails.
 */
package com.pridedex.lili.view.popup

import android.app.Activity
import android.view.View
import android.widget.LinearLayout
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
import com.pridedex.interfaces.support.ILoginSupport
import com.wcn.yinian.R
import io.reactivex.Observable
import javax.inject.Inject
import io.reactivex.schedulers.Schedulers
import io.reactivex.android.schedulers.AndroidSchedulers

/**
 * Suggests a few recommended users (the first page of the recommend list) and greets them all with
 * one tap (一键搭讪); the close button only closes it.
 */
class SuggestPopup(activity: Activity) : CenterPopupView(activity) {
    @Inject
    lateinit var webApi: WebApi

    @Inject
    lateinit var loginService: ILoginSupport

    private val users = mutableListOf<ClientEntity>()
    private lateinit var ll_users: LinearLayout
    private lateinit var tv_greet: TextView

    override fun getImplLayoutId(): Int = R.layout.popup_suggest

    /**
     * The popup is at most 85% of the app width, e.g. 918 px on a 1080 px wide screen.
     */
    override fun getMaxWidth(): Int = (XPopupUtils.getAppWidth(context) * 0.85f).toInt()

    override fun onCreate() {
        super.onCreate()
        ComponentUtils.inject(this, context)
        ll_users = findViewById(R.id.ll_users)
        tv_greet = findViewById(R.id.tv_greet)
        tv_greet.isEnabled = false
        tv_greet.setOnClickListener { greetAll() }
        findViewById<View>(R.id.tv_close).setOnClickListener { dismiss() }
        // Asks for page 1 with COUNT (6) entries.
        webApi.requestStrangers(loginService.token, loginService.userId, 1, COUNT, false, false, null)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : BaseObserver<BaseResponseEntity<SuggestListInfoEntity>> {
                override fun onNext(t: BaseResponseEntity<SuggestListInfoEntity>) {
                    if (t.isSuccess) showUsers(t.data?.list.orEmpty())
                }
            })
    }

    private fun showUsers(list: List<ClientEntity>) {
        users.clear()
        // take caps the rows at COUNT even if the server returns more.
        users.addAll(list.take(COUNT))
        ll_users.removeAllViews()
        users.forEach { user ->
            ll_users.addView(TextView(context).apply {
                // Blank parts drop out, so a user with no city reads like "Ann · 25岁".
                text = listOf(user.nickname.orEmpty(), "${user.age}岁", user.current_city.orEmpty())
                    .filter { it.isNotBlank() }
                    .joinToString(" · ")
                setPadding(0, 8, 0, 8)
            })
        }
        // An empty or failed load keeps the button disabled.
        tv_greet.isEnabled = users.isNotEmpty()
    }

    /** Greets every suggested user, then says how many greetings went out and closes. */
    private fun greetAll() {
        // Without a token nothing happens and the button stays enabled.
        val token = loginService.token ?: return
        tv_greet.isEnabled = false
        // Iterates a copy of users, and concatMap sends one request at a time in list order.
        // toList emits all replies together once the last one finishes, so a single failed request
        // sends the whole chain to onError instead.
        Observable.fromIterable(users.toList())
            .concatMap { greetStranger(webApi, token, it.id) }
            .toList()
            .toObservable()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : BaseObserver<List<BaseResponseEntity<StrangerHiEntity>>> {
                override fun onNext(t: List<BaseResponseEntity<StrangerHiEntity>>) {
                    val replies = t.filter { it.isSuccess }.mapNotNull { it.data }
                    // Only successful responses with data are counted, and of those only result 0
                    // counts as sent.
                    val sent = replies.count { it.result == 0 }
                    Toast.makeText(context, "已向${sent}位TA打招呼", Toast.LENGTH_SHORT).show()
                    dismiss()
                    // Runs after dismiss, and only for the first reply with result 1, so the pay
                    // popup opens at most once per tap.
                    replies.firstOrNull { it.result == 1 }?.let { askToRechargeForGreeting(it) }
                }

                override fun onError(e: Throwable) {
                    super.onError(e)
                    // Re-enables the button for a retry, which greets the whole list again.
                    tv_greet.isEnabled = true
                }
            })
    }

    private companion object {
        const val COUNT = 6
    }
}
