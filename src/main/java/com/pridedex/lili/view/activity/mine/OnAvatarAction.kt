/*
 * Function object that forwards each invocation to the activity's onAvatar handler.
 */
package com.pridedex.lili.view.activity.mine

class OnAvatarAction(val receiver: EditUserInformationActivity):()->Unit{
	override fun invoke(){
		receiver.onAvatar()
	}
}
