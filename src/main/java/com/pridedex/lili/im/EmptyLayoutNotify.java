/*
 * Defines a message body that carries no data, so every serialized form is empty. All three
 * constructors produce the same blank notice, and obtain is only a shorthand for the no-argument
 * one.
 */
package com.pridedex.lili.im;

import android.os.Parcel;
import android.os.Parcelable;

import io.rong.imlib.MessageTag;
import io.rong.imlib.model.MessageContent;

import java.nio.charset.StandardCharsets;

/** The local "say hi" notice of a chat with no messages yet; it carries nothing. */
@MessageTag(value = "MJ:EmptyLayoutNotify", flag = MessageTag.ISPERSISTED)
public class EmptyLayoutNotify extends MessageContent {

    public EmptyLayoutNotify() {
    }

    /**
     * The payload is never read, so any bytes, including null, decode to a blank notice without an
     * error.
     */
    public EmptyLayoutNotify(byte[] data) {
    }

    public EmptyLayoutNotify(Parcel in) {
    }

    public static EmptyLayoutNotify obtain() {
        return new EmptyLayoutNotify();
    }

    @Override
    public byte[] encode() {
        // An empty JSON object rather than zero bytes, so the payload is still valid JSON while
        // holding no keys.
        return "{}".getBytes(StandardCharsets.UTF_8);
    }

    /**
     * Writes nothing, which matches the Parcel constructor reading nothing; a field added later
     * must be written here and read there in the same order.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<EmptyLayoutNotify> CREATOR = new Parcelable.Creator<EmptyLayoutNotify>() {
        @Override
        public EmptyLayoutNotify createFromParcel(Parcel source) {
            return new EmptyLayoutNotify(source);
        }

        @Override
        public EmptyLayoutNotify[] newArray(int size) {
            return new EmptyLayoutNotify[size];
        }
    };
}
