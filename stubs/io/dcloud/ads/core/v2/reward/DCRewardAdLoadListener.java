// Stand-in for the ad SDK's app API (io.dcloud.ads.core): not served by any registry; plain, local.
package io.dcloud.ads.core.v2.reward;

import org.json.JSONArray;

public interface DCRewardAdLoadListener {
    void onRewardAdLoad();
    void onError(int code, String message, JSONArray errors);
}
