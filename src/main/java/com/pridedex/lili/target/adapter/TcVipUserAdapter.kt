/*
 * Binds ClientEntity rows showing an avatar from a signed URL, the name, the age with a "岁" suffix
 * and a description line that is hidden when empty. convert calls ComponentUtils.inject on every
 * bind, which must fill iOssSupport before signImageUrl is called. Tapping a row passes its
 * position and entity to onTcVipUserClickListener.
 */
package com.pridedex.lili.target.adapter

import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.foundation.base.mvp.ComponentUtils
import com.pridedex.interfaces.entities.ClientEntity
import com.pridedex.interfaces.support.IOssSupport
import com.wcn.yinian.R
import imageloader.ImageLoader
import javax.inject.Inject

/**
 * VIP 用户列表 adapter.
 *
 * <p>每项渲染：头像 + 名称 + 年龄 + 简介（为空时隐藏）.
 * 点击把事件交给 [OnTcVipUserClickListener.onItemClick].
 */
open class TcVipUserAdapter : BaseQuickAdapter<ClientEntity, BaseViewHolder>(
    R.layout.item_tc_vip_user
) {

    /** Item 点击回调. */
    var onTcVipUserClickListener: OnTcVipUserClickListener? = null

    @Inject
    lateinit var iOssSupport: IOssSupport

    override fun convert(helper: BaseViewHolder, item: ClientEntity?) {
        val containerView = helper.getView<ConstraintLayout>(R.id.cl_container)
        val avatarView = helper.getView<ImageView>(R.id.iv_header)
        val nameView = helper.getView<TextView>(R.id.tv_name)
        val descView = helper.getView<TextView>(R.id.tv_desc)
        val contentView = helper.getView<TextView>(R.id.tv_content)

        // Must run before iOssSupport is read below, because reading an unset lateinit property
        // throws UninitializedPropertyAccessException.
        ComponentUtils.inject(this, mContext)

        containerView.setOnClickListener {
            onTcVipUserClickListener?.onItemClick(helper.position, item!!)
        }

        ImageLoader.getInstance().loadImage(
            mContext,
            iOssSupport.signImageUrl(item?.avatar ?: ""),
            avatarView,
        )
        // Calling toString on a null value yields the text "null".
        nameView.text = item?.noteOrNickname.toString()
        descView.text = "${item?.age}岁"
        // TextUtils.isEmpty is true for both null and "", so either case hides the line.
        if (TextUtils.isEmpty(item?.description)) {
            contentView.visibility = View.GONE
        } else {
            contentView.visibility = View.VISIBLE
            contentView.text = item?.description.toString()
        }
    }

    /** 点击回调. */
    interface OnTcVipUserClickListener {
        /**
         * 列表项被点击.
         *
         * @param pos        点击位.
         * @param clientEntity 该项对应的实体.
         */
        fun onItemClick(pos: Int, clientEntity: ClientEntity)
    }
}
