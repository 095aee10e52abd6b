/*
 * Shows the mutual-likes list: after the base setup, showLikeList sets the layout and title and
 * adds a BothLikeFragment only on a fresh start, so a recreated screen keeps the fragment it
 * restored.
 */
package com.pridedex.lili.view.activity.message

import android.os.Bundle
import com.foundation.base.mvp.CommonActivity
import com.pridedex.interfaces.presenter.ILikePresenter
import com.pridedex.interfaces.router.IRouterManager
import com.pridedex.interfaces.support.ILoginSupport
import com.pridedex.lili.view.fragment.message.BothLikeFragment

/** Mutual likes. */
class LikeActivity : CommonActivity() {
    lateinit var likePresenter: ILikePresenter

    lateinit var routerService: IRouterManager

    lateinit var loginService: ILoginSupport

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        showLikeList("相互喜欢", BothLikeFragment(), savedInstanceState)
    }
}
