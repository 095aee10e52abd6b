/*
 * Backs the feedback and report screens. Each public method starts a request through
 * mCommonRepository inside launchOn and reports the outcome by posting to a matching pair of
 * success and failure LiveData fields, which observers must watch. Before an order report that has
 * images is sent, each image is uploaded to object storage under a key of the form
 * userId/report/UUID plus suffix, and those keys go into the report. When TheConstants.isTyUi() is
 * true, the uploads run one after another inside a coroutine. Otherwise they run in parallel, and
 * a lock-guarded pair of key lists decides when the last upload has finished and the report may be
 * sent.
 */
package com.pridedex.lili.target.model

import androidx.lifecycle.MutableLiveData
import com.foundation.base.ext.getShowCustomMsg
import com.foundation.base.manager.OssManager
import com.foundation.base.mvp.BaseApplication
import com.google.gson.Gson
import com.luck.picture.lib.entity.LocalMedia
import com.pridedex.interfaces.TheConstants
import com.pridedex.interfaces.callback.ICallback
import com.pridedex.interfaces.entities.AdsWrapperEntity
import com.pridedex.interfaces.entities.request.ReportOrderRequest
import com.pridedex.lili.entity.FeedbackRecordItemEntity
import com.pridedex.lili.support.LoginSupportImpl_
import java.util.UUID
import java.util.concurrent.CancellationException
import java.util.concurrent.locks.ReentrantLock
import kotlin.concurrent.withLock
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.suspendCancellableCoroutine
import okhttp3.MediaType
import okhttp3.RequestBody
import com.foundation.base.utils.FileNameUtils

class FeedbackViewModel : CommonViewModel() {
    private val iLoginSupport = LoginSupportImpl_.getInstance_(BaseApplication.getAppContext())
    private val ossService = OssManager(BaseApplication.getAppContext())
    val onRequestAdvertisementsSuccessEvent = MutableLiveData<AdsWrapperEntity>()
    val onRequestAdvertisementsFailedEvent = MutableLiveData<String>()
    val onReportUserSuccessEvent = MutableLiveData<String>()
    val onReportUserFailedEvent = MutableLiveData<String>()
    val onReportOrderSuccessEvent = MutableLiveData<String>()
    val onReportOrderFailedEvent = MutableLiveData<String>()
    val onGetFeedbackRecordSuccessEvent = MutableLiveData<List<FeedbackRecordItemEntity>>()
    val onGetFeedbackRecordFailedEvent = MutableLiveData<String>()
    /**
     * Holds the object keys of the parallel upload batch now in flight. Each call of reportOrder
     * replaces them, so callbacks from an older batch no longer match.
     */
    private val keys by lazy { mutableListOf<String>() }
    /**
     * Guards keys and ossKeys, which both reportOrder and the upload callbacks touch. Because the
     * lock is reentrant, onOssSuccess can take it again while onSuccess already holds it.
     */
    private val ossLock = ReentrantLock()
    /**
     * Signalled each time an upload is recorded in ossKeys.
     */
    private val condition = ossLock.newCondition()
    /**
     * Holds the keys from keys whose upload has reported success. The batch is complete when both
     * lists have the same size.
     */
    private val ossKeys by lazy { mutableListOf<String>() }
    /**
     * True while a sequential report is running, so a second call made meanwhile is dropped
     * instead of sending a duplicate report. The finally block resets it whatever the outcome.
     */
    private var newskinReportPending = false

    /**
     * Records a finished upload only if its key belongs to the current batch, so a late callback
     * that arrives after keys was cleared or replaced does not inflate the count. Its only shown
     * caller already holds ossLock.
     */
    private fun onOssSuccess(url: String) {
        ossLock.withLock {
            if (url !in keys) return
            ossKeys.add(url)
            condition.signalAll()
        }
    }

