package com.pridedex.interfaces.presenter

import android.content.Context

/** The call record list's presenter; answers ICallLogMissedFragment. type is e.g. "missed". */
interface ICallRecordMissedPresenter {
    fun onCreate(view: Any?)

    fun onDestroy(view: Any?)

    fun getCallLog(type: String)

    fun getMoreCallLog(type: String)

    fun smsContact(context: Context, targetId: String)

    fun checkConsumption(targetId: String, type: String)

    fun videoContact(context: Context, targetId: String)
}
