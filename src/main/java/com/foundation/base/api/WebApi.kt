package com.foundation.base.api

import com.pridedex.interfaces.entities.AdsListEntity
import com.pridedex.interfaces.entities.AlbumBean
import com.pridedex.interfaces.entities.AppVersionEntity
import com.pridedex.interfaces.entities.AttentionEntity
import com.pridedex.interfaces.entities.AvatarFrameEntity
import com.pridedex.interfaces.entities.CertifyStatusEntity
import com.pridedex.interfaces.entities.ChannelRewardEntity
import com.pridedex.interfaces.entities.ChargeResponse
import com.pridedex.interfaces.entities.ClientEntity
import com.pridedex.interfaces.entities.CouponResponse
import com.pridedex.interfaces.entities.DeviceEntity
import com.pridedex.interfaces.entities.DiamondGoodsBean
import com.pridedex.interfaces.entities.DisplaySwitch
import com.pridedex.interfaces.entities.FemaleCostEntity
import com.pridedex.interfaces.entities.FriendCircleEntity
import com.pridedex.interfaces.entities.FriendshipDeclarationItemBean
import com.pridedex.interfaces.entities.GiftEntity
import com.pridedex.interfaces.entities.InviteDetailEntity
import com.pridedex.interfaces.entities.LikeResponse
import com.pridedex.interfaces.entities.LoginEntity
import com.pridedex.interfaces.entities.MomentListEntity
import com.pridedex.interfaces.entities.OnlineStatusEntity
import com.pridedex.interfaces.entities.PayEntity
import com.pridedex.interfaces.entities.PopupEntity
import com.pridedex.interfaces.entities.ProfileEntity
import com.pridedex.interfaces.entities.RechargeBonusEntity
import com.pridedex.interfaces.entities.SettingsResponse
import com.pridedex.interfaces.entities.ShortVideoEntity
import com.pridedex.interfaces.entities.SplashLoginInfoSingleEntity
import com.pridedex.interfaces.entities.StrangerHiEntity
import com.pridedex.interfaces.entities.SuggestListInfoEntity
import com.pridedex.interfaces.entities.TaskResponse
import com.pridedex.interfaces.entities.TemporaryTokenEntity
import com.pridedex.interfaces.entities.VoiceAuditEntity
import com.pridedex.interfaces.entities.WechatStatusEntity
import com.pridedex.interfaces.entities.WithdrawEntity
import com.pridedex.interfaces.entities.base.BaseResponseEntity
import com.pridedex.interfaces.entities.request.OrderRefundRequest
import io.reactivex.Observable
import okhttp3.RequestBody
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.Url

/**
 * The app's Rx backend interface. Paths are relative to the base URL (which ends with "/"); the
 * signed-in user's token travels in the "token" header, and a null token or query value is left
 * out of the request. Every reply is the {success, message, data} envelope.
 */
interface WebApi {

    // ---- start and login ----

    /** The settings document; [url] is a settings domain + "api/v1/settings". */
    @GET
    fun getSettings(@Url url: String): Observable<BaseResponseEntity<SettingsResponse>>

    /** The same settings document, asked with the user's token and the build's channel id. */
    @GET("api/v1/settings")
    fun getSettingsWithApkType(
        @Header("token") token: String?,
        @Query("apkType") channelId: String?
    ): Observable<BaseResponseEntity<SettingsResponse>>

    /** Whether [token] still names a signed-in user; success is false when it does not. */
    @GET("api/v1/pub/user/splash")
    fun getSplashLoginInfo(@Header("token") token: String?): Observable<BaseResponseEntity<SplashLoginInfoSingleEntity>>

    /** Sends a login code by SMS; body {"phone"}. */
    @POST("api/v1/pub/user/login/sms")
    fun requestCode(@Body body: RequestBody): Observable<BaseResponseEntity<Any>>

    /** Logs in (or registers) with phone and code; body {"phone","code","inviteCode","channelId"}. */
    @POST("api/v1/pub/user/login")
    fun loginByPhone(@Body body: RequestBody): Observable<BaseResponseEntity<LoginEntity>>

    /** Creates a visitor account and logs it in; body {"deviceId","channelId"}. */
    @POST("api/v1/pub/user/login/visitor")
    fun loginByVisitor(@Body body: RequestBody): Observable<BaseResponseEntity<LoginEntity>>

    /** Exchanges a one-key login token; body {"token","inviteCode","channelId"}. */
    @POST("api/v1/pub/user/login/onekey")
    fun loginByOneKey(@Body body: RequestBody): Observable<BaseResponseEntity<LoginEntity>>

