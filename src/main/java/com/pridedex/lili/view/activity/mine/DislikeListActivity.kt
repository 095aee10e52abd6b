/*
 * Lists blocked users and lets the user unblock them or open a profile. blackPresenter is attached
 * in onCreate, asked for the list, and answers through onBlackList. An unblock tap calls
 * removeBlack, and the answer comes back through onRemoveBlack, which drops the matching rows
 * locally rather than reloading. showEmpty runs after each change so the empty hint tracks the
 * adapter's data.
 */
package com.pridedex.lili.view.activity.mine

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.foundation.base.mvp.CommonActivity
import com.pridedex.interfaces.entities.ClientEntity
import com.pridedex.interfaces.presenter.IDislikePresenter
import com.pridedex.interfaces.router.IRouterManager
import com.pridedex.interfaces.view.IDislikeListActivity
import com.pridedex.lili.databinding.ActivityDislikeListBinding
import com.wcn.yinian.R
import javax.inject.Inject

/** The blacklist: the users the user blocked; a row opens the profile, its button unblocks. */
class DislikeListActivity : CommonActivity(), IDislikeListActivity {
    @Inject
    lateinit var blackPresenter: IDislikePresenter

    @Inject
    lateinit var routerService: IRouterManager

    private lateinit var binding: ActivityDislikeListBinding

    private val adapter = object : BaseQuickAdapter<ClientEntity, BaseViewHolder>(R.layout.item_dislike) {
        override fun convert(helper: BaseViewHolder, item: ClientEntity) {
            helper.setText(R.id.tv_nickname, item.nickname)
            // The listener is set again on every bind, so a recycled row unblocks the item it
            // currently shows, not the one it showed before.
            helper.getView<View>(R.id.tv_remove).setOnClickListener { blackPresenter.removeBlack(item.id) }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityDislikeListBinding.inflate(layoutInflater)
        setContentView(binding.root)
        blackPresenter.onCreate(this)
        createCenterTitle("黑名单")
        binding.rvList.layoutManager = LinearLayoutManager(this)
        binding.rvList.adapter = adapter
        // adapter.data[position] is read at tap time, so the tap still maps to the shown row after
        // rows have been removed.
        adapter.setOnItemClickListener { _, _, position ->
            routerService.routeToPath(this, "ui/personal/detail", mapOf("targetId" to adapter.data[position].id))
        }
        blackPresenter.getBlackList()
    }

    override fun onBlackList(success: Boolean, list: List<ClientEntity>, message: String) {
        // On failure the returned list is still applied, so the screen shows whatever came back,
        // and the empty hint if that list is empty.
        if (!success) showToast(message)
        adapter.setNewData(list.toMutableList())
        showEmpty()
    }

    override fun onRemoveBlack(success: Boolean, targetId: String, message: String) {
        if (!success) {
            showToast(message)
            return
        }
        // Removes every row with that id, duplicates included; an id that is not in the list
        // changes nothing.
        adapter.data.removeAll { it.id == targetId }
        adapter.notifyDataSetChanged()
        showEmpty()
    }

    private fun showEmpty() {
        binding.tvEmpty.visibility = if (adapter.data.isEmpty()) View.VISIBLE else View.GONE
    }

    override fun onDestroy() {
        super.onDestroy()
        blackPresenter.onDestroy(this)
    }
}
