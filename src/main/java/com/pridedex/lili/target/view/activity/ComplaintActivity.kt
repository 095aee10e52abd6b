/*
 * Collects a complaint or suggestion and sends it through FeedbackViewModel.reportOrder. The user
 * picks a category from a grid, types a description and can attach images chosen with
 * PictureSelector. The layout and the checks branch on TheConstants.isTyUi() and isXyUi(); the Ty
 * skin also reads a nickname and a contact from views found by tag. mediaList is one shared list
 * used by the picker result, the upload adapter and the submission. The success observer clears
 * the form for another entry. questionAdapter is set only in initView, so the observers and the
 * submit click rely on initView having run first.
 */
package com.pridedex.lili.target.view.activity

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.android.arouter.facade.annotation.Route
import com.destinytech.base_library.base.view.BaseMVVMActivity
import com.foundation.base.mvp.ComponentUtils
import com.foundation.base.utils.DensityUtils
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.config.PictureMimeType
import com.luck.picture.lib.decoration.GridSpacingItemDecoration
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.listener.OnResultCallbackListener
import com.pridedex.interfaces.TheConstants
import com.pridedex.interfaces.support.ILoginSupport
import com.pridedex.lili.adapter.ComplaintAdapter
import com.pridedex.lili.adapter.UploadPopupAdapter
import com.pridedex.lili.databinding.ActivityComplaintBinding
import com.pridedex.lili.entity.ComplaintTypeEntity
import com.pridedex.lili.target.manager.ARouteManager
import com.pridedex.lili.target.model.FeedbackViewModel
import com.wcn.yinian.R
import engine.ImageLoader
import javax.inject.Inject

@Route(path = "/Common/Complaint")
class ComplaintActivity:BaseMVVMActivity<ActivityComplaintBinding, FeedbackViewModel>() {

    /**
     * Filled by ComponentUtils.inject in initView; at submission it supplies the account phone and
     * nickname used as fallbacks.
     */
    @Inject
    lateinit var iLoginSupport: ILoginSupport

    /**
     * lateinit and assigned in initView; reading it before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var questionAdapter: ComplaintAdapter

    /**
     * The same instance goes to UploadPopupAdapter and to reportOrder, so the code edits it in
     * place (removeAt, clear, addAll) rather than replacing it, keeping the adapter and the
     * submitted media in step.
     */
    private val mediaList: MutableList<LocalMedia> by lazy {
        mutableListOf()
    }
    private val momentAdapter: UploadPopupAdapter by lazy {
        UploadPopupAdapter(this, mediaList).apply {
            setItemClickListener(object : UploadPopupAdapter.OnItemClickListener {
                override fun onItemDelete(position: Int, media: LocalMedia) {
                    // Ignores positions outside the list, for example index 3 after the list has
                    // shrunk to three items.
                    if (position in 0 until mediaList.size) {
                        mediaList.removeAt(position)
                        // The Ty skin redraws the whole list so the empty-state hint can be
                        // re-evaluated; other skins only animate removal of the single row.
                        if (TheConstants.isTyUi()) {
                            notifyDataSetChanged()
                            updateNewskinUploadHint()
                        } else {
                            notifyItemRemoved(position)
                        }
                    }
                }

                override fun onItemClick(position: Int, media: LocalMedia) {

                }

                override fun onPlusMedia() {
                    // selectionData(mediaList) preselects the current attachments, and the limit
                    // is 3 images in the Ty skin and 4 otherwise.
                    PictureSelector
                        .create(this@ComplaintActivity)
                        .openGallery(PictureMimeType.ofImage())
                        .imageEngine(ImageLoader.getInstance())
                        .isMultipleSkipCrop(true)
                        .freeStyleCropEnabled(true)
                        .isPreviewImage(true)
                        .rotateEnabled(false)
                        .selectionData(mediaList)
                        .compressQuality(80)
                        .isCompress(true)
                        .renameCropFileName("${System.currentTimeMillis()}.jpg")
                        .maxSelectNum(if (TheConstants.isTyUi()) 3 else 4)
                        .maxVideoSelectNum(1)
                        .videoMaxSecond(15)
                        .forResult(object : OnResultCallbackListener<LocalMedia> {
                            override fun onCancel() {

                            }

                            override fun onResult(result: MutableList<LocalMedia>) {
                                // The picker returns the full selection, preselected items
                                // included, so the list is replaced rather than appended to.
                                mediaList.clear()
                                mediaList.addAll(result)
                                notifyDataSetChanged()
                                updateNewskinUploadHint()
                            }
                        })
                }
            })
        }
    }

    // The upload hint is only shown in the Ty skin while no media is selected
    fun updateNewskinUploadHint() {
        if (!TheConstants.isTyUi()) return
        // If the layout has no view with this tag, the ?. call makes this a no-op.
        mBinding.root.findViewWithTag<View?>("newskin_upload_hint")?.visibility =
            if (mediaList.isEmpty()) View.VISIBLE else View.GONE
    }

    override fun initObserver() {

        // Returns the form to its starting state; in the Ty skin, index 2 matches the category
        // preselected in initView.
        mViewModel.onReportOrderSuccessEvent.observe(this) {
            hideLoading()
            showToast("反馈成功")
            questionAdapter.setCurSelected(if (TheConstants.isTyUi()) 2 else 0)
            mBinding.beh24.setText("")
            mediaList.clear()
            momentAdapter.notifyDataSetChanged()
            if (TheConstants.isTyUi()) {
                updateNewskinUploadHint()
                mBinding.root.findViewWithTag<EditText?>("newskin_complaint_contact")?.setText("")
                mBinding.root.findViewWithTag<EditText?>("newskin_complaint_nickname")?.setText("")
            }
        }
        mViewModel.onReportOrderFailedEvent.observe(this) {
            // Ends the loading shown by the submit click, since either this event or the success
            // event closes that request.
            hideLoading()
            showToast(it)
        }
    }

