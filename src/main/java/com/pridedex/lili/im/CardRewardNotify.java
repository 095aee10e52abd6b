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
 * The body of the card reward notices (free message cards and free video cards, on registration or
 * recharge): the card given, {"ucard":{"name":...}}. Each notice is its own message type (a
 * subclass with its own tag).
 */
@SuppressLint("ParcelCreator")
public abstract class CardRewardNotify extends MessageContent {

    private static final String TAG = "CardRewardNotify";

    private Card ucard;

    /** The card a reward gave. */
    public static class Card {
        private final String name;

        public Card(String name) {
            this.name = name;
        }

        public String getName() {
            return name;
        }
    }

    protected CardRewardNotify() {
    }

    /** Without a "ucard" object, or with null data, the notice names no card (null). */
    protected CardRewardNotify(byte[] data) {
        if (data == null) {
            RLog.e(TAG, "data is null ");
            return;
        }
        try {
            JSONObject card = new JSONObject(new String(data, StandardCharsets.UTF_8)).optJSONObject("ucard");
            if (card != null) {
                ucard = new Card(card.has("name") ? card.optString("name") : null);
            }
        } catch (JSONException e) {
            RLog.e(TAG, "JSONException, " + e.getMessage());
        }
    }

    protected CardRewardNotify(Parcel in) {
        Integer hasCard = ParcelUtils.readIntFromParcel(in);
        String name = ParcelUtils.readFromParcel(in);
        if (hasCard != null && hasCard == 1) {
            ucard = new Card(name);
        }
    }

    @Override
    public byte[] encode() {
        JSONObject json = new JSONObject();
        try {
            if (ucard != null) {
                json.put("ucard", new JSONObject().put("name", ucard.getName()));
            }
        } catch (JSONException e) {
            RLog.e(TAG, "JSONException, " + e.getMessage());
        }
        return json.toString().getBytes(StandardCharsets.UTF_8);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Same order as the Parcel constructor reads.
        ParcelUtils.writeToParcel(dest, ucard == null ? 0 : 1);
        ParcelUtils.writeToParcel(dest, ucard == null ? null : ucard.getName());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public Card getUcard() {
        return ucard;
    }

    public void setUcard(Card ucard) {
        this.ucard = ucard;
    }
}
