/*
 * Function object that forwards each invocation to the activity's onBirthday handler.
 */
package com.pridedex.lili.view.activity.mine

class OnBirthdayAction(val receiver: EditUserInformationActivity):()->Unit{
	override fun invoke(){
		receiver.onBirthday()
	}
}
