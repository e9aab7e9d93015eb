// Stand-in for the Sigmob ad SDK (com.sigmob.windad): not served by any registry; plain, local, no network.
package com.sigmob.windad.Splash;

import com.sigmob.windad.WindAdError;

/** Each call carries the placement id. */
public interface WindSplashADListener {
    void onSplashAdLoadSuccess(String placementId);

    void onSplashAdLoadFail(WindAdError error, String placementId);

    void onSplashAdShow(String placementId);

    void onSplashAdClose(String placementId);

    void onSplashAdClick(String placementId);

    void onSplashAdShowError(WindAdError error, String placementId);

    void onSplashAdSkip(String placementId);
}
