/*
 * Function object that forwards each invocation to the activity's onEditAge handler.
 */
package com.pridedex.lili.view.activity.mine

class OnEditAgeAction(val receiver: EditUserInformationActivity):()->Unit{
	override fun invoke(){
		receiver.onEditAge()
	}
}
