/*
 * Shows a bottom sheet that collects a name, a phone number, a text description and up to five
 * images, then hands them to the caller's ResultCallback. Images live in mediaList, which the
 * lazily built adapter and its MomentPopupItemListener both read and write. On confirm the fields
 * are checked in a fixed order, and only the first failure is reported, as false plus a message.
 * On success the sheet passes the text, list, name and phone, then closes.
 */
package com.pridedex.lili.view.popup

import android.content.Context
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import callbacks.ResultCallback
import com.foundation.base.utils.InputUtils
import com.foundation.base.widget.TheLinearLayoutManager
import com.luck.picture.lib.entity.LocalMedia
import com.lxj.xpopup.core.BottomPopupView
import com.lxj.xpopup.util.XPopupUtils
import com.pridedex.lili.adapter.UploadPopupAdapter
import com.wcn.yinian.R

class UploadWithInfoPopup(
    context: Context,
    val title: String,
    val callback: ResultCallback<List<LocalMedia>>,
) : BottomPopupView(context) {
    private lateinit var tv_title: TextView
    private lateinit var et_content: EditText
    private lateinit var rv_photo: RecyclerView
    private lateinit var btn_confim: TextView
    private lateinit var iv_close: ImageView
    private lateinit var et_call: EditText
    private lateinit var et_phone: EditText
    /**
     * Shared by reference with the adapter and the picker listener, which clears and refills it,
     * so this instance must never be reassigned.
     */
    internal val mediaList: MutableList<LocalMedia> by lazy { mutableListOf<LocalMedia>() }
    /**
     * Lazy, so it is built when initView assigns it. Inside apply, this is the adapter, so the
     * listener gets the adapter while the popup is passed through the labeled this.
     */
    private val momentAdapter by lazy {
        UploadPopupAdapter(context, this, mediaList).apply {
            setOnItemClickListener(MomentPopupItemListener(context, this@UploadWithInfoPopup, this))
        }
    }

    /**
     * Multiplying by 1f leaves the full app width as the maximum.
     */
    override fun getMaxWidth(): Int = (XPopupUtils.getAppWidth(context) * 1f).toInt()
    override fun getImplLayoutId(): Int = R.layout.popup_upload2
    override fun onCreate() {
        super.onCreate()
        initView()
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    private fun initView() {
        tv_title = findViewById(R.id.tv_title)
        et_content = findViewById(R.id.et_content)
        rv_photo = findViewById(R.id.rv_photo)
        btn_confim = findViewById(R.id.btn_confim)
        iv_close = findViewById(R.id.iv_close)
        et_call = findViewById(R.id.et_call)
        et_phone = findViewById(R.id.et_phone)

        tv_title.text = title

        btn_confim.setOnClickListener {
            val call = et_call.text.toString()
            if (call.isBlank()) {
                callback.onResult(false, "请填写称呼", null, "", "")
                return@setOnClickListener
            }
            val phone = et_phone.text.toString()
            // Unlike the name check this uses isEmpty, so a whitespace-only number reaches
            // isPhoneNum, while an empty one short-circuits to the same message.
            if (phone.isEmpty() || !InputUtils.isPhoneNum(phone)) {
                callback.onResult(false, "请填写联系方式", null, "", "")
                return@setOnClickListener
            }

            val content = et_content.text.toString()
            if (content.isBlank()) {
                callback.onResult(false, "请填写举报内容", null, "", "")
                return@setOnClickListener
            }
            if (mediaList.isEmpty()) {
                callback.onResult(false, "请上传图片", null, "", "")
                return@setOnClickListener
            }
            // mediaList itself is passed, not a copy, so the caller holds the same list the
            // adapter shows.
            callback.onResult(true, et_content.text.toString(), mediaList, et_call.text.toString(), phone)
            dismiss()
        }
        iv_close.setOnClickListener {
            // Closing reports failure with an empty message, unlike every validation failure,
            // which carries text.
            callback.onResult(false, "", null, "", "")
            dismiss()
        }
        rv_photo.layoutManager =
            TheLinearLayoutManager(context).apply { orientation = LinearLayoutManager.HORIZONTAL }
        rv_photo.adapter = momentAdapter

    }

}
