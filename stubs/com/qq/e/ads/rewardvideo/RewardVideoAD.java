// Stand-in for the GDT ad SDK (com.qq.e): not served by any registry; plain, local, no network.
// A rewarded video: a placeholder filling the activity that plays for PLAY_MS, rewards, and closes itself.
package com.qq.e.ads.rewardvideo;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.qq.e.ads.StandInAD;
import com.qq.e.comm.util.AdError;

import java.util.HashMap;
import java.util.Map;

public class RewardVideoAD extends StandInAD {
    private final RewardVideoADListener listener;
    private ServerSideVerificationOptions options;

    public RewardVideoAD(Context context, String posId, RewardVideoADListener listener) {
        super(context, posId);
        this.listener = listener;
    }

    public void setServerSideVerificationOptions(ServerSideVerificationOptions options) {
        this.options = options;
    }

    public ServerSideVerificationOptions getServerSideVerificationOptions() {
        return options;
    }

    public void loadAD() {
        postLoad(listener::onError, () -> {
            listener.onADLoad();
            listener.onVideoCached();
        });
    }

    public void showAD(Activity activity) {
        if (!isValid() || activity == null) {
            AdError error = notReady();
            main.post(() -> listener.onError(error));
            return;
        }
        shown = true;
        main.post(() -> {
            View view = addPlaceholder(activity.findViewById(android.R.id.content), true, listener::onADClick);
            listener.onADShow();
            listener.onADExpose();
            main.postDelayed(() -> {
                // The reward carries the server-side verification data, when the host set any.
                Map<String, Object> reward = new HashMap<>();
                if (options != null) {
                    reward.put("userId", options.getUserId());
                    reward.put("customData", options.getCustomData());
                }
                listener.onReward(reward);
                listener.onVideoComplete();
                remove(view);
                listener.onADClose();
            }, PLAY_MS);
        });
    }
}
