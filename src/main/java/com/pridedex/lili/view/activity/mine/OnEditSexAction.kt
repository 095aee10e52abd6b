/*
 * Function object that forwards each invocation to the activity's onEditSex handler.
 */
package com.pridedex.lili.view.activity.mine

class OnEditSexAction(val receiver: EditUserInformationActivity):()->Unit{
	override fun invoke(){
		receiver.onEditSex()
	}
}
