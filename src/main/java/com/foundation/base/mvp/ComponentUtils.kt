/*
 * Registers how each bound type is made when the object is first used, then hands out instances
 * through get: a support is built, filled and cached in instances under that map's lock, while a
 * presenter is built and filled again on every call. inject walks the target's class chain from
 * the topmost app class down, and each class either goes through its injector, whose Providers and
 * setters call get again, or has its @Inject fields set from get. Supports that need
 * BaseApplication.getAppContext can only be made after BaseApplication.onCreate has run, because
 * nothing is built until its first get.
 */
package com.foundation.base.mvp

import android.content.Context
import android.util.Log
import com.foundation.base.api.Network
import com.foundation.base.api.WebApi
import com.pridedex.interfaces.presenter.ICertifyPresenter
import com.pridedex.interfaces.presenter.IAlbumPresenter
import com.pridedex.interfaces.presenter.IAutographPresenter
import com.pridedex.interfaces.presenter.IChargeListPresenter
import com.pridedex.interfaces.presenter.IChargeSettingPresenter
import com.pridedex.interfaces.presenter.IChargePresenter
import com.pridedex.interfaces.presenter.IConverFragmentPresenter
import com.pridedex.interfaces.presenter.IConversationPresenter
import com.pridedex.interfaces.presenter.ICouponPresenter
import com.pridedex.interfaces.presenter.IHomePresenter
import com.pridedex.interfaces.presenter.IInfoEditPresenter
import com.pridedex.interfaces.presenter.IGreetingPresenter
import com.pridedex.interfaces.presenter.ILikePresenter
import com.pridedex.interfaces.presenter.ILoginCodePresenter
import com.pridedex.interfaces.presenter.ILoginPhonePresenter
import com.pridedex.interfaces.presenter.IMainPresenter
import com.pridedex.interfaces.presenter.IMinePresenter
import com.pridedex.interfaces.presenter.IMomentMorePresenter
import com.pridedex.interfaces.presenter.IMomentPostPresenter
import com.pridedex.interfaces.presenter.IPayPresenter
import com.pridedex.interfaces.presenter.IPhoneBindPresenter
import com.pridedex.interfaces.presenter.IPhotoPreviewPresenter
import com.pridedex.interfaces.presenter.IRecommendPresenter
import com.pridedex.interfaces.presenter.ISettingNewMessagePresenter
import com.pridedex.interfaces.presenter.ISettingPresenter
import com.pridedex.interfaces.presenter.IShortVideoPresenter
import com.pridedex.interfaces.presenter.ISplashPresenter
import com.pridedex.interfaces.presenter.ITimeToReceiveMessageSettingsPresenter
import com.pridedex.interfaces.presenter.ITipPresenter
import com.pridedex.interfaces.presenter.IVideoPlayPresenter
import com.pridedex.interfaces.presenter.IVoiceSignaturePresenter
import com.pridedex.interfaces.presenter.IWebviewPresenter
import com.pridedex.interfaces.presenter.ISetWechatPresenter
import com.pridedex.interfaces.presenter.IIdCardCertifyPresenter
import com.pridedex.interfaces.presenter.IDislikePresenter
import com.pridedex.interfaces.presenter.IVideoBusyPresenter
import com.pridedex.interfaces.router.IRouterManager
import com.pridedex.interfaces.support.IAlipaySupport
import com.pridedex.interfaces.support.IAppConfigSupport
import com.pridedex.interfaces.support.ICheckSupport
import com.pridedex.interfaces.support.IConversationDbSupport
import com.pridedex.interfaces.support.IDynamicActionSupport
import com.pridedex.interfaces.support.IImSupport
import com.pridedex.interfaces.support.ILoginSupport
import com.pridedex.interfaces.support.IOssSupport
import com.pridedex.interfaces.support.IPopSupport
import com.pridedex.interfaces.support.IRechargeSupport
import com.pridedex.interfaces.support.IUpdateAppSupport
import com.pridedex.interfaces.support.IWxSupport
import com.pridedex.lili.presenter.CertifyPresenter
import com.pridedex.lili.presenter.AlbumPresenter
import com.pridedex.lili.presenter.AutographPresenter
import com.pridedex.lili.presenter.ChargeListPresenter
import com.pridedex.lili.presenter.ChargePresenter
import com.pridedex.lili.presenter.ConverFragmentPresenter
import com.pridedex.lili.presenter.ConversationPresenter
import com.pridedex.lili.presenter.CouponPresenter
import com.pridedex.lili.presenter.HomePresenter
import com.pridedex.lili.presenter.InfoEditPresenter
import com.pridedex.lili.presenter.GreetingPresenter
import com.pridedex.lili.presenter.LikePresenter
import com.pridedex.lili.presenter.LoginCodePresenter
import com.pridedex.lili.presenter.LoginPhonePresenter
import com.pridedex.lili.presenter.MainPresenter
import com.pridedex.lili.presenter.MinePresenter
import com.pridedex.lili.presenter.MomentMorePresenter
import com.pridedex.lili.presenter.MomentPostPresenter
import com.pridedex.lili.presenter.PayPresenter
import com.pridedex.lili.presenter.PhoneBindPresenter
import com.pridedex.lili.presenter.PhotoPreviewPresenter
import com.pridedex.lili.presenter.RecommendPresenter
import com.pridedex.lili.presenter.SettingPresenter
import com.pridedex.lili.presenter.ShortVideoPresenter
import com.pridedex.lili.presenter.SplashPresenter
import com.pridedex.lili.presenter.TipPresenter
import com.pridedex.lili.presenter.UserSettingPresenter
import com.pridedex.lili.presenter.VideoPlayPresenter
import com.pridedex.lili.presenter.VoiceSignaturePresenter
import com.pridedex.lili.presenter.WebviewPresenter
import com.pridedex.lili.presenter.SetWechatPresenter
import com.pridedex.lili.presenter.IdCardCertifyPresenter
import com.pridedex.lili.presenter.DislikePresenter
import com.pridedex.lili.presenter.VideoBusyPresenter
import com.pridedex.lili.support.AlipaySupportImpl
import com.pridedex.lili.support.AppConfigSupportImpl
import com.pridedex.lili.support.CheckSupportImpl
import com.pridedex.lili.support.ConversationDbSupportImpl
import com.pridedex.lili.support.DynamicActionSupportImpl
import com.pridedex.lili.support.IMSupportImpl
import com.pridedex.lili.support.LoginSupportImpl_
import com.pridedex.lili.support.OssSupportImpl
import com.pridedex.lili.support.PopSupportImpl
import com.pridedex.lili.support.RechargeSupportImpl
import com.pridedex.lili.support.RouterManagerImpl
import com.pridedex.lili.support.UpdateAppSupportImpl
import com.pridedex.lili.support.WxSupportImpl
import java.lang.reflect.Modifier
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type
import javax.inject.Inject
import javax.inject.Provider

