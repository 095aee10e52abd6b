package com.pridedex.lili.utils

import android.content.Context

/**
 * Resources of the newskin layouts, found by name at run time because not every build packages
 * them: resolve answers 0 when the build has no resource [name] of [type].
 */
object NewskinResources {
    /** The id of resource [name] of [type] ("id", "color", "drawable", "string", ...), or 0. */
    fun resolve(context: Context, type: String, name: String): Int =
        context.resources.getIdentifier(name, type, context.packageName)
}
