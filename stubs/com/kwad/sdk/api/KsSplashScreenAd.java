// Stand-in for the Kuaishou ad SDK (com.kwad.sdk.api): not served by any registry; plain, local, no network.
package com.kwad.sdk.api;

import android.content.Context;
import android.graphics.Color;
import android.view.View;

public class KsSplashScreenAd extends KsAd {

    public interface SplashScreenAdInteractionListener {
        void onAdClicked();

        void onAdShowStart();

        void onAdShowEnd();

        void onAdShowError(int code, String extra);

        void onSkippedAd();

        void onDownloadTipsDialogShow();

        void onDownloadTipsDialogDismiss();

        void onDownloadTipsDialogCancel();
    }

    KsSplashScreenAd(KsScene scene) {
        super(scene);
    }

    /** The splash view: a coloured placeholder; shown once, it starts when on screen and then ends. */
    public View getView(Context context, SplashScreenAdInteractionListener listener) {
        View view = view(context, Color.rgb(255, 96, 0), "");
        view.setOnClickListener(v -> listener.onAdClicked());
        if (shown) {
            post(() -> listener.onAdShowError(1004, "ad already shown"));
        } else {
            shown = true;
            whenShown(view, listener::onAdShowStart, listener::onAdShowEnd);
        }
        return view;
    }
}
