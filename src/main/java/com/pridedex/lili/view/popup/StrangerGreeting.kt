package com.pridedex.lili.view.popup

import com.foundation.base.api.WebApi
import com.foundation.base.utils.JsonUtils
import com.pridedex.interfaces.entities.PayEventEntity
import com.pridedex.interfaces.entities.StrangerHiEntity
import com.pridedex.interfaces.entities.base.BaseResponseEntity
import io.reactivex.Observable
import okhttp3.MediaType
import okhttp3.RequestBody
import io.reactivex.schedulers.Schedulers
import j1.LiveEventBus

/** The greeting of the recommend popups: one strangerHi request for targetId, on the IO thread. */
internal fun greetStranger(webApi: WebApi, token: String, targetId: String): Observable<BaseResponseEntity<StrangerHiEntity>> =
    webApi.strangerHi(
        token,
        RequestBody.create(
            MediaType.parse("application/json; charset=utf-8"),
            JsonUtils.paramsMap2Json(mapOf("targetUid" to targetId))
        )
    ).subscribeOn(Schedulers.io())

/** A greeting answered 1 (balance too low) opens the pay popup with the server's text. */
internal fun askToRechargeForGreeting(reply: StrangerHiEntity) {
    if (reply.result == 1) {
        LiveEventBus.get<PayEventEntity>("key_show_pay_popup").post(PayEventEntity("text", reply.msgShowStr))
    }
}
