package com.pridedex.lili.target.view.dialog

import com.pridedex.interfaces.entities.SignInItemEntity

/** Shows the reward of the day just signed in, as the recharge sign-in reward is shown. */
class SignInRewardDialog(reward: SignInItemEntity.Reward? = null) :
    RechargeSignInRewardDialog(reward?.type, reward?.amount ?: 0)
