/*
 * Wraps a single target id as a Rong IM message content tagged for hangout fake calls. The id
 * travels as UTF-8 JSON under the key targetId, which Gson decodes in the byte[] constructor, or
 * through a Parcel as one string. obtain plus setTargetId builds an outgoing instance.
 */
package com.pridedex.lili.im;

import android.annotation.SuppressLint;
import android.os.Parcel;
import android.os.Parcelable;

import com.blankj.utilcode.util.GsonUtils;

import io.rong.common.ParcelUtils;
import io.rong.common.RLog;
import io.rong.imlib.MessageTag;
import io.rong.imlib.model.MessageContent;

import java.io.UnsupportedEncodingException;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The NONE flag differs from the STATUS flag used by the sibling notices, so the SDK applies
 * different storage and count rules to this content.
 */
@MessageTag(value = "MJ:HangoutFakeCall", flag = MessageTag.NONE)
@SuppressLint("ParcelCreator")
public class VirtualMessageNotify extends MessageContent {

    private static final String TAG = "VirtualMessageNotify";

    private String targetId;

    public VirtualMessageNotify() {
    }

    @Override
    public byte[] encode() {
        JSONObject jsonObj = new JSONObject();
        try {
            // A null targetId removes the key, so encoding yields {} and decoding that gives back
            // a null id.
            jsonObj.put("targetId", this.targetId);
        } catch (JSONException e) {
            RLog.e("CallSTerminateMessage", "JSONException, " + e.getMessage());
        }
        try {
            return jsonObj.toString().getBytes("UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            return null;
        }
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // One string is written, matching the single read in the Parcel constructor.
        ParcelUtils.writeToParcel(dest, this.targetId);
    }

    public VirtualMessageNotify(byte[] data) {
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
        // Gson fills a temporary instance by field name, so the JSON key must stay targetId; its
        // value is then copied into this object.
        VirtualMessageNotify bean = GsonUtils.fromJson(jsonStr, VirtualMessageNotify.class);
        setTargetId(bean.getTargetId());
    }

    public VirtualMessageNotify(Parcel in) {
        this.targetId = ParcelUtils.readFromParcel(in);
    }

    public static final Parcelable.Creator<VirtualMessageNotify> CREATOR = new Parcelable.Creator<VirtualMessageNotify>() {
        @Override
        public VirtualMessageNotify createFromParcel(Parcel source) {
            return new VirtualMessageNotify(source);
        }

        @Override
        public VirtualMessageNotify[] newArray(int size) {
            return new VirtualMessageNotify[size];
        }
    };

    public static VirtualMessageNotify obtain() {
        return new VirtualMessageNotify();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getTargetId() {
        return targetId;
    }

    public void setTargetId(String targetId) {
        this.targetId = targetId;
    }
}
