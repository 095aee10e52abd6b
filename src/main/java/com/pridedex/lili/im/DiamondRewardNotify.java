package com.pridedex.lili.im;

import android.annotation.SuppressLint;
import android.os.Parcel;

import io.rong.common.ParcelUtils;
import io.rong.common.RLog;
import io.rong.imlib.model.MessageContent;

import java.nio.charset.StandardCharsets;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The body of the coin reward notices (registration and recharge): the notice text and the coins
 * given. Each notice is its own message type (a subclass with its own tag).
 */
@SuppressLint("ParcelCreator")
public abstract class DiamondRewardNotify extends MessageContent {

    private static final String TAG = "DiamondRewardNotify";

    private String notifyContent;
    private int diamondCount;

    protected DiamondRewardNotify() {
    }

    /** Keys missing from the JSON, or null data, leave the defaults: null text and 0 coins. */
    protected DiamondRewardNotify(byte[] data) {
        if (data == null) {
            RLog.e(TAG, "data is null ");
            return;
        }
        try {
            JSONObject json = new JSONObject(new String(data, StandardCharsets.UTF_8));
            notifyContent = json.has("notifyContent") ? json.optString("notifyContent") : null;
            diamondCount = json.optInt("diamondCount");
        } catch (JSONException e) {
            RLog.e(TAG, "JSONException, " + e.getMessage());
        }
    }

    protected DiamondRewardNotify(Parcel in) {
        notifyContent = ParcelUtils.readFromParcel(in);
        diamondCount = ParcelUtils.readIntFromParcel(in);
    }

    @Override
    public byte[] encode() {
        JSONObject json = new JSONObject();
        try {
            json.put("notifyContent", notifyContent);
            json.put("diamondCount", diamondCount);
        } catch (JSONException e) {
            RLog.e(TAG, "JSONException, " + e.getMessage());
        }
        return json.toString().getBytes(StandardCharsets.UTF_8);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Same order as the Parcel constructor reads.
        ParcelUtils.writeToParcel(dest, notifyContent);
        ParcelUtils.writeToParcel(dest, diamondCount);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getNotifyContent() {
        return notifyContent;
    }

    public void setNotifyContent(String notifyContent) {
        this.notifyContent = notifyContent;
    }

    public int getDiamondCount() {
        return diamondCount;
    }

    public void setDiamondCount(int diamondCount) {
        this.diamondCount = diamondCount;
    }
}
