package com.pridedex.lili.im;

import android.os.Parcel;
import android.os.Parcelable;

import com.blankj.utilcode.util.GsonUtils;

import io.rong.common.ParcelUtils;
import io.rong.common.RLog;
import io.rong.imlib.MessageTag;
import io.rong.imlib.model.MessageContent;

import java.nio.charset.StandardCharsets;

/** Customer service asks for an evaluation; extra is the question shown on the card. */
@MessageTag(value = "MJ:ServiceEvaluateMsg", flag = MessageTag.ISCOUNTED)
public class ServiceEvaluateMsgRequest extends MessageContent {

    private static final String TAG = "ServiceEvaluateMsgRequest";

    private String extra;

    public ServiceEvaluateMsgRequest() {
    }

    /** Reads the JSON that encode writes; with null data the fields keep their defaults. */
    public ServiceEvaluateMsgRequest(byte[] data) {
        if (data == null) {
            RLog.e(TAG, "data is null ");
            return;
        }
        ServiceEvaluateMsgRequest bean = GsonUtils.fromJson(new String(data, StandardCharsets.UTF_8), ServiceEvaluateMsgRequest.class);
        extra = bean.extra;
    }

    public ServiceEvaluateMsgRequest(Parcel in) {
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

    public static final Parcelable.Creator<ServiceEvaluateMsgRequest> CREATOR = new Parcelable.Creator<ServiceEvaluateMsgRequest>() {
        @Override
        public ServiceEvaluateMsgRequest createFromParcel(Parcel source) {
            return new ServiceEvaluateMsgRequest(source);
        }

        @Override
        public ServiceEvaluateMsgRequest[] newArray(int size) {
            return new ServiceEvaluateMsgRequest[size];
        }
    };

    public String getExtra() {
        return extra;
    }
}
