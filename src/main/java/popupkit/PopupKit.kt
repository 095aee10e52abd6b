package popupkit

import android.content.Context

/** The app's popup builder under this package's name. */
object PopupKit {
    class Builder(context: Context?) : popup.PopupKit.PopupBuilder(context)
}
