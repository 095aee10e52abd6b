/*
 * Carries a violation notice through the Rong IM message system: a room id, message text, a
 * duration and an end-call flag. encode writes those four values as UTF-8 JSON, and the byte[]
 * constructor reads them back through Gson. writeToParcel and the Parcel constructor move the same
 * fields between processes in a fixed order. obtain plus the setters build an outgoing instance.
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
 * Registers the content under this tag name so the SDK can map messages carrying it to this class;
 * the flag sets how the SDK stores and counts it.
 */
@MessageTag(value = "MJ:ViolationDialog", flag = MessageTag.STATUS)
@SuppressLint("ParcelCreator")
public class ViolationNotify extends MessageContent {

    private static final String TAG = "ViolationNotify";

    private int duration;
    private String message;
    private int needEndCall;
    private String rcRoomId;

    public ViolationNotify() {
    }

    @Override
    public byte[] encode() {
        // These keys must match the field names, because the byte[] constructor decodes by letting
        // Gson fill a ViolationNotify by name.
        JSONObject jsonObj = new JSONObject();
        try {
            jsonObj.put("rcRoomId", this.rcRoomId);
            jsonObj.put("message", this.message);
            jsonObj.put("duration", this.duration);
            jsonObj.put("needEndCall", this.needEndCall);
        } catch (JSONException e) {
            RLog.e("CallSTerminateMessage", "JSONException, " + e.getMessage());
        }
        try {
            // Example: room "r1", message "m", duration 30 and needEndCall 1 encode to a JSON
            // object with those four keys, as UTF-8 bytes; a null string field is left out,
            // because JSONObject.put with a null value removes the key.
            return jsonObj.toString().getBytes("UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            return null;
        }
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order here must equal the read order in the Parcel constructor; swapping two
        // writes would shift every later value.
        ParcelUtils.writeToParcel(dest, this.rcRoomId);
        ParcelUtils.writeToParcel(dest, this.message);
        ParcelUtils.writeToParcel(dest, this.duration);
        ParcelUtils.writeToParcel(dest, this.needEndCall);
    }

    public ViolationNotify(byte[] data) {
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
        // Gson builds a throwaway instance whose fields are then copied over. A key missing from
        // the JSON leaves its string null or its int 0, so {"duration":30} gives duration 30,
        // needEndCall 0 and a null message.
        ViolationNotify bean = GsonUtils.fromJson(jsonStr, ViolationNotify.class);
        setRcRoomId(bean.getRcRoomId());
        setMessage(bean.getMessage());
        setDuration(bean.getDuration());
        setNeedEndCall(bean.getNeedEndCall());
    }

    public ViolationNotify(Parcel in) {
        this.rcRoomId = ParcelUtils.readFromParcel(in);
        this.message = ParcelUtils.readFromParcel(in);
        this.duration = ParcelUtils.readIntFromParcel(in);
        this.needEndCall = ParcelUtils.readIntFromParcel(in);
    }

    public static final Parcelable.Creator<ViolationNotify> CREATOR = new Parcelable.Creator<ViolationNotify>() {
        @Override
        public ViolationNotify createFromParcel(Parcel source) {
            return new ViolationNotify(source);
        }

        @Override
        public ViolationNotify[] newArray(int size) {
            return new ViolationNotify[size];
        }
    };

    public static ViolationNotify obtain() {
        return new ViolationNotify();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public int getDuration() {
        return duration;
    }

    public String getMessage() {
        return message;
    }

    public int getNeedEndCall() {
        return needEndCall;
    }

    public String getRcRoomId() {
        return rcRoomId;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setNeedEndCall(int needEndCall) {
        this.needEndCall = needEndCall;
    }

    public void setRcRoomId(String rcRoomId) {
        this.rcRoomId = rcRoomId;
    }
}
