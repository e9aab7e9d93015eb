// Stand-in for the ad SDK's rewarded video (io.dcloud.ads.core): not served by any registry; plain,
// local, no network. Loading checks the slot id, the activity and the device's active network;
// showing plays nothing but sends onShow, onReward, onVideoPlayEnd and onClose on the main looper.
package io.dcloud.ads.core.v2.reward;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import io.dcloud.ads.core.entry.DCloudAdSlot;

import org.json.JSONArray;
import org.json.JSONObject;

public class DCRewardAd {
    private final Handler main = new Handler(Looper.getMainLooper());
    private final Activity activity;
    private DCRewardAdListener listener;
    private boolean loaded;

    public DCRewardAd(Activity activity) {
        this.activity = activity;
    }

    public void setRewardAdListener(DCRewardAdListener listener) {
        this.listener = listener;
    }

    public void load(final DCloudAdSlot slot, final DCRewardAdLoadListener loadListener) {
        main.post(() -> {
            if (slot == null || TextUtils.isEmpty(slot.getAdpid())) {
                loadListener.onError(-5001, "adpid is empty", new JSONArray());
            } else if (activity == null) {
                loadListener.onError(-5002, "activity is null", new JSONArray());
            } else if (!online(activity)) {
                loadListener.onError(-5003, "network unavailable", new JSONArray());
            } else {
                loaded = true;
                loadListener.onRewardAdLoad();
            }
        });
    }

    public void show(final Activity activity) {
        main.post(() -> {
            if (!loaded) {
                listener.onShowError(-5004, "ad not loaded");
            } else if (activity == null || activity.isFinishing()) {
                listener.onShowError(-5005, "activity is null or finishing");
            } else {
                loaded = false;
                listener.onShow();
                listener.onReward(new JSONObject());
                listener.onVideoPlayEnd();
                listener.onClose();
            }
        });
    }

    /** Whether the device has a connected active network; the splash ad checks the same. */
    public static boolean online(Context context) {
        NetworkInfo info = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        return info != null && info.isConnected();
    }
}