    /** An IM token for talking to customer service before login; body {"channelId","channel","deviceId"}. */
    @POST("api/v1/pub/user/temporary/token")
    fun getTemporaryToken(@Body body: RequestBody): Observable<BaseResponseEntity<TemporaryTokenEntity>>

    /** Deletes the signed-in account. */
    @POST("api/v1/user/cancellation")
    fun cancellation(@Header("token") token: String?): Observable<BaseResponseEntity<Any>>

    /** Whether the user's city is shown to others: 1 shown, 0 hidden. */
    @GET("api/v1/user/city/switch")
    fun getCitySwitch(@Header("token") token: String?): Observable<BaseResponseEntity<Int>>

    /** Body {"value": 1 or 0}; answers the value now kept. */
    @PUT("api/v1/user/city/switch")
    fun setCitySwitch(@Header("token") token: String?, @Body body: RequestBody): Observable<BaseResponseEntity<Int>>

    /** Sets the new user's nickname and avatar; body {"nickname","avatar"}. */
    @POST("api/v1/user/nickname-avatar")
    fun submitNicknameAndAvatar(
        @Header("token") token: String?,
        @Body body: RequestBody
    ): Observable<BaseResponseEntity<Any>>

    /** The latest version offered to this channel; data is null when there is none. */
    @GET("api/v1/pub/app/version")
    fun getAppVersion(
        @Header("token") token: String?,
        @Query("channelId") channelId: String?
    ): Observable<BaseResponseEntity<AppVersionEntity>>

    /** The coin recharge tiers offered to the user. */
    @GET("api/v1/user/order/recharge/diamonds")
    fun getDiamondGoods(@Header("token") token: String?): Observable<BaseResponseEntity<List<DiamondGoodsBean>>>

    // ---- recommend, likes, profiles ----

    @GET("api/v1/user/contact/{id}/strangers")
    fun requestStrangers(
        @Header("token") token: String?,
        @Path("id") userId: String?,
        @Query("page") page: Int,
        @Query("limit") limit: Int,
        @Query("isEverydayRecommends") isEverydayRecommends: Boolean,
        @Query("isHighQualityMale") isHighQualityMale: Boolean,
        @Query("exposureByVisibility") exposureByVisibility: Int?
    ): Observable<BaseResponseEntity<SuggestListInfoEntity>>

    /** Body {"userIds":[...]}: the users shown on screen. */
    @POST("api/v1/user/contact/exposure")
    fun reportExposure(@Header("token") token: String, @Body body: RequestBody): Observable<BaseResponseEntity<Any>>

    /** Greets a user; body {"targetUid"}. */
    @POST("api/v1/user/contact/hi")
    fun strangerHi(@Header("token") token: String, @Body body: RequestBody): Observable<BaseResponseEntity<StrangerHiEntity>>

    /** Body {"ids":[...]}: the online state of each id. */
    @POST("api/v1/user/contact/onlineStatus")
    fun onlineStatus(
        @Header("token") token: String?,
        @Body body: RequestBody
    ): Observable<BaseResponseEntity<List<OnlineStatusEntity>>>

    @GET("api/v1/user/{id}/info")
    fun requestClientInfo(
        @Header("token") token: String?,
        @Path("id") userId: String?
    ): Observable<BaseResponseEntity<ClientEntity>>

    /** The same user document read as a profile (birthday, hometown, the profile tasks, ...). */
    @GET("api/v1/user/{id}/info")
    fun requestProfile(
        @Header("token") token: String?,
        @Path("id") userId: String?
    ): Observable<BaseResponseEntity<ProfileEntity>>

    /** Changes the user's own fields, client and profile alike; body {"nickname": ..., "hometown": ...}. */
    @PUT("api/v1/user/{id}/info")
    fun updateClient(
        @Header("token") token: String?,
        @Path("id") userId: String?,
        @Body body: RequestBody
    ): Observable<BaseResponseEntity<ClientEntity>>

    @GET("api/v1/user/album")
    fun getAlbum(
        @Header("token") token: String?,
        @Query("targetUid") targetUid: String?,
        @Query("limit") limit: Int,
        @Query("page") page: Int
    ): Observable<BaseResponseEntity<AlbumBean>>

    /** Follows or unfollows; body {"userId","type":"like"|"dislike"}. */
    @POST("api/v1/user/attention/like")
    fun like(@Header("token") token: String?, @Body body: RequestBody): Observable<BaseResponseEntity<AttentionEntity>>

