package imageloader

import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.load.Transformation

/**
 * The app's image loader, over Glide. Each call loads url into the view; nothing is loaded for a
 * null context or view, or for an activity that is finishing or destroyed.
 */
class ImageLoader private constructor() {

    fun loadImage(context: Context?, url: String?, imageView: ImageView?) {
        request(context, url, imageView) { it }
    }

    /** placeholderRes shows while loading and stays if the load fails. */
    fun loadImage(context: Context?, url: String?, imageView: ImageView?, placeholderRes: Int) {
        request(context, url, imageView) { it.placeholder(placeholderRes).error(placeholderRes) }
    }

    fun loadImage(context: Context?, url: String?, transform: Transformation<Bitmap>, imageView: ImageView?) {
        request(context, url, imageView) { it.transform(transform) }
    }

    /** Loads at width x height pixels, then applies transform. */
    fun loadImage(
        context: Context?,
        url: String?,
        width: Int,
        height: Int,
        transform: Transformation<Bitmap>,
        imageView: ImageView?
    ) {
        request(context, url, imageView) { it.override(width, height).transform(transform) }
    }

    fun load(context: Context?, url: String?, transform: Transformation<Bitmap>, imageView: ImageView?) =
        loadImage(context, url, transform, imageView)

    fun load(context: Context?, url: String?, imageView: ImageView?, placeholderRes: Int) =
        loadImage(context, url, imageView, placeholderRes)

    fun loadRoundImage(context: Context?, url: String?, transform: Transformation<Bitmap>, imageView: ImageView?) =
        loadImage(context, url, transform, imageView)

    fun loadTransformedImage(context: Context?, url: String?, transform: Transformation<Bitmap>, imageView: ImageView?) =
        loadImage(context, url, transform, imageView)

    fun loadWithTransform(context: Context?, url: String?, transform: Transformation<Bitmap>, imageView: ImageView?) =
        loadImage(context, url, transform, imageView)

    fun loadWithPlaceholder(context: Context?, url: String?, imageView: ImageView?, placeholderRes: Int) =
        loadImage(context, url, imageView, placeholderRes)

    private fun request(
        context: Context?,
        url: String?,
        imageView: ImageView?,
        options: (RequestBuilder<Drawable>) -> RequestBuilder<Drawable>
    ) {
        if (context == null || imageView == null) return
        if (context is Activity && (context.isFinishing || context.isDestroyed)) return
        options(Glide.with(context).load(url)).into(imageView)
    }

    companion object {
        private val shared by lazy { ImageLoader() }

        @JvmStatic
        fun getInstance(): ImageLoader = shared

        @JvmStatic
        fun instance(): ImageLoader = shared

        /** The loader handed to the picture selector as its image engine. */
        @JvmStatic
        fun getImageEngine(): ImageLoader = shared
    }
}
