/*
 * Declares the Retrofit HTTP endpoints for users, contacts, orders, content, gifts and feedback.
 * Every method is a suspend function that returns its payload inside ApiResponse. @Path and @Query
 * arguments are placed into the URL, while @Body arguments are sent either as a caller-built
 * RequestBody or as a typed request that the converter of the Retrofit instance serializes. Some
 * paths have no leading slash, so they resolve relative to the base URL's path instead of the host
 * root. The /api/v1/user/{id}/info path is reused: GET returns it as either User or ClientEntity,
 * and PUT accepts either a raw body or a SetDefaultUserInfoRequest.
 */
package com.pridedex.lili.target.http

import com.destinytech.base_library.bean.ApiResponse
import com.pridedex.interfaces.entities.AdsListEntity
import com.pridedex.interfaces.entities.AttentionEntity
import com.pridedex.interfaces.entities.ClientEntity
import com.pridedex.interfaces.entities.CouponResponse
import com.pridedex.interfaces.entities.DiamondGoodsBean
import com.pridedex.interfaces.entities.ExclusiveMemberStatusEntity
import com.pridedex.interfaces.entities.FemaleCostEntity
import com.pridedex.interfaces.entities.HomeShortVideoEntity
import com.pridedex.interfaces.entities.LoginEntity
import com.pridedex.interfaces.entities.MatchmakerMemberStatusEntity
import com.pridedex.interfaces.entities.MomentResponse
import com.pridedex.interfaces.entities.PayEntity
import com.pridedex.interfaces.entities.RelationEntity
import com.pridedex.interfaces.entities.Setting
import com.pridedex.interfaces.entities.ShortVideoEntity
import com.pridedex.interfaces.entities.SignedEntity
import com.pridedex.interfaces.entities.SuggestListInfoEntity
import com.pridedex.interfaces.entities.User
import com.pridedex.interfaces.entities.request.GiftWallEntity
import com.pridedex.interfaces.entities.request.OrderRefundRequest
import com.pridedex.interfaces.entities.request.ReportOrderRequest
import com.pridedex.interfaces.entities.request.SetGiftWallRequest
import com.pridedex.lili.entity.FeedbackRecordItemEntity
import com.pridedex.lili.entity.MyBackpackItemEntity
import com.pridedex.lili.target.bean.SetDefaultUserInfoRequest
import com.pridedex.lili.target.http.request.EmailCodeRequest
import com.pridedex.lili.target.http.request.FollowUserRequest
import com.pridedex.lili.target.http.request.GetShortVideoRequest
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * 网络请求接口
 */
interface ApiService {
    /**
     * 获取个人信息
     */
    @GET("/api/v1/user/{id}/info")
    suspend fun getUserInfo(@Path("id") id: String?): ApiResponse<User>

    /**
     * 更新用户信息
     */
    @PUT("/api/v1/user/{id}/info")
    suspend fun updateClient(@Path("id") id: String?, @Body body: RequestBody): ApiResponse<Any?>

    /**
     * 获取个人设置 隐私设置
     */
    @GET("/api/v1/user/{id}/setting")
    suspend fun getUserSetting(@Path("id") id: String?): ApiResponse<Setting?>

    /**
     * 修改用户个人设置
     */
    @PUT("/api/v1/user/{id}/setting")
    suspend fun updateUserSetting(@Path("id") id: String?, @Body body: RequestBody): ApiResponse<Any?>

    /**
     * 请求匹配列表
     */
    @GET("/api/v1/user/contact/{id}/strangers")
    suspend fun requestStrangers(
        @Path("id") id: String?,
        @Query("page") page: Int,
        @Query("limit") limit: Int,
        @Query("isEverydayRecommends") isEverydayRecommends: Boolean,
        @Query("isHighQualityMale") isHighQualityMale: Boolean
    ): ApiResponse<SuggestListInfoEntity?>

