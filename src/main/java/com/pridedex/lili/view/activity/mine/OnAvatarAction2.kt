/*
 * A second function object that also forwards every call to onAvatar.
 */
package com.pridedex.lili.view.activity.mine

class OnAvatarAction2(val receiver: EditUserInformationActivity):()->Unit{
	override fun invoke(){
		receiver.onAvatar()
	}
}
