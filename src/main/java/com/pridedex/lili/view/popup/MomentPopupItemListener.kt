/*
 * Handles item events from the upload popup's photo adapter, and only the plus-media event does
 * any work: it opens an image picker preloaded with the popup's current selection. When the picker
 * returns, the popup's mediaList is replaced by the result and the adapter is told to redraw. The
 * popup, the adapter and the picker therefore share one list.
 */
package com.pridedex.lili.view.popup

import android.app.Activity
import android.content.Context
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.config.PictureConfig
import com.luck.picture.lib.config.PictureMimeType
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.listener.OnResultCallbackListener
import com.pridedex.lili.adapter.UploadPopupAdapter
import imageloader.ImageLoader

class MomentPopupItemListener(
    private val context: Context,
    private val popup: UploadWithInfoPopup,
    private val adapter: UploadPopupAdapter
) : UploadPopupAdapter.OnItemClickListener {

    override fun onItemClick(position: Int, media: LocalMedia) {
    }

    override fun onPlusMedia() {
        // The cast requires the popup to be built with an Activity context; any other Context type
        // throws ClassCastException here.
        PictureSelector.create(context as Activity)
            .openGallery(PictureMimeType.ofImage())
            .imageEngine(ImageLoader.getImageEngine())// 外部传入图片加载引擎，必传项
            .isWeChatStyle(true)// 是否开启微信图片选择风格
            .maxSelectNum(5)
            .selectionMode(PictureConfig.MULTIPLE)
            .isMultipleSkipCrop(true)
            .freeStyleCropEnabled(true)
            .isPreviewImage(true)
            .rotateEnabled(false)
            .selectionData(popup.mediaList)
            .compressQuality(80)
            .isCompress(true)
            .renameCropFileName("${System.currentTimeMillis()}.jpg")
            .maxVideoSelectNum(1)
            .videoMaxSecond(15)
            .forResult(object : OnResultCallbackListener<LocalMedia> {
                override fun onResult(result: List<LocalMedia>?) {
                    popup.mediaList.clear()
                    result?.let { popup.mediaList.addAll(it) }
                    adapter.notifyDataSetChanged()
                }

                override fun onCancel() {
                }
            })
    }

    override fun onItemDelete(position: Int, media: LocalMedia) {
    }
}
