/*
 * Function object that forwards each invocation to the activity's onEditMarry handler.
 */
package com.pridedex.lili.view.activity.mine

class OnEditMarryAction(val receiver: EditUserInformationActivity):()->Unit{
	override fun invoke(){
		receiver.onEditMarry()
	}
}
