package com.pridedex.interfaces.router

import android.app.Activity

/**
 * Opens the screen registered for a path ("/ui/webview", "ui/charge/main", ...), with or without
 * the leading slash; params become the intent's extras.
 */
interface IRouterManager {
    /**
     * context is where the screen is started from: normally a Context (an Activity, or null), but
     * callers also pass other objects; for anything that is not a Context the router starts from
     * the top activity (or the application).
     */
    fun routeToPath(context: Any?, path: String, params: Map<String, Any?> = emptyMap())

    fun routeToActivityForResult(activity: Activity, path: String, requestCode: Int)
}
