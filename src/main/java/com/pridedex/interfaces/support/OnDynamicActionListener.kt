/*
 * Receives the results of greetings, likes and comments sent through IDynamicActionSupport, each
 * keyed by targetId; onToast carries a message to show.
 */
package com.pridedex.interfaces.support

import com.pridedex.interfaces.entities.StrangerHiEntity

/** Results of IDynamicActionSupport. */
interface OnDynamicActionListener {
    fun onLike(targetId: String, isLike: Boolean)

    fun onStrangerHi(targetId: String, strangerHiEntity: StrangerHiEntity)

    fun onDynamicLike(targetId: String, momentId: String, result: Boolean)

    fun onDynamicComment(targetId: String, momentId: String, text: String, result: Int)

    fun onToast(msg: String)
}
