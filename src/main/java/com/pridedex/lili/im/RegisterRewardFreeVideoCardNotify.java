/*
 * Gives the card-reward body of CardRewardNotify its own type for free video cards granted at
 * registration. It adds nothing to the parent's fields or formats, so the class tag is what
 * separates it from the other three card notices.
 */
package com.pridedex.lili.im;

import android.os.Parcel;
import android.os.Parcelable;

import io.rong.imlib.MessageTag;

/** The free video card a new registration gave. */
@MessageTag(value = "MJ:RegisterRewardFreeVideoCard", flag = MessageTag.STATUS)
public class RegisterRewardFreeVideoCardNotify extends CardRewardNotify {

    public RegisterRewardFreeVideoCardNotify() {
    }

    public RegisterRewardFreeVideoCardNotify(byte[] data) {
        // The parent parses the JSON; null data or a payload without a "ucard" object decodes to a
        // notice with no card.
        super(data);
    }

    public RegisterRewardFreeVideoCardNotify(Parcel in) {
        super(in);
    }

    public static final Parcelable.Creator<RegisterRewardFreeVideoCardNotify> CREATOR = new Parcelable.Creator<RegisterRewardFreeVideoCardNotify>() {
        @Override
        public RegisterRewardFreeVideoCardNotify createFromParcel(Parcel source) {
            return new RegisterRewardFreeVideoCardNotify(source);
        }

        @Override
        public RegisterRewardFreeVideoCardNotify[] newArray(int size) {
            return new RegisterRewardFreeVideoCardNotify[size];
        }
    };
}
