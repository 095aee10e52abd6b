package com.foundation.base.manager

import android.content.Context
import com.pridedex.interfaces.callback.ICallback
import java.io.File
import java.io.IOException
import java.util.concurrent.Executors

/**
 * Stores uploaded images as objects: the file at a local path is copied, on a background thread,
 * to the object key under the app's files/oss folder, and the callback answers on that thread.
 */
class OssManager(context: Context) {
    private val root = File(context.applicationContext.filesDir, "oss")

    /**
     * Puts the image at [localPath] under [objectKey] for the user [userId]; [callback] gets true
     * once it is stored, or an error when the file is missing, the key is not valid or writing
     * fails. [token] is the user's session token.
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
                val target = File(root, objectKey).canonicalFile
                // The key must stay inside the store: a key with ".." segments is refused.
                if (!target.path.startsWith(root.canonicalPath + File.separator)) {
                    throw IllegalArgumentException("bad object key: $objectKey")
                }
                target.parentFile?.mkdirs()
                source.copyTo(target, overwrite = true)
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
