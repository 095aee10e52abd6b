/*
 * Function object that forwards each invocation to the activity's onEditHeight handler.
 */
package com.pridedex.lili.view.activity.mine

class OnEditHeightAction(val receiver: EditUserInformationActivity):()->Unit{
	override fun invoke(){
		receiver.onEditHeight()
	}
}
