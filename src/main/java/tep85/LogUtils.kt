package tep85

/**
 * A small in-memory log: lines are appended and the latest ones can be read back, for example to
 * attach them to an analytics event. Only the last MAX_CHARS characters are kept.
 */
object LogUtils {
    private const val MAX_CHARS = 8 * 1024
    private val buffer = StringBuffer()

    @JvmStatic
    fun log(msg: String) {
        synchronized(buffer) {
            buffer.append(msg).append('\n')
            if (buffer.length > MAX_CHARS) {
                buffer.delete(0, buffer.length - MAX_CHARS)
            }
        }
    }

    /** The buffer itself; its toString() is the kept text. */
    @JvmStatic
    fun getLog(): StringBuffer = buffer
}
