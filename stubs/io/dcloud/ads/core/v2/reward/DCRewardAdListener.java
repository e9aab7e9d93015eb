// Stand-in for the ad SDK's app API (io.dcloud.ads.core): not served by any registry; plain, local.
package io.dcloud.ads.core.v2.reward;

import org.json.JSONObject;

public interface DCRewardAdListener {
    void onShow();
    void onClick();
    void onSkip();
    void onReward(JSONObject jsonObject);
    void onVideoPlayEnd();
    void onClose();
    void onShowError(int code, String message);
}