    override fun initView(root: View) {
        ComponentUtils.inject(this, this)

        mBinding.ry09.fbvd6.visibility = View.VISIBLE
        mBinding.ry09.fbvd6.text = "投诉与建议"

        mBinding.ry09.ibov6b.visibility = View.VISIBLE
        mBinding.ry09.ibov6b.text = "反馈记录"
        mBinding.ry09.ibov6b.setOnClickListener {
            ARouteManager.gotoFeedbackRecord()
        }
        mBinding.ry09.bdob2.setOnClickListener {
            finish()
        }

        questionAdapter = ComplaintAdapter()
        // The same spanCount is given to the layout manager and to the spacing decoration, so the
        // gaps line up with the columns: 4 columns with 2dp gaps in Ty, otherwise 3 with 10dp.
        val spanCount = if (TheConstants.isTyUi()) 4 else 3
        mBinding.rbkpf6.layoutManager = GridLayoutManager(this, spanCount)
        mBinding.rbkpf6.addItemDecoration(
            GridSpacingItemDecoration(
                spanCount,
                DensityUtils.dp2px(if (TheConstants.isTyUi()) 2f else 10f),
                false
            )
        )
        mBinding.rbkpf6.adapter = questionAdapter
        questionAdapter.setNewData(
            if (TheConstants.isTyUi()) mutableListOf(
                ComplaintTypeEntity("功能异常"),
                ComplaintTypeEntity("内容投诉"),
                ComplaintTypeEntity("充值问题"),
                ComplaintTypeEntity("其他"),
            ) else ComplaintTypeEntity.questionTestList
        )
        // The Ty skin hides the header's record button and wires its own tagged back and record
        // views instead.
        if (TheConstants.isTyUi()) {
            questionAdapter.setCurSelected(2)
            mBinding.root.findViewWithTag<View?>("newskin_back")?.setOnClickListener { finish() }
            mBinding.ry09.ibov6b.visibility = View.GONE
            mBinding.root.findViewWithTag<View?>("newskin_feedback_record")?.setOnClickListener {
                ARouteManager.gotoFeedbackRecord()
            }
        }
        // The Xy skin also hides the header record button, replacing it with a view looked up by
        // id.
        if (TheConstants.isXyUi()) {
            mBinding.ry09.ibov6b.visibility = View.GONE
            mBinding.root.findViewById<View?>(R.id.xy_e_complaint_history)?.setOnClickListener {
                ARouteManager.gotoFeedbackRecord()
            }
        }
        mBinding.ey26.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        mBinding.ey26.adapter = momentAdapter
        updateNewskinUploadHint()
        mBinding.beh24.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                val content = mBinding.beh24.text.toString()
                // Outside Ty, the counter is hidden while the text is empty. With 12 characters,
                // Ty shows "12 / 300" and other skins show "12/100"; this only displays the count
                // and does not limit input.
                if (content.isEmpty() && !TheConstants.isTyUi()) {
                    mBinding.fbvd6.visibility = View.GONE
                } else {
                    mBinding.fbvd6.visibility = View.VISIBLE
                    mBinding.fbvd6.text = if (TheConstants.isTyUi()) "${content.length} / 300" else "${content.length}/100"
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }
        })
    }

    override fun initData() {

    }

    override fun initViewListener() {
        mBinding.bdob2.setOnClickListener {
            // With no category selected, the click returns silently. After the elvis check the
            // value is non-null, so the later !! cannot throw.
            var selectedQuestion: ComplaintTypeEntity? = questionAdapter.curItem ?: return@setOnClickListener
            var contentStr = mBinding.beh24.text.toString()
            // Only the Ty skin trims and rejects an empty description. Other skins send the raw
            // text, which may be empty or blank.
            if (TheConstants.isTyUi()) contentStr = contentStr.trim()
            if (TheConstants.isTyUi() && contentStr.isEmpty()) {
                showToast("请填写问题描述")
                return@setOnClickListener
            }
            var tyNickname = ""
            if (TheConstants.isTyUi()) {
                tyNickname = mBinding.root.findViewWithTag<EditText?>("newskin_complaint_nickname")
                    ?.text?.toString()?.trim().orEmpty()
            }
            if (TheConstants.isTyUi() && tyNickname.isEmpty()) {
                showToast("请填写投诉人昵称")
                return@setOnClickListener
            }
            // Loading starts only after the Ty checks pass, so their early returns never leave a
            // spinner showing.
            showLoading()
            val configPhone = iLoginSupport.getClient().phone
            var contactPhone = ""
            if (TheConstants.isTyUi()) {
                contactPhone = mBinding.root.findViewWithTag<EditText?>("newskin_complaint_contact")
                    ?.text?.toString()?.trim().orEmpty()
            } else if (TheConstants.isXyUi()) {
                contactPhone = mBinding.root.findViewById<EditText?>(R.id.xy_e_complaint_contact)
                    ?.text?.toString()?.trim().orEmpty()
            }
            // Without a contact entry, fall back to the account phone
            if (contactPhone.isEmpty()) contactPhone = if (configPhone.isNullOrEmpty()) "未知" else configPhone
            // When the nickname is empty, as in every non-Ty skin, the account nickname is sent
            // instead, or an empty string if that is null.
            mViewModel.reportOrder(
                selectedQuestion!!.title, contactPhone, contentStr,
                tyNickname.ifEmpty { iLoginSupport.getClient().nickname ?: "" },
                emptyList(), emptyList(), mediaList
            )
        }
    }

    override fun notAllowFontChange(): Boolean {
        return true
    }

}
