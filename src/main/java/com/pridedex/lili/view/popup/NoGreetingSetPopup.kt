package com.pridedex.lili.view.popup

import android.app.Activity

/** Says what the user has to set up first: 去认证 answers true, 暂不 answers false. */
class NoGreetingSetPopup(activity: Activity, content: String, callback: (Boolean) -> Unit) :
    ConfirmPopup(activity, "温馨提示", content, "暂不", "去认证", true, false, callback)
