// Stand-in for the Sigmob ad SDK (com.sigmob.windad): not served by any registry; plain, local, no network.
package com.sigmob.windad;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.Map;

/**
 * What the stand-in's ads share: loading through WindAds on the main looper, the eCPM text, bidding reports, and a
 * placeholder view that stands for the ad while it shows. An ad shows once per load.
 */
public abstract class StandInAd {
    protected final Handler main = new Handler(Looper.getMainLooper());
    protected final String placementId;
    private final WindAdRequest request;
    private boolean ready;
    private String ecpm;
    private int bidEcpm;
    private View view;

    protected StandInAd(WindAdRequest request) {
        this.request = request;
        placementId = request.placementId;
    }

    public void loadAd() {
        ready = false;
        main.post(() -> {
            WindAdError error = WindAds.sharedAds().request(request);
            if (error != null) {
                onLoadError(error);
                return;
            }
            ready = true;
            ecpm = WindAds.sharedAds().ecpm;
            onLoaded();
        });
    }

    public boolean isReady() {
        return ready;
    }

    public String getEcpm() {
        return ecpm;
    }

    public void setBidEcpm(int bidEcpm) {
        this.bidEcpm = bidEcpm;
    }

    /** No network here: the report goes to the log only. */
    public void sendWinNotificationWithInfo(Map<String, Object> info) {
        Log.d("WindAds", "win " + placementId + " " + info);
    }

    public void sendLossNotificationWithInfo(Map<String, Object> info) {
        Log.d("WindAds", "loss " + placementId + " " + info);
    }

    public void destroy() {
        ready = false;
        hide();
    }

    /** The content of the activity in front, where full-screen ads show; null when none is open. */
    protected static ViewGroup screen() {
        Activity a = WindAds.sharedAds().top;
        return a == null || a.isFinishing() ? null : a.findViewById(android.R.id.content);
    }

    /** Puts the placeholder into parent and uses up the load; the error when not ready or parent is null. */
    protected WindAdError place(ViewGroup parent, int color) {
        if (!ready) {
            return new WindAdError(3, "ad is not ready");
        }
        if (parent == null) {
            return new WindAdError(4, "nowhere to show the ad");
        }
        ready = false;
        TextView text = new TextView(parent.getContext());
        text.setText("ad " + placementId + " at eCPM " + bidEcpm);
        text.setBackgroundColor(color);
        text.setOnClickListener(v -> main.post(this::onClicked));
        parent.addView(text, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        view = text;
        Log.d("WindAds", "show " + placementId + " at eCPM " + bidEcpm);
        return null;
    }

    /** Delivers the steps on the main looper one at a time, so that a click in between comes in its place. */
    protected void play(Runnable... steps) {
        play(steps, 0);
    }

    private void play(Runnable[] steps, int i) {
        if (i < steps.length) {
            main.post(() -> {
                steps[i].run();
                play(steps, i + 1);
            });
        }
    }

    protected void hide() {
        if (view != null && view.getParent() != null) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        view = null;
    }

    protected abstract void onLoaded();

    protected abstract void onLoadError(WindAdError error);

    protected abstract void onClicked();
}
