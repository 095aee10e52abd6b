package com.pridedex.lili.view.activity.message

import android.os.Bundle
import androidx.fragment.app.Fragment
import com.foundation.base.mvp.CommonActivity
import com.wcn.yinian.R

/** The like-list screens: a title over one list fragment, added once (a restored screen keeps its own). */
internal fun CommonActivity.showLikeList(title: String, fragment: Fragment, savedInstanceState: Bundle?) {
    setContentView(R.layout.activity_like_list)
    createCenterTitle(title)
    if (savedInstanceState == null) {
        supportFragmentManager.beginTransaction().add(R.id.fl_container, fragment).commit()
    }
}
