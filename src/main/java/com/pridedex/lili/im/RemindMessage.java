package com.pridedex.lili.im;

import android.os.Parcel;
import android.os.Parcelable;

import com.blankj.utilcode.util.GsonUtils;

import io.rong.common.ParcelUtils;
import io.rong.common.RLog;
import io.rong.imlib.MessageTag;
import io.rong.imlib.model.MessageContent;

import java.nio.charset.StandardCharsets;

/** A one-line notice in the chat. */
@MessageTag(value = "MJ:RemindMsg", flag = MessageTag.ISPERSISTED)
public class RemindMessage extends MessageContent {

    private static final String TAG = "RemindMessage";

    private String text;

    public RemindMessage() {
    }

    /** Reads the JSON that encode writes; with null data the fields keep their defaults. */
    public RemindMessage(byte[] data) {
        if (data == null) {
            RLog.e(TAG, "data is null ");
            return;
        }
        RemindMessage bean = GsonUtils.fromJson(new String(data, StandardCharsets.UTF_8), RemindMessage.class);
        text = bean.text;
    }

    public RemindMessage(Parcel in) {
        text = ParcelUtils.readFromParcel(in);
    }

    @Override
    public byte[] encode() {
        // The keys are the field names, which the byte[] constructor reads back with Gson.
        return GsonUtils.toJson(this).getBytes(StandardCharsets.UTF_8);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The same order as the Parcel constructor reads.
        ParcelUtils.writeToParcel(dest, text);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<RemindMessage> CREATOR = new Parcelable.Creator<RemindMessage>() {
        @Override
        public RemindMessage createFromParcel(Parcel source) {
            return new RemindMessage(source);
        }

        @Override
        public RemindMessage[] newArray(int size) {
            return new RemindMessage[size];
        }
    };

    public String getText() {
        return text;
    }
}
