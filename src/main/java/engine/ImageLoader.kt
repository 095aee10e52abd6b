package engine

/** The app's image loader under another package. */
typealias ImageLoader = imageloader.ImageLoader
