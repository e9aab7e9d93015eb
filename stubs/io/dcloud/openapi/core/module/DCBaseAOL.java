// Stand-in for the ad SDK core's base ad (io.dcloud.openapi.core): one ad as the core sees it, with the slot it
// came from, its bidding price and the host's listeners.
package io.dcloud.openapi.core.module;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import java.util.UUID;

import io.dcloud.openapi.core.entry.DCloudAOLSlot;
import io.dcloud.openapi.core.interfaces.AOLLoader;

public abstract class DCBaseAOL {
    private final DCloudAOLSlot slot;
    private final Activity activity;
    private int biddingECPM = -1;
    private AOLLoader.VideoAOLInteractionListener videoAdCallback;
    private AOLLoader.FeedAOLInteractionListener feedAdCallback;

    public DCBaseAOL(DCloudAOLSlot slot, Activity activity) {
        this.slot = slot;
        this.activity = activity;
    }

    public abstract String getType();

    public abstract boolean isValid();

    public abstract void destroy();

    /** Feed and draw ads build their view here; the result reaches the feed listener. */
    public void render() {
    }

    public View getExpressAdView(Activity activity) {
        return null;
    }

    /** Full-screen kinds show over an activity. */
    public void show(Activity activity) {
    }

    /** Splash kinds show inside the host's container. */
    public void showIn(ViewGroup container) {
    }

    public Activity getActivity() {
        return activity;
    }

    public DCloudAOLSlot getSlot() {
        return slot;
    }

    public String getSlotId() {
        return slot.getSlotId();
    }

    public int getAdType() {
        return slot.getType();
    }

    public boolean isSlotSupportBidding() {
        return slot.isBidding();
    }

    public void setBiddingECPM(int ecpm) {
        biddingECPM = ecpm;
    }

    /** The price this ad bids with, or -1 when it has none. */
    public int getBiddingECPM() {
        return biddingECPM;
    }

    public void biddingSuccess(int price, int secondPrice) {
        Log.d("DCBaseAOL", getType() + " won the bidding at " + price);
    }

    public void biddingFail(int winPrice, int secondPrice, int lossReason) {
        Log.d("DCBaseAOL", getType() + " lost the bidding to " + winPrice + ", reason " + lossReason);
    }

    public void setInteractionListener(AOLLoader.VideoAOLInteractionListener listener) {
        videoAdCallback = listener;
    }

    public void setInteractionListener(AOLLoader.FeedAOLInteractionListener listener) {
        feedAdCallback = listener;
    }

    public AOLLoader.VideoAOLInteractionListener getVideoAdCallback() {
        return videoAdCallback;
    }

    public AOLLoader.FeedAOLInteractionListener getFeedAdCallback() {
        return feedAdCallback;
    }

    /** This install's id, made once and kept in the core's preferences. */
    public String getDCloudId() {
        SharedPreferences sp = activity.getSharedPreferences("dcloud_aol", Context.MODE_PRIVATE);
        String id = sp.getString("dcloud_id", null);
        if (id == null) {
            id = UUID.randomUUID().toString();
            sp.edit().putString("dcloud_id", id).apply();
        }
        return id;
    }
}
