/*
 * Wraps one media address so the picture preview can receive it through a Parcel; the address is
 * the only state written out and read back.
 */
package com.foundation.base.widget

import android.os.Parcel
import android.os.Parcelable
import com.previewlibrary.enitity.IThumbViewInfo

/** One picture or video of a moment, as handed to the picture preview. */
class MomentViewInfo(private val url: String?) : IThumbViewInfo {

    override fun getUrl(): String? = url

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(url)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<MomentViewInfo> {
            // Reads the single string that writeToParcel wrote, so the two must stay in step.
            override fun createFromParcel(source: Parcel): MomentViewInfo = MomentViewInfo(source.readString())

            override fun newArray(size: Int): Array<MomentViewInfo?> = arrayOfNulls(size)
        }
    }
}
