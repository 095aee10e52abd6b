package callback

/**
 * A listener for one value. It is a function type as well, so a receiver declared as
 * OnValueListener<T> takes a plain lambda, one declared as (T) -> Unit takes an
 * OnValueListener<T> { ... }, and either calls it as listener(value).
 */
fun interface OnValueListener<T> : (T) -> Unit
