// Stand-in for the ad SDK's own-ad splash view (io.dcloud.openapi.ad.splash): the ad is a plain placeholder view in the
// container; a click reports onClicked; after five seconds the view goes and onClose follows.
package io.dcloud.openapi.ad.splash.own;

import android.app.Activity;
import android.graphics.Color;
import android.view.ViewGroup;
import android.widget.TextView;

import io.dcloud.openapi.core.util.MainHandlerUtil;

public class SplashAdPresenter {
    private final Activity activity;
    private final OwnAdLoader.AdInfo adInfo;
    private final ViewGroup container;
    private final AdViewListener listener;

    public SplashAdPresenter(Activity activity, OwnAdLoader.AdInfo adInfo, ViewGroup container, AdViewListener listener) {
        this.activity = activity;
        this.adInfo = adInfo;
        this.container = container;
        this.listener = listener;
    }

    public void show() {
        TextView view = new TextView(activity);
        view.setText("own ad " + adInfo.appId + " " + adInfo.tid);
        view.setBackgroundColor(Color.LTGRAY);
        view.setOnClickListener(v -> listener.onClicked());
        container.addView(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        listener.onShow();
        MainHandlerUtil.getMainHandler().postDelayed(() -> {
            container.removeView(view);
            listener.onClose();
        }, 5000);
    }
}
