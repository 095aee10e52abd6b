/*
 * Loads the gift list once per onCreate into gifts, lets the user pick one cell in a four-column
 * grid, and posts a single-gift send request for that pick. The index selected links the adapter
 * to the send button: a cell tap stores it and enables 赠送, send() reads it back, and a reloaded
 * list resets it to -1. Sending disables the button until the server answers. Success refreshes
 * the client and closes; failure or an error re-enables the button for another try.
 */
package com.pridedex.lili.view.popup

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.foundation.base.api.WebApi
import com.foundation.base.base.BaseObserver
import com.foundation.base.ext.showCustomMsg
import com.foundation.base.mvp.ComponentUtils
import com.foundation.base.utils.JsonUtils
import com.lxj.xpopup.core.BottomPopupView
import com.pridedex.interfaces.entities.GiftEntity
import com.pridedex.interfaces.entities.base.BaseResponseEntity
import com.pridedex.interfaces.support.ILoginSupport
import com.wcn.yinian.R
import imageloader.ImageLoader
import okhttp3.MediaType
import okhttp3.RequestBody
import javax.inject.Inject
import io.reactivex.schedulers.Schedulers
import io.reactivex.android.schedulers.AndroidSchedulers

/**
 * The gift shelf: the gifts on offer with their price in coins, the user's balance, and 赠送 for
 * the picked gift to targetId. type says where it was opened (1: a chat or a moment); a giftLimit
 * above 0 is the intimacy the receiver asks before gifts, shown as a hint.
 */
class GiftPopup(
    context: Context,
    private val type: Int,
    private val targetId: String,
    private val giftLimit: Int = 0
) : BottomPopupView(context) {
    @Inject
    lateinit var webApi: WebApi

    @Inject
    lateinit var loginService: ILoginSupport

    private val gifts = mutableListOf<GiftEntity>()
    private var selected = -1
    private val adapter = GiftAdapter()
    private lateinit var tv_balance: TextView
    private lateinit var tv_send: TextView

    override fun getImplLayoutId(): Int = R.layout.popup_gift

    override fun onCreate() {
        super.onCreate()
        // Must run before webApi and loginService are used below, since both are lateinit fields
        // filled by injection.
        ComponentUtils.inject(this, context)
        tv_balance = findViewById(R.id.tv_balance)
        tv_send = findViewById(R.id.tv_send)
        findViewById<RecyclerView>(R.id.rv_gifts).apply {
            layoutManager = GridLayoutManager(context, 4)
            adapter = this@GiftPopup.adapter
        }
        // A limit of 0 or less leaves the hint view as the layout defines it.
        if (giftLimit > 0) {
            findViewById<TextView>(R.id.tv_gift_hint).apply {
                text = "对方设置了亲密度达到${giftLimit}后收礼"
                visibility = View.VISIBLE
            }
        }
        // Nothing is picked yet, so the button stays off until a cell is tapped.
        tv_send.isEnabled = false
        tv_send.setOnClickListener { send() }
        showBalance()
        webApi.getGiftList(loginService.token)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : BaseObserver<BaseResponseEntity<List<GiftEntity>>> {
                override fun onNext(t: BaseResponseEntity<List<GiftEntity>>) {
                    if (!t.isSuccess) return
                    gifts.clear()
                    // A null data list counts as empty and leaves an empty grid.
                    gifts.addAll(t.data.orEmpty())
                    selected = -1
                    adapter.notifyDataSetChanged()
                }
            })
    }

    private fun showBalance() {
        // Reads the balance once. A null client or wallet shows 0, and the float count is
        // truncated, so 12.9 shows as 12.
        tv_balance.text = "余额：${(loginService.client?.wallet?.diamondCount ?: 0f).toInt()}金币"
    }

    private fun send() {
        // Without a valid pick, for example -1 before any tap, the tap does nothing.
        val gift = gifts.getOrNull(selected) ?: return
        tv_send.isEnabled = false
        // Every send is for exactly one of the picked gift; type and targetId go along as given to
        // the constructor.
        val body = RequestBody.create(
            MediaType.parse("application/json; charset=utf-8"),
            JsonUtils.paramsMap2Json(mapOf("targetId" to targetId, "giftId" to gift.giftId, "count" to 1, "type" to type))
        )
        webApi.sendGift(loginService.token, body)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : BaseObserver<BaseResponseEntity<GiftEntity>> {
                override fun onNext(t: BaseResponseEntity<GiftEntity>) {
                    if (t.isSuccess) {
                        toast("赠送成功")
                        // Asks the login service to refresh the client, whose wallet feeds the
                        // balance line.
                        loginService.refreshClient()
                        dismiss()
                    } else {
                        toast(t.message ?: "赠送失败")
                        tv_send.isEnabled = true
                    }
                }

                override fun onError(e: Throwable) {
                    super.onError(e)
                    // Both failure paths re-enable the button so the user can retry.
                    toast(e.showCustomMsg)
                    tv_send.isEnabled = true
                }
            })
    }

    private fun toast(text: String) {
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show()
    }

    private inner class GiftAdapter : RecyclerView.Adapter<GiftHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): GiftHolder =
            GiftHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_gift, parent, false))

        override fun onBindViewHolder(holder: GiftHolder, position: Int) {
            val gift = gifts[position]
            holder.name.text = gift.gift_name
            holder.price.text = "${gift.diamond_count}金币"
            ImageLoader.getInstance().loadImage(context, gift.gift_img, holder.icon)
            // The picked cell gets the selected state and a tinted background. Every other cell is
            // reset to transparent, which is needed because holders are recycled.
            holder.itemView.isSelected = position == selected
            holder.itemView.setBackgroundColor(if (position == selected) SELECTED_COLOR else Color.TRANSPARENT)
            holder.itemView.setOnClickListener {
                // Uses bindingAdapterPosition because the listener runs later than the bind. It
                // can be RecyclerView.NO_POSITION (-1), and then the button stays disabled.
                selected = holder.bindingAdapterPosition
                tv_send.isEnabled = selected >= 0
                // Redraws all cells so the old pick loses its highlight.
                notifyDataSetChanged()
            }
        }

        override fun getItemCount(): Int = gifts.size
    }

    private class GiftHolder(view: View) : RecyclerView.ViewHolder(view) {
        val icon: ImageView = view.findViewById(R.id.iv_gift)
        val name: TextView = view.findViewById(R.id.tv_gift_name)
        val price: TextView = view.findViewById(R.id.tv_gift_price)
    }

    private companion object {
        const val SELECTED_COLOR = 0x33E8467C
    }
}
