/*
 * Wraps XPopup's builder in a chainable builder of the app's own. Each setting method forwards to
 * the one XPopup.Builder that a PopupBuilder owns and returns that same PopupBuilder, so calls
 * keep chaining on this type. Each as… method ends the chain and returns the popup view that
 * XPopup's builder makes. Several methods are second names that only delegate to a first one, so
 * the behaviour is written once. Builder is PopupBuilder under a further name and adds nothing.
 */
package popup

import android.content.Context
import android.widget.ImageView
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopup.core.ImageViewerPopupView
import com.lxj.xpopup.impl.CenterListPopupView
import com.lxj.xpopup.impl.ConfirmPopupView
import com.lxj.xpopup.impl.LoadingPopupView
import com.lxj.xpopup.interfaces.OnCancelListener
import com.lxj.xpopup.interfaces.OnConfirmListener
import com.lxj.xpopup.interfaces.OnSelectListener
import com.lxj.xpopup.interfaces.XPopupImageLoader
import com.pridedex.interfaces.callback.IBaseCallback

/**
 * The app's popup builder, over XPopup.Builder. PopupBuilder holds every method; Builder here, popupkit.PopupKit.Builder
 * and widget.PopupKit.PopupBuilder are the same builder under the other names the code uses.
 */
object PopupKit {
    /**
     * Open so that Builder here and the builders of the other packages can subclass it; the
     * context is passed to XPopup.Builder as given, null included.
     */
    open class PopupBuilder(context: Context?) {
        private val builder = XPopup.Builder(context)

        /**
         * apply returns this PopupBuilder rather than XPopup's builder, so the next chained call
         * still reaches the methods declared here.
         */
        fun dismissOnBackPressed(enable: Boolean): PopupBuilder = apply { builder.dismissOnBackPressed(enable) }

        fun dismissOnTouchOutside(enable: Boolean): PopupBuilder = apply { builder.dismissOnTouchOutside(enable) }

        /** dismissOnBackPressed under its Dialog name. */
        fun setCancelable(enable: Boolean): PopupBuilder = dismissOnBackPressed(enable)

        /** dismissOnTouchOutside under its Dialog name. */
        fun setCanceledOnTouchOutside(enable: Boolean): PopupBuilder = dismissOnTouchOutside(enable)

        fun autoDismiss(enable: Boolean): PopupBuilder = apply { builder.autoDismiss(enable) }

        fun hasShadowBg(enable: Boolean): PopupBuilder = apply { builder.hasShadowBg(enable) }

        fun hasStatusBar(enable: Boolean): PopupBuilder = apply { builder.hasStatusBar(enable) }

        /** callback.onSuccess gets the popup each time it has shown. */
        fun setCallback(callback: IBaseCallback<Any?>): PopupBuilder = apply {
            // Only onShow is passed on; every other event has an empty body, and onBackPressed
            // returns false so the back press is not consumed here.
            builder.setPopupCallback(object : PopupEventListener {
                override fun onCreated(popupView: BasePopupView?) {}
                override fun beforeShow(popupView: BasePopupView?) {}
                override fun onShow(popupView: BasePopupView?) {
                    callback.onSuccess(popupView)
                }
                override fun onDismiss(popupView: BasePopupView?) {}
                override fun beforeDismiss(popupView: BasePopupView?) {}
                override fun onBackPressed(popupView: BasePopupView?): Boolean = false
                override fun onKeyBoardStateChanged(popupView: BasePopupView?, height: Int) {}
                override fun onDrag(popupView: BasePopupView?, value: Int, percent: Float, upOrLeft: Boolean) {}
            })
        }

        /**
         * Ends the chain: hands the custom view to XPopup's builder and returns the popup it gives
         * back; asCustomPopup, setPopup and setContentView below only call this.
         */
        fun asCustom(popupView: BasePopupView): BasePopupView = builder.asCustom(popupView)

        fun asCustomPopup(popupView: BasePopupView): BasePopupView = asCustom(popupView)

        fun setPopup(popupView: BasePopupView): BasePopupView = asCustom(popupView)

        fun setContentView(popupView: BasePopupView): BasePopupView = asCustom(popupView)

        /** Null button texts show 取消 / 确定. */
        fun asConfirm(
            title: CharSequence?,
            content: CharSequence?,
            cancelText: CharSequence?,
            confirmText: CharSequence?,
            onConfirm: OnConfirmListener?,
            onCancel: OnCancelListener?,
            hideCancel: Boolean
        ): ConfirmPopupView = builder.asConfirm(title, content, cancelText, confirmText, onConfirm, onCancel, hideCancel)

        /**
         * Example: confirm("Delete?", "Sure?", l) gives both buttons with their default texts, no
         * cancel listener, and the cancel button shown, since hideCancel is false.
         */
        fun confirm(title: CharSequence?, content: CharSequence?, onConfirm: OnConfirmListener?): ConfirmPopupView =
            asConfirm(title, content, null, null, onConfirm, null, false)

        /**
         * data goes to XPopup's centred list as given; setItems below is the same call under its
         * Dialog name.
         */
        fun asList(title: CharSequence?, data: Array<String>, listener: OnSelectListener?): CenterListPopupView =
            builder.asCenterList(title, data, listener)

        fun setItems(title: CharSequence?, data: Array<String>, listener: OnSelectListener?): CenterListPopupView =
            asList(title, data, listener)

        fun asLoading(title: CharSequence?): LoadingPopupView = builder.asLoading(title)

        fun asImageViewer(srcView: ImageView?, url: Any?, imageLoader: XPopupImageLoader?): ImageViewerPopupView =
            builder.asImageViewer(srcView, url, imageLoader)
    }

    /**
     * Adds nothing, so PopupKit.Builder(context) gives the same chain as PopupBuilder(context).
     */
    class Builder(context: Context?) : PopupBuilder(context)
}
