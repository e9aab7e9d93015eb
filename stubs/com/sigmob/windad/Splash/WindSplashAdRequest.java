// Stand-in for the Sigmob ad SDK (com.sigmob.windad): not served by any registry; plain, local, no network.
package com.sigmob.windad.Splash;

import com.sigmob.windad.WindAdRequest;

import java.util.Map;

public class WindSplashAdRequest extends WindAdRequest {
    boolean disableAutoHideAd;

    public WindSplashAdRequest(String placementId, String userId, Map<String, Object> options) {
        super(placementId, userId, options);
    }

    /** When false, the ad's view leaves the container as the ad closes. */
    public void setDisableAutoHideAd(boolean disableAutoHideAd) {
        this.disableAutoHideAd = disableAutoHideAd;
    }

    /** Seconds a load may take; the stand-in answers at once, so it never runs out. */
    public void setFetchDelay(int seconds) {
    }
}
