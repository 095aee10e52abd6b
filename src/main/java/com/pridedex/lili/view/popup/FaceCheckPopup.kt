package com.pridedex.lili.view.popup

import android.app.Activity

/**
 * Shown when no face was seen in a video call: 语音通话 answers true (go on as a voice call),
 * 取消 answers false.
 */
class FaceCheckPopup(activity: Activity, callback: (Boolean) -> Unit) : ConfirmPopup(
    activity,
    "温馨提示",
    "视频中未检测到人脸，可以改用语音通话继续聊天",
    "取消",
    "语音通话",
    true,
    false,
    callback
)
