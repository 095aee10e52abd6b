package functions

/** RxJava 2's Consumer, so that ResultConsumer<T> { ... } lambdas go to subscribe(..). */
typealias ResultConsumer<T> = io.reactivex.functions.Consumer<T>
