package w1

/** XPopupExt's time picker listener under its renamed name. */
typealias pdf4 = com.lxj.xpopupext.listener.TimePickerListener
