package popupevent

/** The same popup callback as popup.PopupEventListener. */
typealias PopupEventListener = popup.PopupEventListener
