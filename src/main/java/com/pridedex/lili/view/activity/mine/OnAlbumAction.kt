/*
 * Function object that forwards each invocation to the activity's onAlbum handler.
 */
package com.pridedex.lili.view.activity.mine

class OnAlbumAction(val receiver: EditUserInformationActivity):()->Unit{
	override fun invoke(){
		receiver.onAlbum()
	}
}