/**
 * The app's component: it owns one instance of each support, makes a new presenter for each target,
 * and fills a target through the injector class written for it (XMembersInjector or XInjector beside
 * X: its Provider constructor and injectMembers, else its static setX/injectX methods). A class with
 * no injector is filled from its @Inject fields. Superclasses are filled before their subclasses.
 */
object ComponentUtils {
    private const val TAG = "ComponentUtils"

    /** Supports: one instance each, made on first use. */
    private val singletons = HashMap<Class<*>, () -> Any>()

    /** Presenters: a new instance for each injection. */
    private val factories = HashMap<Class<*>, () -> Any>()

    /**
     * Supports made so far, keyed by the bound type. This map is also the lock that get and reset
     * share, so at most one thread builds a support at a time.
     */
    private val instances = HashMap<Class<*>, Any>()

    /**
     * Only stores lambdas; no support or presenter is built here, so this can run before the
     * application context exists.
     */
    init {
        single(WebApi::class.java) { Network.webApi() }
        single(IRouterManager::class.java) { RouterManagerImpl() }
        // Needs the application context, so the first get(ILoginSupport) must come after
        // BaseApplication.onCreate, or getAppContext throws.
        single(ILoginSupport::class.java) { LoginSupportImpl_.getInstance_(BaseApplication.getAppContext()) }
        single(IAppConfigSupport::class.java) { AppConfigSupportImpl() }
        single(IRechargeSupport::class.java) { RechargeSupportImpl() }
        single(IWxSupport::class.java) { WxSupportImpl() }
        single(IAlipaySupport::class.java) { AlipaySupportImpl() }
        single(IUpdateAppSupport::class.java) { UpdateAppSupportImpl() }
        single(IImSupport::class.java) { IMSupportImpl() }
        single(IPopSupport::class.java) { PopSupportImpl(BaseApplication.getAppContext()) }
        single(IConversationDbSupport::class.java) { ConversationDbSupportImpl() }
        single(IOssSupport::class.java) { OssSupportImpl() }
        single(ICheckSupport::class.java) { CheckSupportImpl() }
        single(IDynamicActionSupport::class.java) { DynamicActionSupportImpl() }
        factory(ISplashPresenter::class.java) { SplashPresenter() }
        factory(ILoginCodePresenter::class.java) { LoginCodePresenter() }
        factory(ILoginPhonePresenter::class.java) { LoginPhonePresenter() }
        factory(IWebviewPresenter::class.java) { WebviewPresenter() }
        factory(IPayPresenter::class.java) { PayPresenter() }
        factory(IRecommendPresenter::class.java) { RecommendPresenter() }
        factory(IHomePresenter::class.java) { HomePresenter() }
        factory(IMainPresenter::class.java) { MainPresenter() }
        factory(IChargePresenter::class.java) { ChargePresenter() }
        factory(ITipPresenter::class.java) { TipPresenter() }
        factory(IChargeListPresenter::class.java) { ChargeListPresenter() }
        factory(IConversationPresenter::class.java) { ConversationPresenter() }
        factory(IConverFragmentPresenter::class.java) { ConverFragmentPresenter() }
        factory(IMomentMorePresenter::class.java) { MomentMorePresenter() }
        factory(IPhotoPreviewPresenter::class.java) { PhotoPreviewPresenter() }
        factory(IMinePresenter::class.java) { MinePresenter() }
        factory(ISettingPresenter::class.java) { SettingPresenter() }
        factory(IPhoneBindPresenter::class.java) { PhoneBindPresenter() }
        factory(IInfoEditPresenter::class.java) { InfoEditPresenter() }
        factory(ILikePresenter::class.java) { LikePresenter() }
        // Three interfaces map to the same class, but each get or injection of any of them builds
        // a separate UserSettingPresenter.
        factory(ISettingNewMessagePresenter::class.java) { UserSettingPresenter() }
        factory(ITimeToReceiveMessageSettingsPresenter::class.java) { UserSettingPresenter() }
        factory(IChargeSettingPresenter::class.java) { UserSettingPresenter() }
        factory(ISetWechatPresenter::class.java) { SetWechatPresenter() }
        factory(IIdCardCertifyPresenter::class.java) { IdCardCertifyPresenter() }
        factory(IDislikePresenter::class.java) { DislikePresenter() }
        factory(IGreetingPresenter::class.java) { GreetingPresenter() }
        factory(IMomentPostPresenter::class.java) { MomentPostPresenter() }
        factory(IVideoPlayPresenter::class.java) { VideoPlayPresenter() }
        factory(ICouponPresenter::class.java) { CouponPresenter() }
        factory(ICertifyPresenter::class.java) { CertifyPresenter() }
        factory(IVideoBusyPresenter::class.java) { VideoBusyPresenter() }
        factory(IAlbumPresenter::class.java) { AlbumPresenter() }
        factory(IVoiceSignaturePresenter::class.java) { VoiceSignaturePresenter() }
        factory(IShortVideoPresenter::class.java) { ShortVideoPresenter() }
        factory(IAutographPresenter::class.java) { AutographPresenter() }
    }

