// Stand-in for the Kuaishou ad SDK (com.kwad.sdk.api): not served by any registry; plain, local, no network.
package com.kwad.sdk.api;

import android.app.Activity;

public class KsInterstitialAd extends KsAd {
    private AdInteractionListener listener;

    public interface AdInteractionListener {
        void onAdClicked();

        void onAdShow();

        void onAdClosed();

        void onPageDismiss();

        void onVideoPlayStart();

        void onVideoPlayError(int code, int extra);

        void onVideoPlayEnd();

        void onSkippedAd();
    }

    KsInterstitialAd(KsScene scene) {
        super(scene);
    }

    public void setAdInteractionListener(AdInteractionListener listener) {
        this.listener = listener;
    }

    /**
     * Unlike the real SDK, no ad plays here: a placeholder stands in, and onAdClicked and
     * onSkippedAd are never called.
     */
    public void showInterstitialAd(Activity activity, KsVideoPlayConfig config) {
        AdInteractionListener l = listener;
        play(activity, config, () -> l.onVideoPlayError(1004, 0), () -> {
            l.onAdClosed();
            l.onPageDismiss();
        }, l::onAdShow, l::onVideoPlayStart, l::onVideoPlayEnd);
    }
}