    private fun reportNewskinOrder(
        title: String,
        phone: String,
        content: String,
        nickname: String,
        orderId: List<String>,
        consumptionIds: List<String>,
        result: List<LocalMedia>
    ) {
        if (newskinReportPending) return
        newskinReportPending = true
        launchOn {
            try {
                // Uploads run one at a time in list order, so images ends up in the same order as
                // result, and the first failure stops the rest.
                val images = result.map { media ->
                    val localPath = media.compressPath?.takeIf { it.isNotBlank() }
                        ?: media.realPath?.takeIf { it.isNotBlank() }
                        ?: media.path
                    // Throws IllegalArgumentException, which the catch below turns into a failure
                    // event before the report is sent.
                    require(!localPath.isNullOrBlank()) { "图片不可用，请重新选择" }
                    // The key is userId/report/, then a random UUID, then the file's suffix
                    // (FileNameUtils.getSuffix).
                    // It stays distinct even when two images are uploaded in the same millisecond.
                    val objectKey =
                        "${iLoginSupport.userId}/report/${UUID.randomUUID()}${FileNameUtils.getSuffix(localPath)}"
                    // Suspends until the upload callback arrives. The isActive checks below stop a
                    // callback that comes after cancellation, or a second callback, from resuming
                    // the continuation again.
                    suspendCancellableCoroutine<Unit> { continuation ->
                        ossService.asyncPutImage(
                            iLoginSupport.userId,
                            iLoginSupport.token,
                            objectKey,
                            localPath,
                            object : ICallback<Boolean> {
                                override fun onSuccess(result: Boolean) {
                                    if (!continuation.isActive) return
                                    // A false result counts as a failure just like onError, so it
                                    // surfaces through the same catch.
                                    if (result) {
                                        continuation.resume(Unit)
                                    } else {
                                        continuation.resumeWithException(IllegalStateException("图片上传失败"))
                                    }
                                }

                                override fun onError(e: Exception) {
                                    if (continuation.isActive) {
                                        continuation.resumeWithException(
                                            IllegalStateException("图片上传失败，请重试", e)
                                        )
                                    }
                                }
                            })
                    }
                    // The map yields the object key, not the local path, as the image reference
                    // sent in the report.
                    objectKey
                }
                // With a blank title only content is sent; otherwise content "late" and title "A"
                // become "late@A".
                mCommonRepository.executeRequest(
                    mService.reportOrder(
                        ReportOrderRequest(
                            phone,
                            if (title.isBlank()) content else "$content@$title",
                            nickname,
                            orderId,
                            consumptionIds,
                            images
                        )
                    ),
                    onRequestSuccess = { onReportOrderSuccessEvent.postValue(title) },
                    onRequestFailed = { msg ->
                        onReportOrderFailedEvent.postValue(msg ?: "提交失败")
                    }
                )
            } catch (ex: Exception) {
                // Cancellation is rethrown so the coroutine ends as cancelled instead of posting a
                // failure to the UI.
                if (ex is CancellationException) throw ex
                onReportOrderFailedEvent.postValue(getShowCustomMsg(ex))
            } finally {
                newskinReportPending = false
            }
        }
    }

    fun reportOrder(
        title: String,
        phone: String,
        content: String,
        nickname: String,
        orderIds: List<String>,
        consumptionIds: List<String>,
        mediaList: List<LocalMedia>
    ) {
        // Empty content fails at once, before any upload starts.
        if (content.isEmpty()) {
            onReportOrderFailedEvent.postValue("内容不能为空")
        } else if (TheConstants.isTyUi()) {
            // The media list is copied so later changes to the caller's list do not affect the
            // uploads already running.
            reportNewskinOrder(title, phone, content, nickname, orderIds, consumptionIds, mediaList.toList())
        } else {
            // Unlike the sequential path, this checks isNotEmpty, so a title made only of spaces
            // is still appended after @.
            val newContent = if (title.isNotEmpty()) "$content@$title" else content
            if (mediaList.isNotEmpty()) {
                // Keys are fixed before any upload starts and are built from compressPath only, so
                // the order of images in the report follows mediaList rather than the order in
                // which uploads finish.
                val queued = mediaList.map { media ->
                    val path = media.compressPath
                    val suffix = FileNameUtils.getSuffix(path)
                    val url =
                        "${iLoginSupport.userId}/report/${UUID.randomUUID()}" + suffix
                    path to url
                }
                // Registering the whole batch before any upload starts means a fast callback
                // cannot see a partly filled keys list and submit early. Clearing first drops any
                // earlier batch.
                ossLock.withLock {
                    keys.clear()
                    ossKeys.clear()
                    queued.forEach { keys.add(it.second) }
                }
                // All uploads are started without waiting, so their callbacks may arrive in any
                // order.
                for ((path, url) in queued) {
                    ossService.asyncPutImage(
                        iLoginSupport.userId,
                        iLoginSupport.token,
                        url,
                        path,
                        object : ICallback<Boolean> {
                            override fun onSuccess(result: Boolean) {
                                // A failed image posts a failure, but the batch then never
                                // completes, so no report is sent for it; the other uploads still
                                // run.
                                if (!result) {
                                    onReportOrderFailedEvent.postValue("图片上传失败")
                                    return
                                }
                                // Submit once every queued image has finished uploading
                                val images = ossLock.withLock {
                                    onOssSuccess(url)
                                    // With three images, keys has size 3, and only the callback
                                    // whose success brings ossKeys to 3 gets the list. Clearing
                                    // both lists inside the lock keeps any later callback from
                                    // submitting the batch again. The isNotEmpty check stops two
                                    // empty lists (0 == 0) from counting as complete.
                                    if (keys.isNotEmpty() && checkOssComplete()) {
                                        // The join and split build a new list in keys order,
                                        // detached from keys before that list is cleared.
                                        ArrayList(
                                            keys.joinToString(",")
                                                .split(",")
                                        ).also {
                                            keys.clear()
                                            ossKeys.clear()
                                        }
                                    } else null
                                }
                                if (images != null) {
                                    val reportOrderRequest = ReportOrderRequest(
                                        phone,
                                        newContent,
                                        nickname,
                                        orderIds,
                                        consumptionIds,
                                        images
                                    )
                                    // The request is sent from a coroutine because this callback
                                    // is not suspendable.
                                    launchOn {
                                        try {
                                            mCommonRepository.executeRequest(
                                                mService.reportOrder(reportOrderRequest),
                                                onRequestSuccess = { onReportOrderSuccessEvent.postValue(title) },
                                                onRequestFailed = { msg ->
                                                    onReportOrderFailedEvent.postValue(msg ?: "提交失败")
                                                }
                                            )
                                        } catch (ignore: Throwable) {
                                            // Any exception thrown by the request maps to the
                                            // generic failure text.
                                            onReportOrderFailedEvent.postValue("提交失败")
                                        }
                                    }
                                }
                            }

                            override fun onError(e: java.lang.Exception) {
                                onReportOrderFailedEvent.postValue("图片上传失败")
                            }
                        })
                }
            } else {
                // Without images, the report goes out at once with an empty image list.
                val reportOrderRequest =
                    ReportOrderRequest(phone, newContent, nickname, orderIds, consumptionIds, emptyList())
                launchOn {
                    try {
                        mCommonRepository.executeRequest(
                            mService.reportOrder(reportOrderRequest),
                            onRequestSuccess = { onReportOrderSuccessEvent.postValue(title) },
                            onRequestFailed = { msg ->
                                onReportOrderFailedEvent.postValue(msg ?: "提交失败")
                            }
                        )
                    } catch (ignore: Throwable) {
                        onReportOrderFailedEvent.postValue("提交失败")
                    }
                }
            }
        }
    }

