// Stand-in for the Sigmob ad SDK (com.sigmob.windad): not served by any registry; plain, local, no network.
package com.sigmob.windad.newInterstitial;

import android.graphics.Color;

import com.sigmob.windad.StandInAd;
import com.sigmob.windad.WindAdError;

import java.util.Map;

public class WindNewInterstitialAd extends StandInAd {
    private WindNewInterstitialAdListener listener;

    public WindNewInterstitialAd(WindNewInterstitialAdRequest request) {
        super(request);
    }

    public void setWindNewInterstitialAdListener(WindNewInterstitialAdListener listener) {
        this.listener = listener;
    }

    /**
     * Shows over the activity in front: show, then close, on the main looper. False when the ad is not ready or no
     * activity is open. The options are not needed here.
     */
    public boolean show(Map<String, String> options) {
        if (place(screen(), Color.DKGRAY) != null) {
            return false;
        }
        play(() -> listener.onInterstitialAdShow(placementId), () -> {
            hide();
            listener.onInterstitialAdClosed(placementId);
        });
        return true;
    }

    @Override
    protected void onLoaded() {
        listener.onInterstitialAdLoadSuccess(placementId);
    }

    @Override
    protected void onLoadError(WindAdError error) {
        listener.onInterstitialAdLoadError(error, placementId);
    }

    @Override
    protected void onClicked() {
        listener.onInterstitialAdClicked(placementId);
    }
}
