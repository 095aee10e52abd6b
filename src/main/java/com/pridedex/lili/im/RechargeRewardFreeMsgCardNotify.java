/*
 * Gives the card-reward body of CardRewardNotify its own type for free message cards from a
 * recharge. Encoding, decoding and the card field all come from the parent; the class tag alone
 * separates it from the other card notices.
 */
package com.pridedex.lili.im;

import android.os.Parcel;
import android.os.Parcelable;

import io.rong.imlib.MessageTag;

/** The free message card a recharge reward gave. */
@MessageTag(value = "MJ:RechargeRewardFreeMsgCard", flag = MessageTag.STATUS)
public class RechargeRewardFreeMsgCardNotify extends CardRewardNotify {

    public RechargeRewardFreeMsgCardNotify() {
    }

    public RechargeRewardFreeMsgCardNotify(byte[] data) {
        super(data);
    }

    public RechargeRewardFreeMsgCardNotify(Parcel in) {
        super(in);
    }

    /**
     * Each subtype needs its own CREATOR so that unparceling returns this class. The parent then
     * reads a 1 or 0 flag and the name, and builds a Card only on 1.
     */
    public static final Parcelable.Creator<RechargeRewardFreeMsgCardNotify> CREATOR = new Parcelable.Creator<RechargeRewardFreeMsgCardNotify>() {
        @Override
        public RechargeRewardFreeMsgCardNotify createFromParcel(Parcel source) {
            return new RechargeRewardFreeMsgCardNotify(source);
        }

        @Override
        public RechargeRewardFreeMsgCardNotify[] newArray(int size) {
            return new RechargeRewardFreeMsgCardNotify[size];
        }
    };
}