    fun reportUser(
        targetId: String,
        nickname: String,
        type: String,
        reason: String,
        phone: String,
        content: String
    ) {
        // Gson serializes this map into the JSON body. The reason entry holds content, and type
        // holds type and reason joined, so type "A" and reason "B" give "AB".
        val map = HashMap<String, Any>()
        map["informants_id"] = targetId
        map["reason"] = content
        map["type"] = type + reason
        map["nickname"] = nickname
        map["phone"] = phone
        // A user report carries no images.
        map["imgs"] = emptyList<String>()
        // Uses the OkHttp 3 RequestBody.create(MediaType, String) form with a UTF-8 JSON media
        // type.
        val body = RequestBody.create(
            MediaType.parse("application/json; charset=UTF-8"),
            Gson().toJson(map)
        )
        launchOn {
            try {
                mCommonRepository.executeRequest(
                    mService.reportUser(body),
                    onRequestSuccess = { onReportUserSuccessEvent.postValue("提交成功") },
                    onRequestFailed = { error ->
                        onReportUserFailedEvent.postValue(error ?: "提交失败")
                    }
                )
            } catch (ignore: Throwable) {
                onReportUserFailedEvent.postValue("提交失败")
            }
        }
    }

    /**
     * True when every registered key has a recorded upload. ossKeys only receives keys present in
     * keys, so equal sizes mean the batch is done. Read it only while holding ossLock.
     */
    private fun checkOssComplete(): Boolean = keys.size == ossKeys.size

    /**
     * Posts the record list, or the failure message. A thrown exception is turned into text by
     * getShowCustomMsg.
     */
    fun getFeedbackRecord() {
        launchOn {
            try {
                mCommonRepository.executeRequest(
                    mService.getFeedbackRecord(),
                    onRequestSuccess = { onGetFeedbackRecordSuccessEvent.postValue(it) },
                    onRequestFailed = { onGetFeedbackRecordFailedEvent.postValue(it) }
                )
            } catch (ignore: Throwable) {
                onGetFeedbackRecordFailedEvent.postValue(getShowCustomMsg(ignore))
            }
        }
    }
    /**
     * Fetches ads for the given type with the fixed arguments 1 and 20. The result is wrapped
     * together with type so that observers sharing one LiveData can tell which type a response is
     * for.
     */
    fun requestAdvertisements(type: Int) {
        launchOn {
            try {
                mCommonRepository.executeRequest(
                    mService.requestAdvertisements(1, 20, type),
                    onRequestSuccess = { onRequestAdvertisementsSuccessEvent.postValue(AdsWrapperEntity(type, it)) },
                    onRequestFailed = { onRequestAdvertisementsFailedEvent.postValue(it) }
                )
            } catch (ignore: Throwable) {
                onRequestAdvertisementsFailedEvent.postValue(getShowCustomMsg(ignore))
            }
        }
    }

    /**
     * Adds nothing beyond CommonViewModel.start.
     */
    override fun start() {
        super.start()
    }
}
