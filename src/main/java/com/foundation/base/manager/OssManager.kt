package com.foundation.base.manager

import android.content.Context
import com.foundation.base.api.Network
import com.google.gson.JsonParser
import com.pridedex.interfaces.callback.ICallback
import java.io.File
import java.io.IOException
import java.util.concurrent.Executors
import okhttp3.MediaType
import okhttp3.Request
import okhttp3.RequestBody

/**
 * Uploads images as objects: the file at a local path is put, on a background thread, to the app
 * server's object store (files/oss/<object key>), and the callback answers on that thread.
 */
class OssManager(context: Context) {

    /**
     * Puts the image at [localPath] under [objectKey] for the user [userId]; [callback] gets true
     * once the server has stored it, or an error when the file is missing or the server refuses
     * it. [token] is the user's session token.
     */
    fun asyncPutImage(
        userId: String?,
        token: String?,
        objectKey: String,
        localPath: String?,
        callback: ICallback<Boolean>
    ) {
        executor.execute {
            try {
                if (userId.isNullOrEmpty() || token.isNullOrEmpty()) {
                    throw IllegalStateException("not signed in")
                }
                val source = File(localPath ?: throw IOException("no file to upload"))
                if (!source.isFile) throw IOException("file not found: $localPath")
                val request = Request.Builder()
                    .url(Network.baseUrl() + "files/oss/" + objectKey)
                    .header(Network.TOKEN_HEADER, token)
                    .put(RequestBody.create(MediaType.parse("application/octet-stream"), source))
                    .build()
                Network.client().newCall(request).execute().use { reply ->
                    val answer = JsonParser.parseString(reply.body()?.string().orEmpty()).asJsonObject
                    if (!answer.get("success").asBoolean) throw IOException(answer.get("message").asString)
                }
                callback.onSuccess(true)
            } catch (e: Exception) {
                callback.onError(e)
            }
        }
    }

    private companion object {
        val executor = Executors.newSingleThreadExecutor { r ->
            Thread(r, "oss-upload").apply { isDaemon = true }
        }
    }
}
