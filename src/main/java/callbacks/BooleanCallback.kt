package callbacks

/** The same type as callback.BooleanCallback, so one object fits parameters of either name. */
typealias BooleanCallback<T> = callback.BooleanCallback<T>
