// Stand-in for the GDT ad SDK (com.qq.e): not served by any registry; plain, local, no network.
// An interstitial (loadAD/show: a centred box) or full-screen ad (loadFullScreenAD/showFullScreenAD: fills the
// activity); it plays for PLAY_MS and closes itself. Its render fails on a finishing activity.
package com.qq.e.ads.interstitial2;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.qq.e.ads.StandInAD;
import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.comm.util.AdError;

public class UnifiedInterstitialAD extends StandInAD {
    private final Activity activity;
    private final UnifiedInterstitialADListener listener;
    private UnifiedInterstitialMediaListener mediaListener;
    private VideoOption videoOption;
    private boolean fullScreen;

    public UnifiedInterstitialAD(Activity activity, String posId, UnifiedInterstitialADListener listener) {
        super(activity, posId);
        this.activity = activity;
        this.listener = listener;
    }

    public void setVideoOption(VideoOption option) {
        videoOption = option;
    }

    public void setMediaListener(UnifiedInterstitialMediaListener mediaListener) {
        this.mediaListener = mediaListener;
    }

    public void loadAD() {
        load(false);
    }

    public void loadFullScreenAD() {
        load(true);
    }

    private void load(boolean full) {
        fullScreen = full;
        postLoad(listener::onNoAD, () -> {
            listener.onADReceive();
            // The ad renders on its activity: one that is finishing fails the render.
            if (activity.isFinishing()) {
                loaded = false;
                listener.onRenderFail();
                return;
            }
            listener.onVideoCached();
            listener.onRenderSuccess();
        });
    }

    /** Releases the ad: pending events are dropped and it can no longer show. */
    public void destroy() {
        main.removeCallbacksAndMessages(null);
        loaded = false;
    }

    public void show() {
        show(activity, false);
    }

    public void showFullScreenAD(Activity activity) {
        show(activity, true);
    }

    /** Shows only what was loaded: an interstitial through show(), a full-screen ad through showFullScreenAD(). */
    private void show(Activity host, boolean full) {
        if (!isValid() || full != fullScreen || host == null) {
            AdError error = notReady();
            main.post(() -> listener.onNoAD(error));
            return;
        }
        shown = true;
        main.post(() -> {
            ViewGroup content = host.findViewById(android.R.id.content);
            View view = addPlaceholder(content, full, listener::onADClicked);
            listener.onADOpened();
            listener.onADExposure();
            if (mediaListener != null) {
                mediaListener.onVideoStart();
            }
            main.postDelayed(() -> {
                if (mediaListener != null) {
                    mediaListener.onVideoComplete();
                }
                remove(view);
                listener.onADClosed();
            }, PLAY_MS);
        });
    }
}
