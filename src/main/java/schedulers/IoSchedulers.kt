package schedulers

/** The same IO scheduler as f3.IoSchedulers. */
typealias IoSchedulers = f3.IoSchedulers
