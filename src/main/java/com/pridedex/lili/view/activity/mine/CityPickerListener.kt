package com.pridedex.lili.view.activity.mine

import android.view.View
import w1.hplra8

class CityPickerListener(private val activity: EditUserInformationActivity):hplra8{
	override fun onCityConfirm(province: String?, city: String?, area: String?, v: View?) {
		// Only the city is sent; a null city becomes the text "null".
		activity.infoEditPresenter.updateProfile(mapOf("hometown" to "$city"))
	}
	override fun onCityChange(province: String?, city: String?, area: String?) {}
}
