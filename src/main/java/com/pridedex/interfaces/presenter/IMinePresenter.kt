package com.pridedex.interfaces.presenter

import com.pridedex.interfaces.entities.User

/** The "mine" tab's presenter; answers IMineFragment. */
interface IMinePresenter {
    fun onCreate(view: Any?)

    fun onDestroy(view: Any?)

    fun refreshClient()

    fun requestWithdraw()

    fun getCertifyStatus()

    fun loadBanner(type: Int)

    fun requestProfile()

    fun requestInviteList()

    fun getAvatarFrame()

    fun getTaskList()

    fun getPenalizeList()

    fun getSettings()

    fun getMomentNumber()

    fun getClient(): User

    /** The signed address of the user's avatar. */
    fun loadSignedAvatar(): String

    /** The user's diamonds; negative when in debt. */
    fun loadWallet(): Float
}
