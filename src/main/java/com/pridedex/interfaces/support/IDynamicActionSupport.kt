package com.pridedex.interfaces.support

/** Greetings, likes and comments; results go to every added listener. */
interface IDynamicActionSupport {
    fun addListener(listener: OnDynamicActionListener)

    fun removeListener(listener: OnDynamicActionListener)

    /** Greets targetId (id names where the greeting comes from, a moment or a user). */
    fun strangerHi(id: String?, targetId: String?)

    fun dynamicLike(momentId: String?, targetId: String?)

    fun dynamicComment(momentId: String?, text: String, targetId: String?)
}
