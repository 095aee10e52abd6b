package w1

/** XPopupExt's city picker listener under its renamed name. */
typealias hplra8 = com.lxj.xpopupext.listener.CityPickerListener
