/*
 * Keeps the signed-in account. The token, user id, open id and a fallback sex live in
 * ClientPrefsManager, while the loaded ClientEntity, a target user and the TC flag live only in
 * fields of the one singleton instance. loadClient fetches the user with the saved token and user
 * id on an IO thread and stores the result on the main thread, and refreshClient,
 * refreshClientForRegister and getUserInfo all go through it. logout clears the saved token and
 * user id, sets the logout flag and routes to the login screen. init must run before any request,
 * because it fills webApi and gives Network its token provider.
 */
package com.pridedex.lili.support

import android.content.Context
import com.foundation.base.api.Network
import com.foundation.base.api.WebApi
import com.foundation.base.base.BaseObserver
import com.foundation.base.mvp.ActivityCollector
import com.foundation.base.mvp.ComponentUtils
import com.foundation.base.utils.AppConfigUtils
import com.pridedex.interfaces.callback.IBaseCallback
import com.pridedex.interfaces.entities.ClientEntity
import com.pridedex.interfaces.entities.DiamondGoodsBean
import com.pridedex.interfaces.entities.base.BaseResponseEntity
import com.pridedex.interfaces.router.IRouterManager
import com.pridedex.interfaces.support.ILoginSupport
import com.pridedex.lili.prefers.ClientPrefsManager
import com.pridedex.lili.utils.DeviceReportUtil
import org.androidannotations.annotations.EBean
import java.util.concurrent.atomic.AtomicBoolean
import javax.inject.Inject
import io.reactivex.schedulers.Schedulers
import io.reactivex.android.schedulers.AndroidSchedulers

/**
 * The signed-in account: the token and user id are saved (ClientPrefsManager), the user is loaded
 * from the server.
 */
@EBean(scope = EBean.Scope.Singleton)
open class LoginSupportImpl(val context: Context) : ILoginSupport {
    @Inject
    lateinit var webApi: WebApi

    /**
     * Only logout sets this flag, and isLogout hands out this same AtomicBoolean object, so
     * callers read or change the flag itself.
     */
    private val logout = AtomicBoolean(false)
    private var client: ClientEntity? = null
    private var targetUser: ClientEntity? = null
    private var tcMode = false

    /** The recharge goods loaded for this user by getTargetDiamondGood. */
    var targetDiamondGoods: List<DiamondGoodsBean> = emptyList()
        private set

    override fun getClient(): ClientEntity? = client

    override fun getUserId(): String = ClientPrefsManager.userId

    override fun getToken(): String = ClientPrefsManager.token

    /**
     * Before the first successful load, client is null, so the sex that loadClient last saved to
     * ClientPrefsManager is used.
     */
    override fun getSex(): Int = client?.sex ?: ClientPrefsManager.sex

    override fun getAvatar(): String? = client?.avatar

    override fun getOpenId(): String = ClientPrefsManager.loginOpenId

    override fun isLogout(): AtomicBoolean = logout

    override fun logout() {
        // Once the token is empty, loadClient and getTargetDiamondGood return early, and the
        // Network token provider also returns the empty token.
        ClientPrefsManager.token = ""
        ClientPrefsManager.userId = ""
        client = null
        logout.set(true)
        // Back to the login screen, with the signed-in screens closed.
        val from = ActivityCollector.getLastActivity()
        ActivityCollector.finishAll()
        ComponentUtils.get(IRouterManager::class.java)?.routeToPath(from, "/ui/login/code")
    }

    override fun refreshClient() {
        loadClient(null)
    }

    override fun refreshClientForRegister(callback: IBaseCallback<Boolean>?) {
        loadClient(callback)
    }

    override fun getUserInfo() {
        loadClient(null)
    }

    /**
     * A null callback (refreshClient, getUserInfo) means the result is only stored. Only a
     * successful response with data replaces client and saves the sex. Any other response keeps
     * the old client and passes the server message to the callback.
     */
    private fun loadClient(callback: IBaseCallback<Boolean>?) {
        // With no token the callback fails at once with "not logged in" and no request is sent.
        if (token.isEmpty()) {
            callback?.onFailed("not logged in")
            return
        }
        // The token and userId getters read ClientPrefsManager at call time, so the request uses
        // whatever values are saved then.
        webApi.requestClientInfo(token, userId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : BaseObserver<BaseResponseEntity<ClientEntity>> {
                override fun onNext(t: BaseResponseEntity<ClientEntity>) {
                    val user = t.data
                    if (t.isSuccess && user != null) {
                        client = user
                        ClientPrefsManager.sex = user.sex
                        callback?.onSuccess(true)
                    } else {
                        callback?.onFailed(t.message)
                    }
                }

                override fun onError(e: Throwable) {
                    // BaseObserver's own error handling runs first; only then does the callback
                    // hear of the failure.
                    super.onError(e)
                    callback?.onFailed(e.message)
                }
            })
    }

    override fun reportDevice(force: Boolean) {
        // A null channel name is sent as an empty string. force is passed through to
        // DeviceReportUtil unchanged.
        DeviceReportUtil.report(webApi, token, AppConfigUtils.getChannelId(), AppConfigUtils.getChannel() ?: "", force)
    }

    override fun getTargetDiamondGood() {
        // With no token nothing is requested. On a failed response the old list stays, and a
        // success with null data clears it to an empty list.
        if (token.isEmpty()) return
        webApi.getDiamondGoods(token)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : BaseObserver<BaseResponseEntity<List<DiamondGoodsBean>>> {
                override fun onNext(t: BaseResponseEntity<List<DiamondGoodsBean>>) {
                    if (t.isSuccess) targetDiamondGoods = t.data ?: emptyList()
                }
            })
    }

    override fun isTCMode(): Boolean = tcMode

    override fun setTCMode(tcMode: Boolean) {
        // The flag is held only in this field and is not saved to ClientPrefsManager, so a new
        // instance starts with it false.
        this.tcMode = tcMode
    }

    /** Recharge is hidden in audit mode. */
    override fun isRechargeHidden(): Boolean = tcMode

    /**
     * When client is null, both comparisons are false, so the result is false. The result is true
     * only for a loaded user with sex 2 and real_people true.
     */
    override fun isRealFemalePeople(): Boolean = client?.sex == 2 && client?.real_people == true

    /** A visitor account has no phone number bound. */
    override fun isVisitorMode(): Boolean = client != null && client?.phone.isNullOrEmpty()

    override fun isPromotion(): Boolean = client?.is_promotion() == true

    override fun getTargetUser(): ClientEntity? = targetUser

    override fun setTargetUser(targetUser: ClientEntity?) {
        this.targetUser = targetUser
    }

    /** Fills the injected fields once the singleton exists. */
    protected fun init() {
        // Injection must come first, because the requests need webApi. The provider lambda reads
        // token on every call, so Network always gets the currently saved token, not the one
        // present at init.
        ComponentUtils.inject(this, context)
        Network.tokenProvider = { token }
    }
}