    /** A support: made on first use, then filled like any other target. */
    private fun <T : Any> single(type: Class<T>, make: () -> T) {
        // The support is filled before getOrPut stores it, so it is cached only once filled. This
        // runs inside get's lock; JVM locks are reentrant, so its nested get calls on the same
        // thread go through.
        singletons[type] = { make().also { inject(it) } }
    }

    /** A presenter: a new one, filled, for each injection. */
    private fun <T : Any> factory(type: Class<T>, make: () -> T) {
        // A new presenter gets its own supports through inject before it is returned, so it is
        // ready to use as soon as it is handed out.
        factories[type] = { make().also { inject(it) } }
    }

    /**
     * Fills every level of target's class chain. CommonActivity calls this before super.onCreate,
     * so its subclasses can use their injected members right after super.onCreate.
     */
    @JvmStatic
    fun inject(target: Any) {
        // Stops at the first class named android… (which also covers androidx) or at Object, and
        // skips everything above it. Example: LoginActivity → CommonActivity → AppCompatActivity
        // yields [CommonActivity, LoginActivity] after the reversal.
        val chain = generateSequence<Class<*>>(target.javaClass) { it.superclass }
            .takeWhile { it != Any::class.java && !it.name.startsWith("android") }
            .toList()
            .asReversed()
        for (cls in chain) {
            val injector = injectorOf(cls)
            // Each level is handled on its own: an injector replaces field filling for that class
            // only, and fillFields sees only the fields that class declares.
            if (injector != null) fillWith(injector, cls, target) else fillFields(cls, target)
        }
    }

