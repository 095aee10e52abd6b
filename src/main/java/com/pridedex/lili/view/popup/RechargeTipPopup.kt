package com.pridedex.lili.view.popup

import android.app.Activity
import com.pridedex.interfaces.callback.IBaseCallback

/** The daily recharge limit is reached; 我知道了 closes it and answers onSuccess(true). */
class RechargeTipPopup(activity: Activity, callback: IBaseCallback<Boolean>?) : ConfirmPopup(
    activity,
    "温馨提示",
    "根据《用户充值协议》，您的充值已达到今日最高限额，请谨慎交友，预防诈骗，一起维护健康文明社区环境，如有异常请及时举报。",
    "",
    "我知道了",
    false,
    false,
    { callback?.onSuccess(it) }
)
