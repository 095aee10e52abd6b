package picker

import android.content.Context
import com.lxj.xpopupext.popup.CommonPickerPopup

/** A wheel of options in a bottom sheet; show() shows it, and 确定 hands the picked position and item to the listener. */
class OptionPickerPopup(context: Context) : CommonPickerPopup(context) {
    private var items: List<*> = emptyList<Any?>()

    /** The wheel shows each item's toString(). */
    fun setData(data: List<*>) {
        items = data
        setPickerData(data.map { it.toString() })
    }

    fun setDefaultPosition(position: Int) {
        setCurrentItem(position)
    }

    fun setOnOptionPickedListener(listener: (position: Int, item: Any?) -> Unit) {
        setCommonPickerListener { index, _ -> listener(index, items[index]) }
    }
}
