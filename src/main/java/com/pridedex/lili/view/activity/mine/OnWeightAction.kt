/*
 * Function object that forwards each invocation to the activity's onWeight handler.
 */
package com.pridedex.lili.view.activity.mine

class OnWeightAction(val receiver: EditUserInformationActivity):()->Unit{
	override fun invoke(){
		receiver.onWeight()
	}
}
