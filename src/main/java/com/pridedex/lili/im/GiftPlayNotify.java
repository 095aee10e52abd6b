package com.pridedex.lili.im;

import android.os.Parcel;
import android.os.Parcelable;

import com.blankj.utilcode.util.GsonUtils;
import com.pridedex.interfaces.entities.GiftEntity;

import io.rong.common.ParcelUtils;
import io.rong.common.RLog;
import io.rong.imlib.MessageTag;
import io.rong.imlib.model.MessageContent;

import java.nio.charset.StandardCharsets;

/** The notice that a gift was played: the gift, the total given, and type 1 when this user sent it. */
@MessageTag(value = "MJ:GiftPlayNotify", flag = MessageTag.ISPERSISTED)
public class GiftPlayNotify extends MessageContent {

    private static final String TAG = "GiftPlayNotify";

    private int type;
    private GiftEntity gift;
    private int total;

    public GiftPlayNotify() {
    }

    /** Reads the JSON that encode writes; with null data the fields keep their defaults. */
    public GiftPlayNotify(byte[] data) {
        if (data == null) {
            RLog.e(TAG, "data is null ");
            return;
        }
        GiftPlayNotify bean = GsonUtils.fromJson(new String(data, StandardCharsets.UTF_8), GiftPlayNotify.class);
        type = bean.type;
        gift = bean.gift;
        total = bean.total;
    }

    public GiftPlayNotify(Parcel in) {
        type = ParcelUtils.readIntFromParcel(in);
        gift = GsonUtils.fromJson(ParcelUtils.readFromParcel(in), GiftEntity.class);
        total = ParcelUtils.readIntFromParcel(in);
    }

    @Override
    public byte[] encode() {
        // The keys are the field names, which the byte[] constructor reads back with Gson.
        return GsonUtils.toJson(this).getBytes(StandardCharsets.UTF_8);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The same order as the Parcel constructor reads.
        ParcelUtils.writeToParcel(dest, type);
        ParcelUtils.writeToParcel(dest, GsonUtils.toJson(gift));
        ParcelUtils.writeToParcel(dest, total);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<GiftPlayNotify> CREATOR = new Parcelable.Creator<GiftPlayNotify>() {
        @Override
        public GiftPlayNotify createFromParcel(Parcel source) {
            return new GiftPlayNotify(source);
        }

        @Override
        public GiftPlayNotify[] newArray(int size) {
            return new GiftPlayNotify[size];
        }
    };

    public int getType() {
        return type;
    }

    public GiftEntity getGift() {
        return gift;
    }

    public int getTotal() {
        return total;
    }
}
