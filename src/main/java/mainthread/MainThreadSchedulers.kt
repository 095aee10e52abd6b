package mainthread

/** The same main-thread scheduler as v2.MainThreadSchedulers. */
typealias MainThreadSchedulers = v2.MainThreadSchedulers
