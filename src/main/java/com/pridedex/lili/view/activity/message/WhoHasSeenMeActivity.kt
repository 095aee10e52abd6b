/*
 * Hosts CheckedMeFragment under its title through showLikeList, the same path the other like-list
 * screens take; the list itself lives in the fragment, which is added only when there is no saved
 * state to restore.
 */
package com.pridedex.lili.view.activity.message

import android.os.Bundle
import com.foundation.base.mvp.CommonActivity
import com.pridedex.interfaces.presenter.ILikePresenter
import com.pridedex.interfaces.router.IRouterManager
import com.pridedex.interfaces.support.ILoginSupport
import com.pridedex.lili.view.fragment.message.CheckedMeFragment

/** "ui/mine/who_look_me": who has looked at my profile. */
class WhoHasSeenMeActivity : CommonActivity() {
    lateinit var likePresenter: ILikePresenter

    lateinit var routerService: IRouterManager

    lateinit var loginService: ILoginSupport

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        showLikeList("谁看过我", CheckedMeFragment(), savedInstanceState)
    }
}
