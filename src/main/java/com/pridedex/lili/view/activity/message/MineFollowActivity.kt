/*
 * Hosts MineLikeFragment under its title via showLikeList; the fragment is added only on a first
 * creation, because after recreation the fragment manager restores the previous one.
 */
package com.pridedex.lili.view.activity.message

import android.os.Bundle
import com.foundation.base.mvp.CommonActivity
import com.pridedex.interfaces.support.ILoginSupport
import com.pridedex.lili.view.fragment.message.MineLikeFragment

/** "ui/list/mine_follower": whom I like. */
class MineFollowActivity : CommonActivity() {
    lateinit var loginService: ILoginSupport

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        showLikeList("我喜欢的", MineLikeFragment(), savedInstanceState)
    }
}
