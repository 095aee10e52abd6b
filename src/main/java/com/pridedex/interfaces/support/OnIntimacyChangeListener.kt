package com.pridedex.interfaces.support

/** Gives IImSupport the intimacy with the open chat's peer. */
interface OnIntimacyChangeListener {
    fun getIntimacyChange(): Float
}
