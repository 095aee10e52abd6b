/*
 * Defines a notice with no fields: encode always gives "{}" and the Parcel form is empty. obtain
 * returns a fresh instance for callers that insert the notice themselves.
 */
package com.pridedex.lili.im;

import android.os.Parcel;
import android.os.Parcelable;

import io.rong.imlib.MessageTag;
import io.rong.imlib.model.MessageContent;

import java.nio.charset.StandardCharsets;

/** The local notice that the partner passed the real-person check; it carries nothing. */
@MessageTag(value = "MJ:NameAuthNotify", flag = MessageTag.ISPERSISTED)
public class NameAuthenticationNotify extends MessageContent {

    public NameAuthenticationNotify() {
    }

    /**
     * The payload is not read, so null or malformed bytes still produce a usable notice, and
     * nothing is logged.
     */
    public NameAuthenticationNotify(byte[] data) {
    }

    public NameAuthenticationNotify(Parcel in) {
    }

    public static NameAuthenticationNotify obtain() {
        return new NameAuthenticationNotify();
    }

    @Override
    public byte[] encode() {
        return "{}".getBytes(StandardCharsets.UTF_8);
    }

    /**
     * Nothing is written, which keeps it in step with the Parcel constructor reading nothing; both
     * must change together if the notice ever gains a field.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<NameAuthenticationNotify> CREATOR = new Parcelable.Creator<NameAuthenticationNotify>() {
        @Override
        public NameAuthenticationNotify createFromParcel(Parcel source) {
            return new NameAuthenticationNotify(source);
        }

        @Override
        public NameAuthenticationNotify[] newArray(int size) {
            return new NameAuthenticationNotify[size];
        }
    };
}
