package eventbus

/** The app's event bus, j1.LiveEventBus, under another name. */
typealias EventHub = j1.LiveEventBus
