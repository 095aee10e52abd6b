/*
 * Function object forwarding each invocation to the activity's onEditNickname handler.
 */
package com.pridedex.lili.view.activity.mine

class OnEditNicknameAction(val receiver: EditUserInformationActivity):()->Unit{
	override fun invoke(){
		receiver.onEditNickname()
	}
}
