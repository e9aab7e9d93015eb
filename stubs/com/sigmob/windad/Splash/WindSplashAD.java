// Stand-in for the Sigmob ad SDK (com.sigmob.windad): not served by any registry; plain, local, no network.
package com.sigmob.windad.Splash;

import android.graphics.Color;
import android.view.ViewGroup;

import com.sigmob.windad.StandInAd;
import com.sigmob.windad.WindAdError;

public class WindSplashAD extends StandInAd {
    private final WindSplashAdRequest request;
    private final WindSplashADListener listener;

    public WindSplashAD(WindSplashAdRequest request, WindSplashADListener listener) {
        super(request);
        this.request = request;
        this.listener = listener;
    }

    /** Puts a coloured view into the container: show, then close, on the main looper; else a show error. */
    public void show(ViewGroup container) {
        WindAdError error = place(container, Color.rgb(255, 160, 0));
        if (error != null) {
            main.post(() -> listener.onSplashAdShowError(error, placementId));
            return;
        }
        play(() -> listener.onSplashAdShow(placementId), () -> {
            if (!request.disableAutoHideAd) {
                hide();
            }
            listener.onSplashAdClose(placementId);
        });
    }

    @Override
    protected void onLoaded() {
        listener.onSplashAdLoadSuccess(placementId);
    }

    @Override
    protected void onLoadError(WindAdError error) {
        listener.onSplashAdLoadFail(error, placementId);
    }

    @Override
    protected void onClicked() {
        listener.onSplashAdClick(placementId);
    }
}