    /**
     * Loads a page of friend-circle posts. The Kotlin parameter names differ from the query keys
     * on the wire: isPlaza is sent as is_in_plaza and targetId as target_id. Retrofit leaves out a
     * query parameter whose value is null, so a null targetId sends no target_id at all. The page,
     * limit and both boolean flags are always sent because their types are non-null.
     */
    @GET("/api/v1/user/contact/{id}/friendCircles")
    suspend fun loadMoment(
        @Path("id") id: String?,
        @Query("page") page: Int,
        @Query("limit") limit: Int,
        @Query("just_like") just_like: Boolean,
        @Query("is_in_plaza") isPlaza: Boolean,
        @Query("target_id") targetId: String?
    ): ApiResponse<MomentResponse?>

    /**
     * 查看用户关系
     */
    @GET("/api/v1/user/contact/relation")
    suspend fun getRelation(@Query("targetUid") targetId: String?): ApiResponse<RelationEntity?>

    /**
     * 获取客户端
     */
    @GET("/api/v1/user/{id}/info")
    suspend fun requestClientInfo(@Path("id") id: String?): ApiResponse<ClientEntity?>

    /**
     * Fetches a page of system advertisements. The type value is passed through as an integer,
     * with no meaning attached here. All three query values are non-null Ints, so each one appears
     * on every request.
     */
    @GET("/api/v1/user/system/advertisements")
    suspend fun requestAdvertisements(
        @Query("page") page: Int,
        @Query("limit") limit: Int,
        @Query("type") type: Int
    ): ApiResponse<AdsListEntity?>

    /**
     * 验证并登录
     */
    @POST("/api/v1/pub/user/login")
    suspend fun login(@Body requestBody: RequestBody): ApiResponse<LoginEntity?>

    /**
     * 随机获得一个昵称
     */
    @GET("/api/v1/pub/user/nickname")
    suspend fun randomNickname(): ApiResponse<String?>

    /**
     * 发送登录验证码
     */
    @POST("/api/v1/pub/user/login/sms")
    suspend fun requestCode(@Body requestBody: RequestBody): ApiResponse<Boolean?>

    /**
     * 发送邮箱验证码登录
     */
    @POST("/api/v1/pub/user/login/email")
    suspend fun requestEmailCode(@Body request: EmailCodeRequest): ApiResponse<Any?>

    /**
     * 关注
     */
    @POST("/api/v1/user/attention/like")
    suspend fun like(@Body followUserRequest: FollowUserRequest): ApiResponse<AttentionEntity?>

    /**
     * 关注
     */
    @POST("/api/v1/user/attention/like")
    suspend fun like(@Body body: RequestBody?): ApiResponse<AttentionEntity?>

    /***
     * 获取支付信息
     */
    @POST("/api/v1/user/order/recharge")
    suspend fun requestOrder(@Body body: RequestBody?): ApiResponse<PayEntity?>

    /**
     * 请求充值档位
     */
    @GET("/api/v1/user/order/matchmaker/recharge/diamonds")
    suspend fun getVipGoodsList(@Query("os") os: Int): ApiResponse<List<DiamondGoodsBean>?>

    /**
     * 请求好友充值档位
     */
    @GET("/api/v1/user/order/friend/recharge/diamonds")
    suspend fun getFriendsGoodsList(): ApiResponse<List<DiamondGoodsBean>?>

    /**
     * 获取签到内容
     */
    @GET("api/v1/user/homePageFunction/sign/in")
    suspend fun getSignInList(@Query("user_id")  id: String?): ApiResponse<SignedEntity?>

    /**
     * 签到
     */
    @POST("api/v1/user/homePageFunction/sign/in")
    suspend fun signIn(@Body body: RequestBody?): ApiResponse<Any?>

    /**
     * 请求短视频广场内容
     */
    @POST("api/v1/user/short/video/page")
    suspend fun getShortVideoPage(@Body getShortVideoRequest: GetShortVideoRequest): ApiResponse<HomeShortVideoEntity?>

    /**
     * 请求短视频
     */
    @GET("/api/v1/user/short/video/list")
    suspend fun getShortVideoList(
        @Query("targetUid") targetUid: String?,
        @Query("justSuccess") justSuccess: String?,
        @Query("page") page: Int,
        @Query("limit") limit: Int
    ): ApiResponse<ShortVideoEntity?>

