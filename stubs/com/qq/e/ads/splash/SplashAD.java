// Stand-in for the GDT ad SDK (com.qq.e): not served by any registry; plain, local, no network.
// A splash ad: fetchAdOnly loads it, showAd puts a coloured box in the container that counts down PLAY_MS in
// one-second ticks and then dismisses itself.
package com.qq.e.ads.splash;

import android.content.Context;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;

import com.qq.e.ads.StandInAD;
import com.qq.e.comm.util.AdError;

public class SplashAD extends StandInAD {
    private static final long TICK_MS = 1000;
    private final SplashADListener listener;

    public SplashAD(Context context, String posId, SplashADListener listener) {
        super(context, posId);
        this.listener = listener;
    }

    public void fetchAdOnly() {
        postLoad(listener::onNoAD, () -> listener.onADLoaded(SystemClock.elapsedRealtime() + 30 * 60 * 1000));
    }

    public void showAd(ViewGroup container) {
        if (!isValid() || container == null) {
            AdError error = notReady();
            main.post(() -> listener.onNoAD(error));
            return;
        }
        shown = true;
        // Called on the main thread: the box is up and seen at once.
        View view = addPlaceholder(container, true, listener::onADClicked);
        listener.onADPresent();
        listener.onADExposure();
        tick(view, PLAY_MS - TICK_MS);
    }

    private void tick(View view, long left) {
        main.postDelayed(() -> {
            listener.onADTick(left);
            if (left > 0) {
                tick(view, left - TICK_MS);
            } else {
                remove(view);
                listener.onADDismissed();
            }
        }, TICK_MS);
    }
}
