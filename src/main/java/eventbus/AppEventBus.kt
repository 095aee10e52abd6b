package eventbus

/** The app's event bus, j1.LiveEventBus, under another name. */
typealias AppEventBus = j1.LiveEventBus