    /**
     * The context is ignored; this overload behaves exactly like inject(target).
     */
    @JvmStatic
    fun inject(target: Any, context: Context?) = inject(target)

    /** Drops the supports made so far; a new application process starts with none. */
    @JvmStatic
    fun reset() {
        // Supports made earlier are dropped, so the next get builds and fills a new one.
        // Presenters are never cached, so this does not affect them.
        synchronized(instances) { instances.clear() }
    }

    /** The instance bound to type, or null (logged) when nothing in the app provides it yet. */
    @JvmStatic
    fun <T> get(type: Class<T>): T? {
        @Suppress("UNCHECKED_CAST")
        val value = synchronized(instances) {
            // A type registered as a support is looked up first; otherwise a factory is tried. The
            // factory runs inside the lock too, so building a presenter blocks other get calls
            // until it is done.
            singletons[type]?.let { make -> instances.getOrPut(type, make) } ?: factories[type]?.invoke()
        } as T?
        if (value == null) Log.w(TAG, "nothing provides ${type.name}")
        // Null goes back to the caller as is. fillFields and the setter path then store that null
        // in the member.
        return value
    }

    /**
     * For class a.B this tries a.BMembersInjector, then a.BInjector. Loading uses cls's class
     * loader and runs the injector's static initializers.
     */
    private fun injectorOf(cls: Class<*>): Class<*>? =
        listOf("MembersInjector", "Injector").firstNotNullOfOrNull { suffix ->
            try {
                Class.forName(cls.name + suffix, true, cls.classLoader)
            } catch (e: ClassNotFoundException) {
                null
            }
        }

    private fun fillWith(injector: Class<*>, cls: Class<*>, target: Any) {
        // Only a constructor with at least one parameter, all of them typed Provider, qualifies.
        // Otherwise the static-method path below is used.
        val constructor = injector.constructors.firstOrNull { c ->
            c.parameterCount > 0 && c.parameterTypes.all { it == Provider::class.java }
        }
        if (constructor != null) {
            // genericParameterTypes keeps the Provider<X> type arguments that parameterTypes
            // erases, and providerOf needs those arguments.
            val providers = constructor.genericParameterTypes.map { providerOf(it) }
            // The lookup is exact: a public injectMembers taking cls itself, or getMethod throws
            // NoSuchMethodException.
            val injectMembers = injector.getMethod("injectMembers", cls)
            // A new injector instance is built for each injection, and its Providers stay lazy
            // until it calls them.
            injectMembers.invoke(constructor.newInstance(*providers.toTypedArray()), target)
            // The static-method path is skipped once the constructor path has run.
            return
        }
        // Matches static (target, value) methods whose first parameter is exactly cls.
        // Class.getMethods returns these in no guaranteed order, so no setter may depend on
        // another having run first.
        injector.methods
            .filter { Modifier.isStatic(it.modifiers) && it.parameterCount == 2 && it.parameterTypes[0] == cls }
            .filter { it.name.startsWith("set") || it.name.startsWith("inject") }
            .forEach { it.invoke(null, target, get(it.parameterTypes[1])) }
    }

    private fun providerOf(type: Type): Provider<Any?> {
        // Each parameter must be declared as Provider<X>, or the cast throws. A generic X such as
        // List<String> is reduced to its raw class List, so lookup happens by raw class only.
        val raw = ((type as ParameterizedType).actualTypeArguments[0]).let {
            if (it is ParameterizedType) it.rawType as Class<*> else it as Class<*>
        }
        // get runs on every call to the Provider, not once. So a Provider of a presenter type
        // gives a new presenter each time, and one of a support type gives the cached one.
        return Provider { get(raw) }
    }

    private fun fillFields(cls: Class<*>, target: Any) {
        // declaredFields includes private fields of this class but not inherited ones. Those are
        // covered when inject's loop reaches their own class.
        cls.declaredFields.filter { it.isAnnotationPresent(Inject::class.java) }.forEach { field ->
            field.isAccessible = true
            // field.type is the erased declared type, so the field's declared type must be exactly
            // the type that was registered. When get returns null, the field is set to null.
            field.set(target, get(field.type))
        }
    }
}
