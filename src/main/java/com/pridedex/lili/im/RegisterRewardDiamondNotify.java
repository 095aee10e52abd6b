/*
 * Gives the coin-reward body of DiamondRewardNotify its own type for the coins granted at
 * registration. It adds no fields, so only the class tag tells it apart from the recharge coin
 * notice, which shares the same wire format.
 */
package com.pridedex.lili.im;

import android.os.Parcel;
import android.os.Parcelable;

import io.rong.imlib.MessageTag;

/** The coins a new registration gave; the app shows them as the registration award. */
@MessageTag(value = "MJ:RegisterRewardDiamond", flag = MessageTag.STATUS)
public class RegisterRewardDiamondNotify extends DiamondRewardNotify {

    public RegisterRewardDiamondNotify() {
    }

    public RegisterRewardDiamondNotify(byte[] data) {
        super(data);
    }

    public RegisterRewardDiamondNotify(Parcel in) {
        super(in);
    }

    /**
     * Defined per subtype because the abstract parent has no CREATOR; unparceling reads
     * notifyContent then diamondCount through the parent.
     */
    public static final Parcelable.Creator<RegisterRewardDiamondNotify> CREATOR = new Parcelable.Creator<RegisterRewardDiamondNotify>() {
        @Override
        public RegisterRewardDiamondNotify createFromParcel(Parcel source) {
            return new RegisterRewardDiamondNotify(source);
        }

        @Override
        public RegisterRewardDiamondNotify[] newArray(int size) {
            return new RegisterRewardDiamondNotify[size];
        }
    };
}
