// Stand-in for the Sigmob ad SDK (com.sigmob.windad): not served by any registry; plain, local, no network.
package com.sigmob.windad.rewardVideo;

import android.graphics.Color;

import com.sigmob.windad.StandInAd;
import com.sigmob.windad.WindAdError;

import java.util.Map;

public class WindRewardVideoAd extends StandInAd {
    private WindRewardVideoAdListener listener;

    public WindRewardVideoAd(WindRewardAdRequest request) {
        super(request);
    }

    public void setWindRewardVideoAdListener(WindRewardVideoAdListener listener) {
        this.listener = listener;
    }

    /**
     * Plays over the activity in front: play start, reward, play end, close, on the main looper. False when the ad
     * is not ready or no activity is open. The options are not needed here.
     */
    public boolean show(Map<String, String> options) {
        if (place(screen(), Color.BLACK) != null) {
            return false;
        }
        play(() -> listener.onRewardAdPlayStart(placementId),
                () -> listener.onRewardAdRewarded(new WindRewardInfo(), placementId),
                () -> listener.onRewardAdPlayEnd(placementId),
                () -> {
                    hide();
                    listener.onRewardAdClosed(placementId);
                });
        return true;
    }

    @Override
    protected void onLoaded() {
        listener.onRewardAdLoadSuccess(placementId);
    }

    @Override
    protected void onLoadError(WindAdError error) {
        listener.onRewardAdLoadError(error, placementId);
    }

    @Override
    protected void onClicked() {
        listener.onRewardAdClicked(placementId);
    }
}
