/*
 * Adapts a BigPackageDialog into a no-argument function that calls its doAction.
 */
package com.pridedex.lili.support

import com.pridedex.lili.target.view.dialog.BigPackageDialog

internal class BigPackageDoAction(private val dialog: BigPackageDialog) : () -> Unit {
    override fun invoke() {
        dialog.doAction()
    }
}
