// Stand-in for the Kuaishou ad SDK (com.kwad.sdk.api): not served by any registry; plain, local, no network.
package com.kwad.sdk.api;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.kwad.sdk.api.model.AdExposureFailedReason;

/** What every loaded ad shares: its price, the bidding reports it got, one show, a placeholder view. */
abstract class KsAd {
    final KsScene scene;
    final boolean personal = KsAdSDK.personal;
    boolean shown;
    /** What the host reported after bidding (read by tests): the won price, or the lost status and reason. */
    public int bidEcpm = -1;
    public int lossStatus;
    public AdExposureFailedReason lossReason;

    KsAd(KsScene scene) {
        this.scene = scene;
    }

    /** The slot's price, from its pos id. */
    public int getECPM() {
        return (int) (scene.posId % 900) + 100;
    }

    public void setBidEcpm(int ecpm) {
        bidEcpm = ecpm;
    }

    public void reportAdExposureFailed(int status, AdExposureFailedReason reason) {
        lossStatus = status;
        lossReason = reason;
    }

    /** An ad shows once. */
    public boolean isAdEnable() {
        return !shown;
    }

    static void post(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }

    /** Exposure: once the view is first on screen the first event runs, the others follow on the main looper. */
    static void whenShown(View view, Runnable first, Runnable... then) {
        view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                v.removeOnAttachStateChangeListener(this);
                first.run();
                for (Runnable r : then) {
                    post(r);
                }
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
            }
        });
    }

    TextView view(Context context, int color, String text) {
        TextView view = new TextView(context);
        view.setText("ad " + scene.posId + (personal ? "" : " (not personalised)") + text);
        view.setBackgroundColor(color);
        return view;
    }

    /**
     * Full-screen kinds: the placeholder covers the activity while the steps run in order on the main looper, then
     * it is removed and dismiss runs. No activity, a finishing one or a second show gives the error instead.
     */
    void play(Activity activity, KsVideoPlayConfig config, Runnable error, Runnable dismiss, Runnable... steps) {
        if (activity == null || activity.isFinishing() || shown) {
            post(error);
            return;
        }
        shown = true;
        TextView view = view(activity, Color.BLACK, (config.showLandscape ? " landscape" : "") + (config.videoSoundEnable ? "" : " muted"));
        post(() -> activity.addContentView(view, new ViewGroup.LayoutParams(-1, -1)));
        for (Runnable step : steps) {
            post(step);
        }
        post(() -> ((ViewGroup) view.getParent()).removeView(view));
        post(dismiss);
    }
}
