package reactive

/** The consumer of any value (nullable), as ConsumerAdapter implements it. */
typealias ResultConsumer = functions.ResultConsumer<Any?>
