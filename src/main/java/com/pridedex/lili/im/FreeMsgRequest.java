/*
 * Defines a request message with no content, so the JSON form is always "{}" and the Parcel form
 * is always empty. Unlike the local notices, it has no obtain factory; callers use the no-argument
 * constructor.
 */
package com.pridedex.lili.im;

import android.os.Parcel;
import android.os.Parcelable;

import io.rong.imlib.MessageTag;
import io.rong.imlib.model.MessageContent;

import java.nio.charset.StandardCharsets;

/** A free-message request; stored in the chat but drawn as nothing. It carries nothing. */
@MessageTag(value = "MJ:FreeMsgRequest", flag = MessageTag.ISPERSISTED)
public class FreeMsgRequest extends MessageContent {

    public FreeMsgRequest() {
    }

    /**
     * The payload is ignored, so null or any other bytes give the same empty request.
     */
    public FreeMsgRequest(byte[] data) {
    }

    public FreeMsgRequest(Parcel in) {
    }

    @Override
    public byte[] encode() {
        return "{}".getBytes(StandardCharsets.UTF_8);
    }

    /**
     * Nothing is written because the Parcel constructor reads nothing; the two must stay matched
     * if a field is added.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<FreeMsgRequest> CREATOR = new Parcelable.Creator<FreeMsgRequest>() {
        @Override
        public FreeMsgRequest createFromParcel(Parcel source) {
            return new FreeMsgRequest(source);
        }

        @Override
        public FreeMsgRequest[] newArray(int size) {
            return new FreeMsgRequest[size];
        }
    };
}
