package com.pridedex.lili.view.popup

import android.content.Context

/** Asks for a clear photo of oneself as the avatar: 上传头像 answers true, 取消 false. */
class UploadAvatarPopup(context: Context, sex: Int, callback: (Boolean) -> Unit) : ConfirmPopup(
    context,
    "上传头像",
    if (sex == 2) "请上传本人清晰的正脸照片，真人头像更受欢迎哦~" else "请上传本人清晰的正脸照片，真人头像更容易获得回复哦~",
    "取消",
    "上传头像",
    true,
    false,
    callback
)
