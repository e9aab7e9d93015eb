// Stand-in for the ad SDK's platform splash ad (io.dcloud.openapi.ad.splash): nothing is fetched; start() checks its
// input and reports the load on the main looper; the ad is a plain placeholder view that ends by itself after five seconds.
package io.dcloud.openapi.ad.splash.platform;

import android.app.Activity;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.TextView;

import io.dcloud.openapi.ad.splash.api.listener.SplashAdListener;
import io.dcloud.openapi.core.util.AOLErrorUtil;
import io.dcloud.openapi.core.util.MainHandlerUtil;

public class SplashAd {
    private final SplashAdListener listener;
    private final Activity activity;
    private final String splash;
    private final String slotId;
    private boolean loaded;

    public SplashAd(SplashAdListener listener, Activity activity, String splash, String slotId) {
        this.listener = listener;
        this.activity = activity;
        this.splash = splash;
        this.slotId = slotId;
    }

    public void start() {
        if (TextUtils.isEmpty(slotId)) {
            listener.onError(-9999, "empty slot id");
        } else if (activity == null || activity.isFinishing()) {
            listener.onError(-5014, AOLErrorUtil.getErrorMsg(-5014));
        } else {
            MainHandlerUtil.getMainHandler().post(() -> {
                loaded = true;
                listener.onSplashAdLoad();
            });
        }
    }

    /** Fails when not loaded or when the container is not in a window. */
    public void show(ViewGroup container) {
        if (!loaded || container.getWindowToken() == null) {
            int code = loaded ? -5014 : -5008;
            listener.onAdShowError(code, AOLErrorUtil.getErrorMsg(code));
            return;
        }
        TextView view = new TextView(activity);
        view.setText("splash ad " + splash + " " + slotId);
        view.setBackgroundColor(Color.LTGRAY);
        view.setOnClickListener(v -> listener.onAdClick());
        container.addView(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        listener.onAdShow();
        MainHandlerUtil.getMainHandler().postDelayed(() -> {
            container.removeView(view);
            listener.onAdClose();
        }, 5000);
    }
}
