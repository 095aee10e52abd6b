/*
 * Treats the confirmed date as a birthday and checks the age it implies. When the age is in range,
 * the date becomes a zero-padded year-month-day string. That string is shown in the activity's
 * birthday label and also sent to the presenter as the "birthday" field.
 */
package com.pridedex.lili.view.activity.mine

import android.view.View
import java.util.Calendar
import java.util.Date
import com.lxj.xpopupext.listener.TimePickerListener

class YearPickerListener(private val activity: EditUserInformationActivity):TimePickerListener{
	override fun onTimeConfirm(date: Date?, v: View?) {
		date ?: return
		var currentYear = Calendar.getInstance().get(Calendar.YEAR) 
		val year = Calendar.getInstance().run { 
			time = date; 
			get(Calendar.YEAR)
		}
		// MONTH is zero-based; it is compared raw with today's month and shifted by one only for
		// formatting.
		val month = Calendar.getInstance().run { 
			time = date; 
			get(Calendar.MONTH)
		}
		val day = Calendar.getInstance().run { 
			time = date; 
			get(Calendar.DAY_OF_MONTH)
		}
		val today = Calendar.getInstance()
		val birthdayPending = today.get(Calendar.MONTH) < month ||
			(today.get(Calendar.MONTH) == month && today.get(Calendar.DAY_OF_MONTH) < day)
		// Counts full years, one less while this year's birthday is still ahead, for the 18 and
		// 100 limits.
		val age = currentYear - year - (if (birthdayPending) 1 else 0)
		if(age < 18){
			activity.showToast("未满18岁禁止使用")
			return
		}
		if(age > 100){
			activity.showToast("请输入有效的年龄")
			return
		}
		// Pads month and day to two digits: month index 2 and day 5 give the suffix -03-05.
		val birthday = "$year-"+StringBuilder().run{
			if(month+1<10) append("0${month+1}") else append(month+1)
		}.toString()+"-"+StringBuilder().run{
			if(day<10) append("0${day}") else append(day)
		}.toString()
		
		activity.tvBirthday.text = birthday
		activity.infoEditPresenter.updateProfile(mapOf("birthday" to birthday))
	}
	override fun onTimeChanged(date: Date?) {}
}
