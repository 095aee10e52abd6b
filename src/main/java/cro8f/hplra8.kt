package cro8f

import android.content.Context
import android.widget.ImageView
import imageloader.ImageLoader

/**
 * ImageLoader under its renamed name: bdob2() is the instance, ey26(..) is loadImage with a
 * placeholder.
 */
class hplra8 private constructor() {
    fun loadImage(context: Context?, url: String?, imageView: ImageView?) {
        ImageLoader.getInstance().loadImage(context, url, imageView)
    }

    fun ey26(context: Context?, url: String?, imageView: ImageView?, placeholderRes: Int) {
        ImageLoader.getInstance().loadImage(context, url, imageView, placeholderRes)
    }

    companion object {
        private val shared = hplra8()

        @JvmStatic
        fun bdob2(): hplra8 = shared
    }
}
