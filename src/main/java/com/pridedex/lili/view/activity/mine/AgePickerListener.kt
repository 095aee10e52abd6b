package com.pridedex.lili.view.activity.mine

import android.view.View
import java.util.Calendar
import java.util.Date
import w1.pdf4

class AgePickerListener(private val activity: EditUserInformationActivity):pdf4{
	override fun onTimeConfirm(date: Date?, v: View?) {
		date ?: return
		var currentYear = Calendar.getInstance().get(Calendar.YEAR) 
		val birthYear = Calendar.getInstance().run { 
			time = date; 
			get(Calendar.YEAR)
		}
		// Counts calendar years only, so any 2007 birth date gives 18 throughout 2025; no update
		// is sent outside 18 to 100.
		val age = currentYear - birthYear
		if(age > 100){
			activity.showToast("请选择有效的年龄")
			return
		}
		if(age < 18){
			activity.showToast("未满18岁禁止使用")
			return
		}
		activity.infoEditPresenter.updateProfile(mapOf("age" to age))
	}
	override fun onTimeChanged(date: Date?) {}
}
