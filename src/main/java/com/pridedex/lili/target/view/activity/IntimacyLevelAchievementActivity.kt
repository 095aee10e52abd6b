/*
 * Shows intimacy-level achievements for one relation in a three-column grid. The adapter first
 * gets IntimacyLevelItemEntity.mockData(), then the view model fetches the relation for the
 * intent's targetId. On success, the relation's intimacy, converted to Int, is passed to
 * refreshIntimacy. On failure, only the spinner is hidden, so the grid keeps its initial items.
 */
package com.pridedex.lili.target.view.activity

import android.view.View

import androidx.lifecycle.Observer
import androidx.recyclerview.widget.GridLayoutManager

import com.alibaba.android.arouter.facade.annotation.Route
import com.destinytech.base_library.base.view.BaseMVVMActivity
import com.pridedex.interfaces.entities.IntimacyLevelItemEntity
import com.pridedex.interfaces.entities.RelationEntity
import com.pridedex.lili.databinding.ActivityIntimacyAchievementBinding
import com.pridedex.lili.target.adapter.IntimacyLevelAchievementAdapter
import com.pridedex.lili.target.model.IntimacyLevelViewModel

@Route(path = "/Common/IntimacyLevelAchievement")
class IntimacyLevelAchievementActivity : BaseMVVMActivity<ActivityIntimacyAchievementBinding, IntimacyLevelViewModel>() {

    /**
     * A missing "targetId" extra becomes an empty string, and that empty id is still sent to
     * getRelation. JvmName gives these lazy getters JVM names distinct from the explicit getter
     * functions below.
     */
    @get:JvmName("targetIdLazy") private val targetId by lazy { intent.getStringExtra("targetId") ?: "" }
    @get:JvmName("adapterLazy") private val intimacyLevelAchievementAdapter by lazy { IntimacyLevelAchievementAdapter() }

    override fun initView(root: View) {

        mBinding.ry09.layoutManager = GridLayoutManager(this, 3)
        mBinding.ry09.adapter = getIntimacyLevelAchievementAdapter()
        // Filled before the request, so the grid has items even if the relation call fails.
        getIntimacyLevelAchievementAdapter().setNewData(IntimacyLevelItemEntity.mockData())
        showLoading()
        mViewModel.getRelation(getTargetId())
    }

    override fun initObserver() {
        mViewModel.onGetRelationSuccessEvent.observe(this, Observer<RelationEntity> {
            hideLoading()
            // Converted to Int before being passed to refreshIntimacy.
            getIntimacyLevelAchievementAdapter().refreshIntimacy(it.intimacy.toInt())
        })
        mViewModel.onGetRelationFailedEvent.observe(this, Observer<String> {
            hideLoading()
        })
    }

    override fun initViewListener() {
        mBinding.beh24.setOnClickListener {
            finish()
        }
    }

    /**
     * Wraps the lazy property, so the adapter is created on the first call, in initView.
     */
    private fun getIntimacyLevelAchievementAdapter(): IntimacyLevelAchievementAdapter {
        return intimacyLevelAchievementAdapter
    }

    private fun getTargetId(): String {
        return targetId
    }

    override fun initData() {
    }
}
