package com.pridedex.lili.view.activity.mine

import android.os.Bundle
import android.view.View
import android.widget.TextView
import com.foundation.base.mvp.CommonActivity
import com.pridedex.interfaces.support.ILoginSupport
import com.pridedex.lili.view.fragment.moment.NewMomentFragment
import com.wcn.yinian.R

/** One user's moments (extra targetId; the signed-in user's own when absent), in the moment feed. */
class TargetMomentActivity : CommonActivity() {
    lateinit var loginService: ILoginSupport

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_target_moment)
        findViewById<View>(R.id.ll_back).setOnClickListener { finish() }
        findViewById<TextView>(R.id.fbvd6).text = "动态"
        if (savedInstanceState == null) {
            val targetId = intent.getStringExtra("targetId") ?: loginService.getUserId()
            supportFragmentManager.beginTransaction()
                .add(R.id.container, NewMomentFragment.newInstance(targetId, NewMomentFragment.TYPE_ALL))
                .commit()
        }
    }
}
