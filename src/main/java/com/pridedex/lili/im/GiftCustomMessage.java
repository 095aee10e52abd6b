/*
 * Carries one in-chat gift as a message body, converted in two ways. encode and the byte[]
 * constructor round-trip it as JSON through Gson, while writeToParcel and the Parcel constructor
 * pass it between processes as a fixed sequence of values, with CREATOR calling the Parcel
 * constructor. There are no setters, so the fields are assigned only by these constructors.
 */
package com.pridedex.lili.im;

import android.os.Parcel;
import android.os.Parcelable;

import com.blankj.utilcode.util.GsonUtils;

import io.rong.common.ParcelUtils;
import io.rong.common.RLog;
import io.rong.imlib.MessageTag;
import io.rong.imlib.model.MessageContent;

import java.nio.charset.StandardCharsets;

/** A gift given in the chat; type 1: sent by this user, any other: received. */
@MessageTag(value = "MJ:GiftMsg", flag = MessageTag.ISCOUNTED)
public class GiftCustomMessage extends MessageContent {

    private static final String TAG = "GiftCustomMessage";

    /**
     * Each Gson path uses the field name as its JSON key, so renaming a field, gift_name included,
     * makes payloads written under the old key decode with that field at 0 or null.
     */
    private int type;
    private String giftId;
    private String gift_name;
    private String gift_img;
    private int count;
    private int diamondCount;
    private String giftAe;

    public GiftCustomMessage() {
    }

    /** Reads the JSON that encode writes; with null data the fields keep their defaults. */
    public GiftCustomMessage(byte[] data) {
        if (data == null) {
            RLog.e(TAG, "data is null ");
            return;
        }
        // Gson fills a separate instance and each field is copied over, since a constructor cannot
        // replace this; a key missing from the JSON leaves its field at 0 or null.
        GiftCustomMessage bean = GsonUtils.fromJson(new String(data, StandardCharsets.UTF_8), GiftCustomMessage.class);
        type = bean.type;
        giftId = bean.giftId;
        gift_name = bean.gift_name;
        gift_img = bean.gift_img;
        count = bean.count;
        diamondCount = bean.diamondCount;
        giftAe = bean.giftAe;
    }

    public GiftCustomMessage(Parcel in) {
        // Reads in exactly the order writeToParcel writes: type, giftId, gift_name, gift_img,
        // count, diamondCount, giftAe. A field added to one method must go at the same position in
        // the other, or every later value lands in the wrong field.
        type = ParcelUtils.readIntFromParcel(in);
        giftId = ParcelUtils.readFromParcel(in);
        gift_name = ParcelUtils.readFromParcel(in);
        gift_img = ParcelUtils.readFromParcel(in);
        count = ParcelUtils.readIntFromParcel(in);
        diamondCount = ParcelUtils.readIntFromParcel(in);
        giftAe = ParcelUtils.readFromParcel(in);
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
        ParcelUtils.writeToParcel(dest, giftId);
        ParcelUtils.writeToParcel(dest, gift_name);
        ParcelUtils.writeToParcel(dest, gift_img);
        ParcelUtils.writeToParcel(dest, count);
        ParcelUtils.writeToParcel(dest, diamondCount);
        ParcelUtils.writeToParcel(dest, giftAe);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<GiftCustomMessage> CREATOR = new Parcelable.Creator<GiftCustomMessage>() {
        @Override
        public GiftCustomMessage createFromParcel(Parcel source) {
            return new GiftCustomMessage(source);
        }

        @Override
        public GiftCustomMessage[] newArray(int size) {
            return new GiftCustomMessage[size];
        }
    };

    public int getType() {
        return type;
    }

    public String getGiftId() {
        return giftId;
    }

    public String getGift_name() {
        return gift_name;
    }

    public String getGift_img() {
        return gift_img;
    }

    public int getCount() {
        return count;
    }

    public int getDiamondCount() {
        return diamondCount;
    }

    public String getGiftAe() {
        return giftAe;
    }
}
