/*
 * Function object that forwards each invocation to the activity's onHometown handler.
 */
package com.pridedex.lili.view.activity.mine

class OnHometownAction(val receiver: EditUserInformationActivity):()->Unit{
	override fun invoke(){
		receiver.onHometown()
	}
}
