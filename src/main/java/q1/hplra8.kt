package q1

import android.content.Context
import android.view.View
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopup.impl.AttachListPopupView
import com.lxj.xpopup.impl.CenterListPopupView
import com.lxj.xpopup.impl.ConfirmPopupView
import com.lxj.xpopup.interfaces.OnCancelListener
import com.lxj.xpopup.interfaces.OnConfirmListener
import com.lxj.xpopup.interfaces.OnSelectListener
import popup.PopupEventListener

/** XPopup under its renamed name; hplra8_2 is its builder, each renamed member one XPopup.Builder call. */
class hplra8 private constructor() {
    class hplra8_2(context: Context?) {
        private val builder = XPopup.Builder(context)

        /** asCustom */
        fun cc7d(popupView: BasePopupView): BasePopupView = builder.asCustom(popupView)

        /** dismissOnBackPressed */
        fun nqh67(enable: Boolean): hplra8_2 = apply { builder.dismissOnBackPressed(enable) }

        /** dismissOnTouchOutside */
        fun zroae(enable: Boolean): hplra8_2 = apply { builder.dismissOnTouchOutside(enable) }

        /** setPopupCallback */
        fun au3c(callback: PopupEventListener?): hplra8_2 = apply { builder.setPopupCallback(callback) }

        /** hasShadowBg */
        fun wvf2(enable: Boolean): hplra8_2 = apply { builder.hasShadowBg(enable) }

        /** popupWidth, in pixels */
        fun zca65(width: Int): hplra8_2 = apply { builder.popupWidth(width) }

        /** isDarkTheme */
        fun smt0c(enable: Boolean): hplra8_2 = apply { builder.isDarkTheme(enable) }

        /** atView */
        fun opcif9(view: View?): hplra8_2 = apply { builder.atView(view) }

        /** autoOpenSoftInput */
        fun uabu2f(enable: Boolean): hplra8_2 = apply { builder.autoOpenSoftInput(enable) }

        /** moveUpToKeyboard */
        fun hbku6c(enable: Boolean): hplra8_2 = apply { builder.moveUpToKeyboard(enable) }

        /** enableDrag */
        fun cwg4e(enable: Boolean): hplra8_2 = apply { builder.enableDrag(enable) }

        /** asCenterList */
        fun fbvd6(title: CharSequence?, data: Array<String>, listener: OnSelectListener?): CenterListPopupView =
            builder.asCenterList(title, data, listener)

        /** asConfirm */
        fun joab(
            title: CharSequence?,
            content: CharSequence?,
            cancelText: CharSequence?,
            confirmText: CharSequence?,
            onConfirm: OnConfirmListener?,
            onCancel: OnCancelListener?,
            hideCancel: Boolean
        ): ConfirmPopupView = builder.asConfirm(title, content, cancelText, confirmText, onConfirm, onCancel, hideCancel)

        /** asAttachList */
        fun beh24(
            data: Array<String>,
            iconIds: IntArray?,
            listener: OnSelectListener?,
            bindLayoutId: Int,
            bindItemLayoutId: Int
        ): AttachListPopupView = builder.asAttachList(data, iconIds, listener, bindLayoutId, bindItemLayoutId)
    }
}
