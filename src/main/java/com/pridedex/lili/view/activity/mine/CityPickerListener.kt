/*
 * Sends only the confirmed city to the activity's presenter as the "hometown" profile field.
 * Province and area are dropped, and live changes are ignored.
 */
package com.pridedex.lili.view.activity.mine

import android.view.View

class CityPickerListener(private val activity: EditUserInformationActivity):com.lxj.xpopupext.listener.CityPickerListener{
	override fun onCityConfirm(province: String?, city: String?, area: String?, v: View?) {
		activity.infoEditPresenter.updateProfile(mapOf("hometown" to "$city"))
	}
	override fun onCityChange(province: String?, city: String?, area: String?) {}
}
