/*
 * Function object that forwards each invocation to the activity's onEditSalary handler.
 */
package com.pridedex.lili.view.activity.mine

class OnEditSalaryAction(val receiver: EditUserInformationActivity):()->Unit{
	override fun invoke(){
		receiver.onEditSalary()
	}
}
