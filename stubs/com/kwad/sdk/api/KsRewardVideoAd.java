// Stand-in for the Kuaishou ad SDK (com.kwad.sdk.api): not served by any registry; plain, local, no network.
package com.kwad.sdk.api;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class KsRewardVideoAd extends KsAd {
    private RewardAdInteractionListener listener;

    public interface RewardAdInteractionListener {
        void onAdClicked();

        void onPageDismiss();

        void onVideoPlayStart();

        void onVideoPlayError(int code, int extra);

        void onVideoPlayEnd();

        void onVideoSkipToEnd(long playDuration);

        void onRewardVerify(Map<String, Object> extra);

        void onRewardVerify();

        void onExtraRewardVerify(int extraRewardType);

        void onRewardStepVerify(int taskType, int currentTaskStatus);
    }

    KsRewardVideoAd(KsScene scene) {
        super(scene);
    }

    public void setBidEcpm(int ecpm, int winAdnId) {
        setBidEcpm(ecpm);
    }

    public void setRewardAdInteractionListener(RewardAdInteractionListener listener) {
        this.listener = listener;
    }

    /** Plays to the end; the reward (with the scene's extra data) comes before the end. */
    public void showRewardVideoAd(Activity activity, KsVideoPlayConfig config) {
        RewardAdInteractionListener l = listener;
        play(activity, config, () -> l.onVideoPlayError(1004, 0), l::onPageDismiss, l::onVideoPlayStart,
                () -> l.onRewardVerify(new HashMap<String, Object>(scene.extraData)), l::onRewardVerify, l::onVideoPlayEnd);
    }
}
