package com.pridedex.lili.im;

import android.os.Parcel;
import android.os.Parcelable;

import com.blankj.utilcode.util.GsonUtils;

import io.rong.common.ParcelUtils;
import io.rong.common.RLog;
import io.rong.imlib.MessageTag;
import io.rong.imlib.model.MessageContent;

import java.nio.charset.StandardCharsets;

/** The local "voice chat" reminder the chat inserts after some messages; sex is the partner's (1: male). */
@MessageTag(value = "MJ:ChatReminder", flag = MessageTag.ISPERSISTED)
public class ChatReminderMessage extends MessageContent {

    private static final String TAG = "ChatReminderMessage";

    private int sex;

    public ChatReminderMessage() {
    }

    /** Reads the JSON that encode writes; with null data the fields keep their defaults. */
    public ChatReminderMessage(byte[] data) {
        if (data == null) {
            RLog.e(TAG, "data is null ");
            return;
        }
        ChatReminderMessage bean = GsonUtils.fromJson(new String(data, StandardCharsets.UTF_8), ChatReminderMessage.class);
        sex = bean.sex;
    }

    public ChatReminderMessage(Parcel in) {
        sex = ParcelUtils.readIntFromParcel(in);
    }

    public static ChatReminderMessage obtain(int sex) {
        ChatReminderMessage message = new ChatReminderMessage();
        message.sex = sex;
        return message;
    }

    @Override
    public byte[] encode() {
        // The keys are the field names, which the byte[] constructor reads back with Gson.
        return GsonUtils.toJson(this).getBytes(StandardCharsets.UTF_8);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The same order as the Parcel constructor reads.
        ParcelUtils.writeToParcel(dest, sex);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<ChatReminderMessage> CREATOR = new Parcelable.Creator<ChatReminderMessage>() {
        @Override
        public ChatReminderMessage createFromParcel(Parcel source) {
            return new ChatReminderMessage(source);
        }

        @Override
        public ChatReminderMessage[] newArray(int size) {
            return new ChatReminderMessage[size];
        }
    };

    public int getSex() {
        return sex;
    }
}
