/*
 * Handles the date picker's confirm by turning the chosen date into a whole-year age. If the age
 * passes the range checks, it is sent to the activity's presenter as the "age" profile field. A
 * null date and scroll changes are ignored.
 */
package com.pridedex.lili.view.activity.mine

import android.view.View
import java.util.Calendar
import java.util.Date
import com.lxj.xpopupext.listener.TimePickerListener

class AgePickerListener(private val activity: EditUserInformationActivity):TimePickerListener{
	override fun onTimeConfirm(date: Date?, v: View?) {
		date ?: return
		var currentYear = Calendar.getInstance().get(Calendar.YEAR) 
		val birthCalendar = Calendar.getInstance().apply { time = date }
		val birthYear = birthCalendar.get(Calendar.YEAR)
		val today = Calendar.getInstance()
		// Both sides use zero-based Calendar months, so they compare directly; chosen month index
		// 8 against today's 5 marks the birthday pending.
		val birthdayPending = today.get(Calendar.MONTH) < birthCalendar.get(Calendar.MONTH) ||
			(today.get(Calendar.MONTH) == birthCalendar.get(Calendar.MONTH) &&
				today.get(Calendar.DAY_OF_MONTH) < birthCalendar.get(Calendar.DAY_OF_MONTH))
		// Counts full years, one less while this year's birthday is still ahead; no update
		// is sent outside 18 to 100.
		val age = currentYear - birthYear - (if (birthdayPending) 1 else 0)
		// Any age over 100 shows a toast and stops before the presenter is called.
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
