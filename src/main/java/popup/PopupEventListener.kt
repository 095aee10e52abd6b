package popup

/** A popup's life events: XPopup's callback under the app's name. */
typealias PopupEventListener = com.lxj.xpopup.interfaces.XPopupCallback
