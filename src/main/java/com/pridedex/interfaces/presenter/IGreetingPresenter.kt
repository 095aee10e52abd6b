package com.pridedex.interfaces.presenter

/** The presenter of GreetingActivity and SetAudioActivity; answers IGreetingActivity. */
interface IGreetingPresenter {
    fun onCreate(view: Any?)

    fun onDestroy(view: Any?)

    /** Keeps text on the server as the greeting sent when the user greets someone. */
    fun setGreeting(text: String)
}
