package com.pridedex.lili.view.popup

import android.content.Context
import com.lxj.xpopup.core.CenterPopupView

/**
 * The big gift package popup. PopSupportImpl only keeps a reference of this type (never set);
 * the package itself is shown by target.view.dialog.BigPackageDialog.
 */
class BigGiftPackagePopup(context: Context) : CenterPopupView(context)
