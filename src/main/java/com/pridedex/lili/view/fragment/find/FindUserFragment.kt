package com.pridedex.lili.view.fragment.find

/** The find screen's call kinds, passed on to a chat as its actionType (0: none). */
object FindUserFragment {
    const val TYPE_VIDEO = 1
    const val TYPE_AUDIO = 2
}
