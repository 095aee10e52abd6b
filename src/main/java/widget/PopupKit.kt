package widget

import android.content.Context

/** The app's popup builder under this package's name. */
object PopupKit {
    class PopupBuilder(context: Context?) : popup.PopupKit.PopupBuilder(context)
}
