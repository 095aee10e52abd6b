package com.pridedex.lili.target.view.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.app.AppCompatDialogFragment

import com.foundation.base.mvp.ComponentUtils
import com.pridedex.interfaces.entities.RechargeBonusItemEntity
import com.pridedex.interfaces.router.IRouterManager
import com.pridedex.lili.databinding.PopupSignInRewardBinding

import javax.inject.Inject

/**
 * Shows the recharge sign-in reward just claimed: [type] and [count]. Cards go to the card package,
 * so for a card the dialog offers to open the backpack; coins need no such step.
 */
open class RechargeSignInRewardDialog(private val type: String? = null, private val count: Int = 0) : AppCompatDialogFragment() {

    constructor(reward: RechargeBonusItemEntity) : this(reward.type, reward.count)

    @Inject
    lateinit var routerService: IRouterManager

    private var binding: PopupSignInRewardBinding? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ComponentUtils.inject(this, context)
        // Made again by the system (a rotation, a restored process): what it was shown with is gone, so it closes.
        if (savedInstanceState != null) dismiss()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = PopupSignInRewardBinding.inflate(inflater, container, false)
        this.binding = binding
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = binding ?: return
        val isCard = type == "video_card" || type == "message_card"
        binding.tvReward.text = when (type) {
            "video_card" -> "视频卡×$count"
            "message_card" -> "消息卡×$count"
            else -> "金币×$count"
        }
        binding.tvCheck.visibility = if (isCard) View.VISIBLE else View.GONE
        binding.tvCheck.setOnClickListener {
            routerService.routeToPath(activity, "/Common/MyBackpack")
            dismiss()
        }
        binding.tvConfirm.setOnClickListener { dismiss() }
    }

    override fun onDestroyView() {
        binding = null
        super.onDestroyView()
    }
}
