/*
 * Shows a three-column grid of one user's short videos and, on the user's own screen, lets them
 * pick one to upload. targetId comes from the intent and falls back to the signed-in user's id, so
 * opening the screen without one shows the user's own videos. The presenter loads the list into
 * onShortVideo, which refills the videos list the adapter was built over. The upload result comes
 * back through onUploadShortVideo. startLoading before an upload is paired with stopLoading in
 * that callback.
 */
package com.pridedex.lili.view.activity.mine

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.foundation.base.mvp.CommonActivity
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.config.PictureConfig
import com.luck.picture.lib.config.PictureMimeType
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.listener.OnResultCallbackListener
import com.pridedex.interfaces.base.IConfigManager
import com.pridedex.interfaces.entities.CoverEntity
import com.pridedex.interfaces.entities.ShortVideoEntity
import com.pridedex.interfaces.presenter.IShortVideoPresenter
import com.pridedex.interfaces.router.IRouterManager
import com.pridedex.interfaces.support.ILoginSupport
import com.pridedex.interfaces.view.IShortVideoActivity
import com.pridedex.lili.adapter.VideoGridAdapter
import com.wcn.yinian.R
import imageloader.ImageLoader

/** "ui/short_video": the short videos of targetId; the signed-in user's own screen uploads a new one. */
class ShortVideoActivity : CommonActivity(), IShortVideoActivity {
    @JvmField
    var configService: IConfigManager? = null
    lateinit var shortVideoPresenter: IShortVideoPresenter
    lateinit var routerService: IRouterManager
    lateinit var iLoginSupport: ILoginSupport

    private val videos = ArrayList<CoverEntity>()
    /**
     * by lazy builds the adapter on its first use in onCreate, over the videos list that
     * onShortVideo later clears and refills.
     */
    private val videoAdapter by lazy { VideoGridAdapter(this, 2, videos) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_short_video)
        createCenterTitle("短视频")
        findViewById<RecyclerView>(R.id.rv_short_video).apply {
            layoutManager = GridLayoutManager(this@ShortVideoActivity, 3)
            adapter = videoAdapter
        }
        val targetId = intent.getStringExtra("targetId") ?: iLoginSupport.userId
        val upload = findViewById<View>(R.id.tv_upload)
        // A targetId equal to the signed-in userId wires the upload button; any other id hides it,
        // so only the owner can upload.
        if (targetId == iLoginSupport.userId) upload.setOnClickListener { onUpload() } else upload.visibility = View.GONE
        shortVideoPresenter.onCreate(this)
        shortVideoPresenter.getShortVideo(targetId)
    }

    private fun onUpload() {
        PictureSelector.create(this)
            .openGallery(PictureMimeType.ofVideo())
            .imageEngine(ImageLoader.getInstance())
            .selectionMode(PictureConfig.SINGLE)
            .forResult(object : OnResultCallbackListener<LocalMedia> {
                override fun onResult(result: List<LocalMedia>) {
                    startLoading()
                    // In SINGLE selection mode the result is expected to hold one item, so only
                    // the first entry's realPath is uploaded.
                    shortVideoPresenter.uploadShortVideo(result[0].realPath)
                }

                override fun onCancel() {}
            })
    }

    override fun onShortVideo(videos: List<ShortVideoEntity.ShortVideo>) {
        this.videos.clear()
        // A video with no cover falls back to its own url as the tile image.
        this.videos.addAll(videos.map { CoverEntity(signUrl = it.cover.ifEmpty { it.url }) })
        videoAdapter.notifyDataSetChanged()
    }

    override fun onUploadShortVideo(success: Boolean, message: String) {
        stopLoading()
        // The list is not reloaded here, so a fresh upload appears only after another
        // getShortVideo call.
        showToast(message)
    }

    override fun onDestroy() {
        super.onDestroy()
        shortVideoPresenter.onDestroy(this)
    }
}
