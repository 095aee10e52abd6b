/*
 * Binds each profile-editor album photo to one image view, loading the CoverEntity's signUrl when
 * it has one and its localPath otherwise.
 */
package com.pridedex.lili.target.adapter

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.pridedex.interfaces.entities.CoverEntity
import com.wcn.yinian.R
import imageloader.ImageLoader

/** The album strip of the profile editor: one photo per item. */
class EditAlbumAdapter : BaseQuickAdapter<CoverEntity, BaseViewHolder>(R.layout.item_edit_album) {
    override fun convert(helper: BaseViewHolder, item: CoverEntity) {
        // signUrl is tried first, then localPath; with neither set, an empty string is passed to
        // the loader.
        ImageLoader.getInstance().loadImage(mContext, item.signUrl ?: item.localPath ?: "", helper.getView<ImageView>(R.id.iv_album))
    }
}