    /** type "like": whom the user follows; "beLiked": who follows the user; "bothLike": mutual; "beLooked": who visited the user. */
    @GET("api/v1/user/attention/list")
    fun getLikes(
        @Header("token") token: String?,
        @Query("page") page: Int,
        @Query("limit") limit: Int,
        @Query("type") type: String
    ): Observable<BaseResponseEntity<LikeResponse>>

    /** One page of moments: everyone's, targetId's only, or (justLike) those of users followed. */
    @GET("api/v1/user/contact/{id}/friendCircles")
    fun requestMoments(
        @Header("token") token: String?,
        @Path("id") userId: String?,
        @Query("target_id") targetId: String?,
        @Query("just_like") justLike: Boolean,
        @Query("page") page: Int,
        @Query("limit") limit: Int
    ): Observable<BaseResponseEntity<MomentListEntity>>

    /** How many moments the user has posted. */
    @GET("api/v1/user/friendCircles/number")
    fun getMomentNumber(@Header("token") token: String?): Observable<BaseResponseEntity<Int>>

    /** A user's short videos, as ApiService.getShortVideoList. */
    @GET("api/v1/user/short/video/list")
    fun getShortVideoList(
        @Header("token") token: String?,
        @Query("targetUid") targetUid: String?,
        @Query("page") page: Int,
        @Query("limit") limit: Int
    ): Observable<BaseResponseEntity<ShortVideoEntity>>

    /** Deletes one of the user's own moments. */
    @POST("api/v1/user/friendCircles/delete")
    fun deleteMoment(@Header("token") token: String?, @Query("circleId") circleId: String?): Observable<BaseResponseEntity<Any>>

    /** Counts a view of a moment; the reply body is not read. */
    @POST("api/v1/user/friendCircles/view")
    fun getCirclesViewNum(@Header("token") token: String?, @Query("circleId") circleId: String?): Call<ResponseBody?>

    /** Likes a moment once; body {"circleId","targetUid"}. */
    @POST("api/v1/user/friendCircles/like")
    fun dynamicLike(@Header("token") token: String, @Body body: RequestBody): Observable<BaseResponseEntity<Any>>

    /**
     * Comments on a moment; body {"circleId","targetUid","content"}. data is the result: 0 sent,
     * 1 the balance is too low (message says so).
     */
    @POST("api/v1/user/friendCircles/comment")
    fun dynamicComment(@Header("token") token: String, @Body body: RequestBody): Observable<BaseResponseEntity<Int>>

    /** Posts a text moment as the user; body {"content"}. */
    @POST("api/v1/user/friendCircles/send")
    fun sendFriendCircle(@Header("token") token: String?, @Body body: RequestBody): Observable<BaseResponseEntity<FriendCircleEntity>>

    /** Whether the user and [targetUid] are close friends (their intimacy reaches settings.closeFriendScore). */
    @GET("api/v1/user/contact/close")
    fun getClose(@Header("token") token: String?, @Query("targetUid") targetUid: String?): Observable<BaseResponseEntity<Boolean>>

    /** Whether the Valentine's event is on. */
    @GET("api/v1/user/activity/valentine")
    fun valentineCheckEnable(@Header("token") token: String?): Observable<BaseResponseEntity<Boolean>>

    /** The friendship declaration shown before a first chat; no data when none is set. */
    @GET("api/v1/user/friendship/declaration")
    fun getFriendshipDeclaration(@Header("token") token: String?): Observable<BaseResponseEntity<FriendshipDeclarationItemBean>>

    /** Blacklists a user; body {"targetUid"}. data: true when done. */
    @POST("api/v1/user/blacklist/join")
    fun joinBlacklist(@Header("token") token: String?, @Body body: RequestBody): Observable<BaseResponseEntity<Boolean>>

    /** Takes a user off the blacklist; body {"targetUid"}. */
    @POST("api/v1/user/blacklist/remove")
    fun removeBlacklist(@Header("token") token: String?, @Body body: RequestBody): Observable<BaseResponseEntity<Boolean>>

    /** Sets the user's remark (note) for a user; body {"targetId","note"}. data: true when kept. */
    @POST("api/v1/user/contact/remark")
    fun setRemarksName(@Header("token") token: String?, @Body body: RequestBody): Observable<BaseResponseEntity<Boolean>>

    /** The user's costs for contacting a user; body {"targetId","type"}. */
    @POST("api/v1/user/consumption/check")
    fun checkConsumption(@Header("token") token: String?, @Body body: RequestBody): Observable<BaseResponseEntity<FemaleCostEntity>>

    // ---- the mine tab and edit profile ----

    /** The user's novice tasks, each done or not, and what is left of the task phase. */
    @GET("api/v1/user/task/novice")
    fun getTaskNovice(@Header("token") token: String?): Observable<BaseResponseEntity<TaskResponse>>

