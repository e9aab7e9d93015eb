// Stand-in for the Sigmob ad SDK (com.sigmob.windad): not served by any registry; plain, local, no network.
package com.sigmob.windad.rewardVideo;

import com.sigmob.windad.WindAdError;

/** Each call carries the placement id. */
public interface WindRewardVideoAdListener {
    void onRewardAdLoadSuccess(String placementId);

    void onRewardAdPreLoadSuccess(String placementId);

    void onRewardAdPreLoadFail(String placementId);

    void onRewardAdLoadError(WindAdError error, String placementId);

    void onRewardAdPlayStart(String placementId);

    void onRewardAdPlayEnd(String placementId);

    void onRewardAdClosed(String placementId);

    void onRewardAdClicked(String placementId);

    void onRewardAdPlayError(WindAdError error, String placementId);

    void onRewardAdRewarded(WindRewardInfo rewardInfo, String placementId);
}
