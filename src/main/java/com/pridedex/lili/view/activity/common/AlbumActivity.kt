/*
 * Shows a three-column grid of the album that albumPresenter loads for the targetId extra and, on
 * the user's own album, lets them pick images to upload. Control goes out to the presenter and
 * comes back through onAlbum, which replaces the whole grid, and onUploadPhotos. The presenter
 * receives this view in onCreate before the album is requested, and is released in onDestroy. A
 * loading indicator covers each upload until onUploadPhotos closes it.
 */
package com.pridedex.lili.view.activity.common

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.foundation.base.mvp.CommonActivity
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.config.PictureMimeType
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.listener.OnResultCallbackListener
import com.pridedex.interfaces.entities.CoverEntity
import com.pridedex.interfaces.presenter.IAlbumPresenter
import com.pridedex.interfaces.view.IAlbumActivity
import com.pridedex.lili.target.adapter.EditAlbumAdapter
import com.wcn.yinian.R
import imageloader.ImageLoader

/** "ui/album": the album of targetId; with userType 1 it is the signed-in user's own, which takes new pictures. */
class AlbumActivity : CommonActivity(), IAlbumActivity {
    /**
     * Must be assigned before onCreate runs; reading it unassigned throws.
     */
    lateinit var albumPresenter: IAlbumPresenter

    private val albumAdapter = EditAlbumAdapter()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_album)
        createCenterTitle("相册")
        findViewById<RecyclerView>(R.id.rv_album).apply {
            layoutManager = GridLayoutManager(this@AlbumActivity, 3)
            adapter = albumAdapter
        }
        val add = findViewById<View>(R.id.tv_add)
        // Any userType other than 1, including a missing extra (read as 0), hides the add button,
        // so only the own album can take uploads.
        if (intent.getIntExtra("userType", 0) == 1) add.setOnClickListener { onAdd() } else add.visibility = View.GONE
        albumPresenter.onCreate(this)
        albumPresenter.getAlbum(intent.getStringExtra("targetId").orEmpty())
    }

    private fun onAdd() {
        // At most nine images per pick, compressed by the selector before the result comes back.
        PictureSelector.create(this)
            .openGallery(PictureMimeType.ofImage())
            .imageEngine(ImageLoader.getInstance())
            .maxSelectNum(9)
            .isCompress(true)
            .forResult(object : OnResultCallbackListener<LocalMedia> {
                override fun onResult(result: List<LocalMedia>) {
                    startLoading()
                    // Sends the compressed file, or the picture's own path when compression left
                    // an empty path.
                    albumPresenter.uploadPhotos(result.map { it.compressPath.ifEmpty { it.realPath } })
                }

                override fun onCancel() {}
            })
    }

    override fun onAlbum(urls: List<String>) {
        albumAdapter.setNewData(urls.map { CoverEntity(signUrl = it, status = 2) })
    }

    override fun onUploadPhotos(success: Boolean, message: String) {
        stopLoading()
        showToast(message)
    }

    override fun onDestroy() {
        super.onDestroy()
        albumPresenter.onDestroy(this)
    }
}