    /** The review state of a user's voice signature, with the voice and its length. */
    @GET("api/v1/user/voice/status")
    fun getVoiceAutographStatus(
        @Header("token") token: String?,
        @Query("targetUid") targetUid: String?
    ): Observable<BaseResponseEntity<VoiceAuditEntity>>

    /** The penalty notices the user is shown. */
    @GET("api/v1/user/penalize/list")
    fun getPenalizeList(@Header("token") token: String?): Observable<BaseResponseEntity<List<String>>>

    @GET("api/v1/user/avatar/frame")
    fun getAvatarFrame(@Header("token") token: String?): Observable<BaseResponseEntity<List<AvatarFrameEntity>>>

    /** The users registered with the user's code and the income from them. */
    @GET("api/v1/user/invite/list")
    fun requestInviteList(@Header("token") token: String?): Observable<BaseResponseEntity<InviteDetailEntity>>

    // ---- orders and pay ----

    @GET("api/v1/user/order/list")
    fun requestChargeList(
        @Header("token") token: String?,
        @Query("page") page: Int,
        @Query("limit") limit: Int,
        @Query("userId") userId: String?,
        @Query("type") type: String
    ): Observable<BaseResponseEntity<ChargeResponse>>

    /** Creates an unpaid order for a tier; body {"goodsId","channel","serverType"}. */
    @POST("api/v1/user/order/recharge")
    fun requestOrder(@Header("token") token: String?, @Body body: RequestBody): Observable<BaseResponseEntity<PayEntity>>

    /** Asks customer service to send the WeChat pay code for a tier; body {"goodsId"}. */
    @POST("api/v1/user/order/kefu/qr")
    fun sendKefuPayQr(@Header("token") token: String?, @Body body: RequestBody): Observable<BaseResponseEntity<Boolean>>

    /** The user's cards (message, voice and video cards). */
    @GET("api/v1/user/card-pkg/list")
    fun requestCoupon(
        @Header("token") token: String?,
        @Query("page") page: Int,
        @Query("limit") limit: Int
    ): Observable<BaseResponseEntity<CouponResponse>>

    @GET("api/v1/user/order/withdraw")
    fun requestWithdraw(
        @Header("token") token: String?,
        @Query("userId") userId: String?
    ): Observable<BaseResponseEntity<WithdrawEntity>>

    @POST("api/v1/user/order/orderRefund")
    fun orderRefund(
        @Header("token") token: String?,
        @Body request: OrderRefundRequest
    ): Observable<BaseResponseEntity<Any>>

    /** Which pay channels are shown. */
    @GET("api/v1/user/order/pay/display")
    fun getPaymentDisplaySwitch(@Header("token") token: String?): Observable<BaseResponseEntity<DisplaySwitch>>

    /** One step of the recharge funnel; body {"event","session_id",...}. */
    @POST("api/v1/user/order/funnel")
    fun reportRechargeFunnelEvent(
        @Header("token") token: String?,
        @Body body: RequestBody
    ): Observable<BaseResponseEntity<Boolean>>

    /** The 7-day reward that follows the first recharge, and whether today's can be claimed. */
    @GET("api/v1/user/order/recharge/bonus")
    fun getRechargeBonusList(@Header("token") token: String?): Observable<BaseResponseEntity<RechargeBonusEntity>>

    /** Claims today's recharge reward; data true when it was given. */
    @POST("api/v1/user/order/recharge/bonus")
    fun rechargeBonus(@Header("token") token: String?): Observable<BaseResponseEntity<Boolean>>

    /** The user's paid recharges in total, in yuan. */
    @GET("api/v1/user/order/recharge/amount")
    fun getUserRechargeAmount(@Header("token") token: String?): Observable<BaseResponseEntity<Double>>

    /** The coins the user's registration (channel) reward gave. */
    @GET("api/v1/user/channel/reward")
    fun getChannelReward(@Header("token") token: String): Observable<BaseResponseEntity<ChannelRewardEntity>>

    // ---- popups and calls ----

    @GET("api/v1/user/system/popups")
    fun getPopups(@Header("token") token: String?): Observable<BaseResponseEntity<List<PopupEntity>>>

    /** Advertisements of [type]: 1 the banners, 2 the hot questions, 3 and up the question lists. */
    @GET("api/v1/user/system/advertisements")
    fun requestAdvertisements(
        @Header("token") token: String?,
        @Query("page") page: Int,
        @Query("limit") limit: Int,
        @Query("type") type: Int
    ): Observable<BaseResponseEntity<AdsListEntity>>

