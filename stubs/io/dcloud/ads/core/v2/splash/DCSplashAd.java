// Stand-in for the ad SDK's splash ad (io.dcloud.ads.core): not served by any registry; plain, local,
// no network. Loading checks the context and the device's active network; showIn adds a grey
// placeholder of the configured size to the container and closes it by itself after 3 seconds.
package io.dcloud.ads.core.v2.splash;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;

import io.dcloud.ads.core.entry.SplashConfig;
import io.dcloud.ads.core.v2.reward.DCRewardAd;

import org.json.JSONArray;

public class DCSplashAd {
    private final Handler main = new Handler(Looper.getMainLooper());
    private final Context context;
    private DCSplashAdListener listener;
    private SplashConfig config;

    public DCSplashAd(Context context) {
        this.context = context;
    }

    public void setSplashAdListener(DCSplashAdListener listener) {
        this.listener = listener;
    }

    public void load(final SplashConfig splashConfig, final DCSplashAdLoadListener loadListener) {
        main.post(() -> {
            if (context == null) {
                loadListener.onError(-5002, "context is null", new JSONArray());
            } else if (!DCRewardAd.online(context)) {
                loadListener.onError(-5003, "network unavailable", new JSONArray());
            } else {
                config = splashConfig;
                loadListener.onSplashAdLoad();
            }
        });
    }

    public void showIn(final ViewGroup container) {
        if (config == null || container == null || context instanceof Activity && ((Activity) context).isFinishing()) {
            listener.onShowError(-5006, config == null ? "ad not loaded" : "container is null or activity finishing");
            return;
        }
        final TextView ad = new TextView(container.getContext());
        ad.setText("AD");
        ad.setBackgroundColor(Color.LTGRAY);
        ad.setOnClickListener(v -> listener.onClick());
        container.addView(ad, new ViewGroup.LayoutParams(config.getWidth(), config.getHeight()));
        listener.onShow();
        main.postDelayed(() -> {
            container.removeView(ad);
            listener.onClose();
        }, 3000);
    }
}
