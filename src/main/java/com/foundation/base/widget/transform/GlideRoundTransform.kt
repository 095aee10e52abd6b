/*
 * Center-crops bitmaps to the requested size, then rounds their corners; equality, hash and disk
 * cache key all include the radius, so Glide caches each radius apart and treats two transforms
 * with the same radius as one.
 */
package com.foundation.base.widget.transform

import android.content.Context
import android.graphics.Bitmap
import com.bumptech.glide.load.Key
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation
import com.bumptech.glide.load.resource.bitmap.TransformationUtils
import com.bumptech.glide.util.Util
import java.security.MessageDigest

/**
 * Glide transformation: crops the picture to the target size, then rounds its corners by [radius]
 * pixels.
 */
class GlideRoundTransform(@Suppress("UNUSED_PARAMETER") context: Context, private val radius: Int) : BitmapTransformation() {

    override fun transform(pool: BitmapPool, toTransform: Bitmap, outWidth: Int, outHeight: Int): Bitmap {
        // The crop comes first so the rounded corners sit on the final bitmap; rounding before a
        // crop could cut the curves away.
        val cropped = TransformationUtils.centerCrop(pool, toTransform, outWidth, outHeight)
        return TransformationUtils.roundedCorners(pool, cropped, radius)
    }

    override fun equals(other: Any?): Boolean = other is GlideRoundTransform && other.radius == radius

    override fun hashCode(): Int = Util.hashCode(ID.hashCode(), Util.hashCode(radius))

    override fun updateDiskCacheKey(messageDigest: MessageDigest) {
        // The key joins ID and radius, so radius 8 gives the ID with "8" appended.
        messageDigest.update("$ID$radius".toByteArray(Key.CHARSET))
    }

    private companion object {
        const val ID = "com.foundation.base.widget.transform.GlideRoundTransform"
    }
}
