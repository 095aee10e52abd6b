package com.pridedex.lili.im;

import android.os.Parcel;
import android.os.Parcelable;

import com.blankj.utilcode.util.GsonUtils;

import io.rong.common.ParcelUtils;
import io.rong.common.RLog;
import io.rong.imlib.MessageTag;
import io.rong.imlib.model.MessageContent;

import java.nio.charset.StandardCharsets;

/** The service chat's welcome and auto-reply, put in locally; extra is its text. */
@MessageTag(value = "MJ:ServiceAutoReply", flag = MessageTag.ISPERSISTED)
public class ServiceAutoReplyMsgRequest extends MessageContent {

    private static final String TAG = "ServiceAutoReplyMsgRequest";

    private String extra;

    public ServiceAutoReplyMsgRequest() {
    }

    /** Reads the JSON that encode writes; with null data the fields keep their defaults. */
    public ServiceAutoReplyMsgRequest(byte[] data) {
        if (data == null) {
            RLog.e(TAG, "data is null ");
            return;
        }
        ServiceAutoReplyMsgRequest bean = GsonUtils.fromJson(new String(data, StandardCharsets.UTF_8), ServiceAutoReplyMsgRequest.class);
        extra = bean.extra;
    }

    public static ServiceAutoReplyMsgRequest obtain(String extra) {
        ServiceAutoReplyMsgRequest message = new ServiceAutoReplyMsgRequest();
        message.extra = extra;
        return message;
    }

    public ServiceAutoReplyMsgRequest(Parcel in) {
        extra = ParcelUtils.readFromParcel(in);
    }

    @Override
    public byte[] encode() {
        // The keys are the field names, which the byte[] constructor reads back with Gson.
        return GsonUtils.toJson(this).getBytes(StandardCharsets.UTF_8);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The same order as the Parcel constructor reads.
        ParcelUtils.writeToParcel(dest, extra);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<ServiceAutoReplyMsgRequest> CREATOR = new Parcelable.Creator<ServiceAutoReplyMsgRequest>() {
        @Override
        public ServiceAutoReplyMsgRequest createFromParcel(Parcel source) {
            return new ServiceAutoReplyMsgRequest(source);
        }

        @Override
        public ServiceAutoReplyMsgRequest[] newArray(int size) {
            return new ServiceAutoReplyMsgRequest[size];
        }
    };

    public String getExtra() {
        return extra;
    }
}
