/*
 * Hosts LikeMeFragment through showLikeList, which adds the fragment only when savedInstanceState
 * is null, so a recreated screen does not stack a second copy.
 */
package com.pridedex.lili.view.activity.message

import android.os.Bundle
import com.foundation.base.mvp.CommonActivity
import com.pridedex.interfaces.support.ILoginSupport
import com.pridedex.lili.view.fragment.message.LikeMeFragment

/** "ui/list/mine_fabs": who liked me. */
class MineFansActivity : CommonActivity() {
    lateinit var loginService: ILoginSupport

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        showLikeList("谁喜欢我", LikeMeFragment(), savedInstanceState)
    }
}
