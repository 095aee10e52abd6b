/*
 * Gives the card-reward body of CardRewardNotify its own type for free message cards granted at
 * registration. All encoding is inherited, so the class tag is the only difference from the
 * recharge message-card notice.
 */
package com.pridedex.lili.im;

import android.os.Parcel;
import android.os.Parcelable;

import io.rong.imlib.MessageTag;

/** The free message card a new registration gave. */
@MessageTag(value = "MJ:RegisterRewardFreeMsgCard", flag = MessageTag.STATUS)
public class RegisterRewardFreeMsgCardNotify extends CardRewardNotify {

    public RegisterRewardFreeMsgCardNotify() {
    }

    public RegisterRewardFreeMsgCardNotify(byte[] data) {
        super(data);
    }

    public RegisterRewardFreeMsgCardNotify(Parcel in) {
        super(in);
    }

    /**
     * CREATOR lives in each subtype so that unparceling yields this class. A card is rebuilt only
     * when the flag written before the name is 1; otherwise getUcard() stays null.
     */
    public static final Parcelable.Creator<RegisterRewardFreeMsgCardNotify> CREATOR = new Parcelable.Creator<RegisterRewardFreeMsgCardNotify>() {
        @Override
        public RegisterRewardFreeMsgCardNotify createFromParcel(Parcel source) {
            return new RegisterRewardFreeMsgCardNotify(source);
        }

        @Override
        public RegisterRewardFreeMsgCardNotify[] newArray(int size) {
            return new RegisterRewardFreeMsgCardNotify[size];
        }
    };
}
