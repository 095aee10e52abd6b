/*
 * Gives the card-reward body of CardRewardNotify its own type for free video cards from a
 * recharge. It adds no fields, so its JSON and Parcel forms match the other card notices exactly
 * and only the class tag differs.
 */
package com.pridedex.lili.im;

import android.os.Parcel;
import android.os.Parcelable;

import io.rong.imlib.MessageTag;

/** The free video card a recharge reward gave. */
@MessageTag(value = "MJ:RechargeRewardFreeVideoCard", flag = MessageTag.STATUS)
public class RechargeRewardFreeVideoCardNotify extends CardRewardNotify {

    public RechargeRewardFreeVideoCardNotify() {
    }

    public RechargeRewardFreeVideoCardNotify(byte[] data) {
        // Decoding is the parent's read of ucard.name; a payload without a "ucard" object leaves
        // getUcard() returning null.
        super(data);
    }

    public RechargeRewardFreeVideoCardNotify(Parcel in) {
        super(in);
    }

    public static final Parcelable.Creator<RechargeRewardFreeVideoCardNotify> CREATOR = new Parcelable.Creator<RechargeRewardFreeVideoCardNotify>() {
        @Override
        public RechargeRewardFreeVideoCardNotify createFromParcel(Parcel source) {
            return new RechargeRewardFreeVideoCardNotify(source);
        }

        @Override
        public RechargeRewardFreeVideoCardNotify[] newArray(int size) {
            return new RechargeRewardFreeVideoCardNotify[size];
        }
    };
}
