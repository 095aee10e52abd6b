/*
 * Gives the coin-reward body of DiamondRewardNotify a type of its own. The JSON and Parcel formats
 * come entirely from the parent, so only the tag on the class tells this notice apart from the
 * registration coin notice.
 */
package com.pridedex.lili.im;

import android.os.Parcel;
import android.os.Parcelable;

import io.rong.imlib.MessageTag;

/** The coins a recharge reward gave. */
@MessageTag(value = "MJ:RechargeRewardDiamond", flag = MessageTag.STATUS)
public class RechargeRewardDiamondNotify extends DiamondRewardNotify {

    public RechargeRewardDiamondNotify() {
    }

    public RechargeRewardDiamondNotify(byte[] data) {
        super(data);
    }

    public RechargeRewardDiamondNotify(Parcel in) {
        super(in);
    }

    /**
     * CREATOR is declared here and not in the abstract parent so that unparceling rebuilds this
     * subtype, through the parent's read of notifyContent then diamondCount.
     */
    public static final Parcelable.Creator<RechargeRewardDiamondNotify> CREATOR = new Parcelable.Creator<RechargeRewardDiamondNotify>() {
        @Override
        public RechargeRewardDiamondNotify createFromParcel(Parcel source) {
            return new RechargeRewardDiamondNotify(source);
        }

        @Override
        public RechargeRewardDiamondNotify[] newArray(int size) {
            return new RechargeRewardDiamondNotify[size];
        }
    };
}