    /**
     * 上传用户反馈
     */
    @POST("/api/v1/user/blacklist/accusation")
    suspend fun reportUser(@Body body: RequestBody?): ApiResponse<Any?>

    /**
     * 请求优惠券列表
     */
    @GET("/api/v1/user/card-pkg/list")
    suspend fun requestCoupon(@Query("page") page: Int, @Query("limit") limit: Int): ApiResponse<CouponResponse?>

    /**
     * 用户信息设置
     */
    @PUT("/api/v1/user/{id}/info")
    suspend fun setDefaultUserInfo(@Path("id") id: String?, @Body setDefaultUserInfoRequest: SetDefaultUserInfoRequest): ApiResponse<Any?>

    /**
     * Submits a refund request for an order. The OrderRefundRequest is serialized by the
     * configured converter instead of being built by hand as a RequestBody. The payload is typed
     * Any?, so no specific response shape is decoded from the result.
     */
    @POST("/api/v1/user/order/orderRefund")
    suspend fun orderRefund(@Body orderRefundRequest: OrderRefundRequest?): ApiResponse<Any?>

    /**
     * Reports a problem with a recharge order. This path sits under system/recharge/accusation and
     * is separate from the blacklist/accusation path that reportUser uses for reporting users. The
     * payload is typed Any?, so callers can rely only on the ApiResponse wrapper.
     */
    @POST("/api/v1/user/system/recharge/accusation")
    suspend fun reportOrder(@Body reportOrderRequest: ReportOrderRequest): ApiResponse<Any?>

    /**
     * 获取礼物墙列表
     */
    @GET("/api/v1/user/consumption/gift/tv")
    suspend fun getGiftWallList(): ApiResponse<List<GiftWallEntity>?>

    /**
     * 设置礼物墙
     */
    @PUT("/api/v1/user/consumption/gift/tv/config")
    suspend fun setGiftWallConfig(@Body setGiftWallRequest: SetGiftWallRequest): ApiResponse<Any?>

    /**
     * 获取礼物墙配置
     * @return string 礼物墙的配置信息
     */
    @GET("/api/v1/user/consumption/gift/tv/config")
    suspend fun getGiftWallConfig(): ApiResponse<String?>

    /**
     * 获取专属会员状态
     * @param targetId 目标用户ID
     */
    @GET("/api/v1/user/exclusive-member/status")
    suspend fun getExclusiveMemberStatus(@Query("targetId") targetId: String): ApiResponse<ExclusiveMemberStatusEntity?>

    /**
     * 请求专属会员下单
     * @param body 下单参数
     */
    @POST("/api/v1/user/exclusive-member/order")
    suspend fun requestExclusiveMemberOrder(@Body body: RequestBody?): ApiResponse<PayEntity?>

    /**
     * 获取红娘会员状态
     */
    @GET("/api/v1/user/matchmaker-member/status")
    suspend fun getMatchmakerMemberStatus(): ApiResponse<MatchmakerMemberStatusEntity?>

    /**
     * 请求开通红娘会员
     * @param body 下单参数
     */
    @POST("/api/v1/user/matchmaker-member/order")
    suspend fun requestMatchmakerMemberOrder(@Body body: RequestBody?): ApiResponse<PayEntity?>

    /**
     * Checks a consumption before it happens and returns the result as a FemaleCostEntity. The
     * caller builds the RequestBody, so its fields and media type are decided at the call site and
     * nowhere in this interface.
     */
    @POST("/api/v1/user/consumption/check")
    suspend fun checkConsumption(@Body body: RequestBody?): ApiResponse<FemaleCostEntity?>

    /**
     * 绑定用户联系方式
     */
    @POST("/api/v1/user/bindUserInfo")
    suspend fun bindUserInfo(@Body body: RequestBody): ApiResponse<Any?>

    /**
     * 我的背包列表
     */
    @POST("/api/v1/user/gift/wall")
    suspend fun getMyBackpackList(): ApiResponse<List<MyBackpackItemEntity>?>

    /**
     * 反馈记录列表
     */
    @POST("api/v1/user/system/accusation/record")
    suspend fun getFeedbackRecord(): ApiResponse<List<FeedbackRecordItemEntity>?>
}
