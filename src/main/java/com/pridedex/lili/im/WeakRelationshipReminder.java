/*
 * Holds a weak-relationship reminder for Rong IM: a target user id plus a NotifyUserEntity
 * describing a user. Incoming bytes are read as UTF-8 JSON and parsed with Gson into these two
 * fields. A Parcel carries the same two fields in a fixed order. encode gives back null, so this
 * class supplies no outgoing payload of its own.
 */
package com.pridedex.lili.im;

import android.annotation.SuppressLint;
import android.os.Parcel;
import android.os.Parcelable;

import com.blankj.utilcode.util.GsonUtils;
import com.pridedex.interfaces.entities.NotifyUserEntity;

import io.rong.common.ParcelUtils;
import io.rong.common.RLog;
import io.rong.imlib.MessageTag;
import io.rong.imlib.model.MessageContent;

import java.io.UnsupportedEncodingException;

@MessageTag(value = "MJ:WeakRelationshipReminder", flag = MessageTag.STATUS)
@SuppressLint("ParcelCreator")
public class WeakRelationshipReminder extends MessageContent {

    private static final String TAG = "WeakRelationshipReminder";

    private String targetUserId;
    private NotifyUserEntity user;

    public WeakRelationshipReminder() {
    }

    public WeakRelationshipReminder(byte[] data) {
        if (data == null) {
            RLog.e(TAG, "data is null ");
            return;
        }

        String jsonStr = null;
        try {
            jsonStr = new String(data, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            RLog.e(TAG, "UnsupportedEncodingException ", e);
        }
        if (jsonStr == null) {
            RLog.e(TAG, "jsonStr is null ");
            return;
        }
        // Gson maps the JSON keys targetUserId and user onto a temporary instance by field name,
        // building the nested user object from its own keys; a missing key leaves its field null.
        WeakRelationshipReminder bean = GsonUtils.fromJson(jsonStr, WeakRelationshipReminder.class);
        setTargetUserId(bean.getTargetUserId());
        setUser(bean.getUser());
    }

    public WeakRelationshipReminder(Parcel in) {
        targetUserId = ParcelUtils.readFromParcel(in);
        // Read order mirrors writeToParcel: the id string first, then the user object read back as
        // a NotifyUserEntity.
        user = ParcelUtils.readFromParcel(in, NotifyUserEntity.class);
    }

    @Override
    public byte[] encode() {
        // Produces no bytes, unlike the sibling notices that encode their fields as JSON.
        return null;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        ParcelUtils.writeToParcel(dest, targetUserId);
        ParcelUtils.writeToParcel(dest, user);
    }

    public static final Parcelable.Creator<WeakRelationshipReminder> CREATOR = new Parcelable.Creator<WeakRelationshipReminder>() {
        @Override
        public WeakRelationshipReminder createFromParcel(Parcel in) {
            return new WeakRelationshipReminder(in);
        }

        @Override
        public WeakRelationshipReminder[] newArray(int size) {
            return new WeakRelationshipReminder[size];
        }
    };

    /**
     * These static accessors expose the creator and the log tag to callers outside the class.
     */
    public static Parcelable.Creator<WeakRelationshipReminder> getCREATOR() {
        return CREATOR;
    }

    public static String getTAG() {
        return TAG;
    }

    public static WeakRelationshipReminder obtain() {
        return new WeakRelationshipReminder();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getTargetUserId() {
        return targetUserId;
    }

    public NotifyUserEntity getUser() {
        return user;
    }

    public void setTargetUserId(String targetUserId) {
        this.targetUserId = targetUserId;
    }

    public void setUser(NotifyUserEntity user) {
        this.user = user;
    }
}