    /** Whether the call in [rcRoom] with [targetUid] still waits for the user's evaluation. */
    @GET("api/v1/user/call/evaluation")
    fun evaluationStatus(
        @Header("token") token: String?,
        @Query("targetUid") targetUid: String?,
        @Query("rcRoom") rcRoom: String?
    ): Observable<BaseResponseEntity<Boolean>>

    /** Records the user's evaluation of a call; body {"targetUid","rcRoom","satisfied","isFree","type"}. */
    @POST("api/v1/user/call/evaluation")
    fun evaluateCall(@Header("token") token: String?, @Body body: RequestBody): Observable<BaseResponseEntity<Boolean>>

    /** Success lets the user call [targetId]; otherwise message says why not. */
    @GET("api/v1/user/call/permission")
    fun getCallPermission(
        @Header("token") token: String?,
        @Query("targetId") targetId: String?,
        @Query("isRandomChat") isRandomChat: Boolean
    ): Observable<BaseResponseEntity<Any>>

    /**
     * Checked before a video call: the online status of [targetId] (0 offline, 1 online, 2 and 3
     * busy, as in onlineStatus). The caller goes on to getCallPermission for -1 and 1.
     */
    @GET("api/v1/user/call/before")
    fun checkCallBefore(
        @Header("token") token: String?,
        @Query("targetId") targetId: String?
    ): Observable<BaseResponseEntity<Int>>

    // ---- gifts ----

    /** The gifts on offer (giftId, gift_name, gift_img, diamond_count). */
    @GET("api/v1/user/gift/list")
    fun getGiftList(@Header("token") token: String?): Observable<BaseResponseEntity<List<GiftEntity>>>

    /**
     * Sends a gift, paid from the user's coins; body {"targetId","giftId","count","type"}. Answers the
     * gift as given (total, sender); fails when the coins are too few.
     */
    @POST("api/v1/user/gift/send")
    fun sendGift(@Header("token") token: String?, @Body body: RequestBody): Observable<BaseResponseEntity<GiftEntity>>

    // ---- device ----

    /** Reports the device; body holds channel_id, os, androidId, model and so on. */
    @POST("api/v1/pub/device")
    fun updateDevice(@Header("token") token: String, @Body body: RequestBody): Observable<BaseResponseEntity<DeviceEntity>>

    /** Body {"deviceId","has_protect_app"}. */
    @POST("api/v1/pub/device/protect")
    fun reportProtectApp(@Header("token") token: String, @Body body: RequestBody): Observable<BaseResponseEntity<Any>>

    // ---- settings: WeChat, ID card, blacklist ----

    /** The user's own WeChat id, "" when none is set. */
    @GET("api/v1/user/wechat")
    fun getWechat(@Header("token") token: String?): Observable<BaseResponseEntity<String>>

    /** Sets the user's WeChat id; body {"wechat"}. */
    @PUT("api/v1/user/wechat")
    fun setWechat(@Header("token") token: String?, @Body body: RequestBody): Observable<BaseResponseEntity<Boolean>>

    /** The WeChat state of [targetUid] as the user sees it (WechatStatusEntity). */
    @GET("api/v1/user/wechat/status")
    fun getWechatStatus(@Header("token") token: String?, @Query("targetUid") targetUid: String?): Observable<BaseResponseEntity<WechatStatusEntity>>

    /** Reminds a user to set their WeChat, once; body {"targetUid"}. */
    @POST("api/v1/user/wechat/remind")
    fun remindWechat(@Header("token") token: String?, @Body body: RequestBody): Observable<BaseResponseEntity<Boolean>>

    /** Records a tap on the unlock-WeChat entry; body {"targetUid","bucket"}. */
    @POST("api/v1/user/wechat/view")
    fun reportWechatView(@Header("token") token: String?, @Body body: RequestBody): Observable<BaseResponseEntity<Boolean>>

    /** The user's certifications: id_card and real_people, 1 when passed. */
    @GET("api/v1/user/certify/status")
    fun getCertifyStatus(@Header("token") token: String?): Observable<BaseResponseEntity<CertifyStatusEntity>>

    /** Certifies the user's real name with an ID card; body {"name","idCard"}. */
    @POST("api/v1/user/certify/idcard")
    fun certifyIdCard(@Header("token") token: String?, @Body body: RequestBody): Observable<BaseResponseEntity<Boolean>>

    /** The users the user has blacklisted, the latest first. */
    @GET("api/v1/user/blacklist/list")
    fun getBlacklist(@Header("token") token: String?): Observable<BaseResponseEntity<List<ClientEntity>>>
}
