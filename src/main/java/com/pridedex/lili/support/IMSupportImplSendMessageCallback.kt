/*
 * Logs each stage of sending an instant message through the shared IMSupportImpl logger, with no
 * retry or user feedback.
 */
package com.pridedex.lili.support

import io.rong.imlib.IRongCallback.ISendMessageCallback
import io.rong.imlib.RongIMClient
import io.rong.imlib.model.Message

class IMSupportImplSendMessageCallback : ISendMessageCallback {

    override fun onAttached(message: Message) {
        IMSupportImpl.logger.info("WTF_onAttached$message")
    }

    override fun onSuccess(message: Message) {
        //消息发送成功回调
        IMSupportImpl.logger.info("WTF_onSuccess$message")
    }

    /**
     * The failure line carries both the numeric code and the enum name of the error.
     */
    override fun onError(message: Message, errorCode: RongIMClient.ErrorCode) {
        //消息发送失败回调
        IMSupportImpl.logger.info("WTF_onError code=${errorCode.value}/${errorCode.name} $message")
    }

}
