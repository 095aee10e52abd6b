/*
 * Sends the device's identifiers, stored location and IP, build details and channel to the
 * device-update endpoint as a JSON body, at most once an hour unless forced, and stores the device
 * id the server returns. report builds the parameter map, posts it on the io scheduler and handles
 * the reply on the main thread. Only a successful reply writes both the device id and the throttle
 * timestamp. reportProtectAppOnly reads that stored id, so it sends nothing until report has
 * succeeded once.
 */
package com.pridedex.lili.utils

import android.annotation.SuppressLint
import android.util.Log
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.DeviceUtils
import com.blankj.utilcode.util.PhoneUtils
import com.foundation.base.api.WebApi
import com.foundation.base.base.BaseObserver
import com.foundation.base.mvp.BaseApplication
import com.foundation.base.utils.AppConfigUtils
import com.foundation.base.utils.BrandUtils
import com.foundation.base.utils.JsonUtils
import com.foundation.base.utils.RandomKeyUtils
import com.pridedex.interfaces.entities.DeviceEntity
import com.pridedex.interfaces.entities.base.BaseResponseEntity
import deviceid.DeviceIdUtils
import io.reactivex.disposables.Disposable
import okhttp3.MediaType
import okhttp3.RequestBody
import io.reactivex.schedulers.Schedulers
import io.reactivex.android.schedulers.AndroidSchedulers
import com.blankj.utilcode.util.SPStaticUtils

/** 上报设备信息；非 force 时一小时内只上报一次。reportProtectAppOnly 仅补登防护 App 状态。 */
object DeviceReportUtil {
    /**
     * One hour in milliseconds: 60 * 60 * 1000 = 3,600,000.
     */
    private const val THROTTLE_MS = 60 * 60 * 1000L

    @SuppressLint("MissingPermission")
    fun report(
        webApi: WebApi,
        token: String?,
        channelId: String,
        channelType: String,
        force: Boolean
    ) {
        // The stamp is written only after a successful reply, so a failed call keeps the old stamp
        // and the next non-forced call tries again. With no stamp stored, the default of 0 makes
        // the gap far larger than an hour. After a success at 10:00:00, non-forced calls return
        // here until 11:00:00.
        if (!force) {
            val last = SPStaticUtils.getLong("last_device_report_ts", 0L)
            if (System.currentTimeMillis() - last < THROTTLE_MS) return
        }

        val appContext = BaseApplication.getAppContext()
        // A missing OAID or IMEI is sent as an empty string instead of null.
        val oaid = DeviceIdUtils.getOaid(appContext) ?: ""
        val imei = DeviceIdUtils.getImei(appContext) ?: ""

        // The values mix strings and booleans (is_phone, is_emulator, has_protect_app). ip,
        // latitude and longitude are read from stored preferences, not measured here. A blank
        // channelType, whether empty or only whitespace, falls back to
        // AppConfigUtils.getChannel().
        val params = mapOf(
            // sharetrace 的邀请渠道 id 非空时优先使用
            "channel_id" to (SPStaticUtils.getString("sharetrace_invite_channel_id")
                ?.takeIf { it.isNotEmpty() }
                ?: channelId),
            "os" to "0",
            "imei" to imei,
            "idfa" to "",
            "androidId" to DeviceUtils.getAndroidID(),
            "oaid" to oaid,
            "mac" to "",
            "ip" to SPStaticUtils.getString("out_net_ip"),
            "latitude" to SPStaticUtils.getString("latitude"),
            "longitude" to SPStaticUtils.getString("longitude"),
            "model" to DeviceUtils.getModel(),
            "app_version" to AppUtils.getAppVersionName(),
            "system_version" to DeviceUtils.getSDKVersionName(),
            "is_phone" to PhoneUtils.isPhone(),
            "is_emulator" to DeviceUtils.isEmulator(),
            "channelType" to channelType.ifBlank { AppConfigUtils.getChannel() },
            "randomKey" to RandomKeyUtils.getRandomKey(),
            "brand" to (BrandUtils.getBrand() ?: ""),
            "package_name" to appContext.packageName,
            "has_protect_app" to ProtectAppChecker.isInstalled(appContext),
        )

        // Logs the resolved values, after the sharetrace and channelType fallbacks.
        Log.i("channel_init_u_device", "渠道：${params["channelType"]}   channelId: ${params["channel_id"]}   version: ${params["app_version"]}")

        // A null token is sent as an empty string. The map is serialized by paramsMap2Json and
        // sent with a UTF-8 JSON content type.
        webApi.updateDevice(
            token ?: "",
            RequestBody.create(MediaType.parse("application/json; charset=UTF-8"), JsonUtils.paramsMap2Json(params))
        )
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : BaseObserver<BaseResponseEntity<DeviceEntity>> {
                // Errors, completion and subscription are left to BaseObserver. An error writes no
                // timestamp, so the hourly throttle does not start.
                override fun onError(e: Throwable) {
                    super.onError(e)
                }

                override fun onNext(o: BaseResponseEntity<DeviceEntity>) {
                    super.onNext(o)
                    // The stored deviceChannelRelativeId is the value reportProtectAppOnly later
                    // requires.
                    if (o.isSuccess) {
                        SPStaticUtils.put("deviceChannelRelativeId", o.data?.deviceId)
                        SPStaticUtils.put("last_device_report_ts", System.currentTimeMillis())
                    }
                }

                override fun onComplete() {
                    super.onComplete()
                }

                override fun onSubscribe(d: Disposable) {
                    super.onSubscribe(d)
                }
            })
    }

    /** 仅补登防护 App 状态。无 deviceId 时静默跳过。 */
    fun reportProtectAppOnly(webApi: WebApi, token: String?) {
        // A missing or empty id means report has not yet succeeded, so the call ends without a
        // request.
        val deviceId = SPStaticUtils.getString("deviceChannelRelativeId")
        if (deviceId.isNullOrEmpty()) return
        val appContext = BaseApplication.getAppContext()
        // Sends only the stored device id and the current result of the install check.
        val params = mapOf(
            "deviceId" to deviceId,
            "has_protect_app" to ProtectAppChecker.isInstalled(appContext)
        )
        webApi.reportProtectApp(
            token ?: "",
            RequestBody.create(MediaType.parse("application/json; charset=UTF-8"), JsonUtils.paramsMap2Json(params))
        )
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : BaseObserver<BaseResponseEntity<Any>> {
                override fun onError(e: Throwable) {
                    super.onError(e)
                }

                // The reply is not inspected and nothing is stored, so this code does not retry a
                // failed report.
                override fun onNext(o: BaseResponseEntity<Any>) {
                    super.onNext(o)
                }

                override fun onComplete() {
                    super.onComplete()
                }

                override fun onSubscribe(d: Disposable) {
                    super.onSubscribe(d)
                }
            })
    }

}
