/*
 * Login-by-phone tab page that only inflates R.layout.fragment_login_phone and passes its root
 * view to BrandTextUtils.localize; it registers no portal menu, ignores portal menu clicks, and
 * newInstance builds it with no arguments.
 */
package com.pridedex.lili.view.fragment.login

import android.view.MenuItem
import android.view.View

import com.foundation.base.mvp.fragment.BaseTabFragment
import com.foundation.base.utils.BrandTextUtils
import com.pridedex.interfaces.entities.PortalMenuItem
import com.wcn.yinian.R

class LoginPhoneFragment : BaseTabFragment() {
    override fun getLogTag(): String = "LoginPhoneFragment"

    override fun initView(root: View?) {
        BrandTextUtils.localize(root)
    }

    override fun getLayoutId(): Int = R.layout.fragment_login_phone

    override fun registerPortalMenu() {}

    override fun onPortletMenuItemClick(menuItem: MenuItem?, portletItem: PortalMenuItem?) {
    }

    companion object {
        fun newInstance(): LoginPhoneFragment {
            return LoginPhoneFragment()
        }
    }
}
