/*
 * Function object forwarding each invocation to the activity's onEditDescription handler.
 */
package com.pridedex.lili.view.activity.mine

class OnEditDescriptionAction(val receiver: EditUserInformationActivity):()->Unit{
	override fun invoke(){
		receiver.onEditDescription()
	}
}
