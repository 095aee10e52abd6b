package com.pridedex.lili.im;

import android.os.Parcel;
import android.os.Parcelable;

import com.blankj.utilcode.util.GsonUtils;

import io.rong.common.ParcelUtils;
import io.rong.common.RLog;
import io.rong.imlib.MessageTag;
import io.rong.imlib.model.MessageContent;

import java.nio.charset.StandardCharsets;

/** A greeting: a text, a picture (its URL), or both. */
@MessageTag(value = "MJ:GreetingMsg", flag = MessageTag.ISCOUNTED)
public class GreetingCustomMessage extends MessageContent {

    private static final String TAG = "GreetingCustomMessage";

    private String text;
    private String imageUrl;

    public GreetingCustomMessage() {
    }

    /** Reads the JSON that encode writes; with null data the fields keep their defaults. */
    public GreetingCustomMessage(byte[] data) {
        if (data == null) {
            RLog.e(TAG, "data is null ");
            return;
        }
        GreetingCustomMessage bean = GsonUtils.fromJson(new String(data, StandardCharsets.UTF_8), GreetingCustomMessage.class);
        text = bean.text;
        imageUrl = bean.imageUrl;
    }

    public GreetingCustomMessage(Parcel in) {
        text = ParcelUtils.readFromParcel(in);
        imageUrl = ParcelUtils.readFromParcel(in);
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
        ParcelUtils.writeToParcel(dest, imageUrl);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<GreetingCustomMessage> CREATOR = new Parcelable.Creator<GreetingCustomMessage>() {
        @Override
        public GreetingCustomMessage createFromParcel(Parcel source) {
            return new GreetingCustomMessage(source);
        }

        @Override
        public GreetingCustomMessage[] newArray(int size) {
            return new GreetingCustomMessage[size];
        }
    };

    public String getText() {
        return text;
    }

    public String getImageUrl() {
        return imageUrl;
    }
}
