/*
 * Function object forwarding each invocation to the activity's onCompleteProfileTask handler.
 */
package com.pridedex.lili.view.activity.mine

class OnCompleteProfileTaskAction(val receiver: EditUserInformationActivity):()->Unit{
	override fun invoke(){
		receiver.onCompleteProfileTask()
	}
}
