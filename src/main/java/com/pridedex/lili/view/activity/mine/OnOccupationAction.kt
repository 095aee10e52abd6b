/*
 * Function object that forwards each invocation to the activity's onOccupation handler.
 */
package com.pridedex.lili.view.activity.mine

class OnOccupationAction(val receiver: EditUserInformationActivity):()->Unit{
	override fun invoke(){
		receiver.onOccupation()
	}
}
