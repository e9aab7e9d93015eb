// Stand-in for the Sigmob ad SDK (com.sigmob.windad): not served by any registry; plain, local, no network.
package com.sigmob.windad.newInterstitial;

import com.sigmob.windad.WindAdRequest;

import java.util.Map;

public class WindNewInterstitialAdRequest extends WindAdRequest {
    public WindNewInterstitialAdRequest(String placementId, String userId, Map<String, Object> options) {
        super(placementId, userId, options);
    }
}
