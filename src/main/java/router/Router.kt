package router

import com.foundation.base.mvp.ComponentUtils
import com.pridedex.interfaces.router.IRouterManager

/** Path routing in the builder form: build(path), its extras, then navigation() through the app's router. */
class Router private constructor() {
    fun build(path: String): Postcard = Postcard(path)

    class Postcard(private val path: String) {
        private val extras = LinkedHashMap<String, Any?>()

        fun withString(key: String, value: String?): Postcard = apply { extras[key] = value }

        /** Opens the path's screen from the top activity. */
        fun navigation() {
            ComponentUtils.get(IRouterManager::class.java)?.routeToPath(null, path, extras)
        }
    }

    companion object {
        private val instance = Router()

        @JvmStatic
        fun getInstance(): Router = instance
    }
}
