package callbacks

/**
 * The result of a form: whether it passed, a message (or the content when it passed), the data
 * (null unless it passed), and the contact name and phone entered.
 */
fun interface ResultCallback<T> {
    fun onResult(success: Boolean, message: String, data: T?, name: String, phone: String)
}
