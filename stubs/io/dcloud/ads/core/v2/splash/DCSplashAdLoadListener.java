// Stand-in for the ad SDK's app API (io.dcloud.ads.core): not served by any registry; plain, local.
package io.dcloud.ads.core.v2.splash;

import android.view.View;
import android.widget.FrameLayout;

import org.json.JSONArray;

public interface DCSplashAdLoadListener {
    void redBag(View rb, FrameLayout.LayoutParams rbLp);
    void onSplashAdLoad();
    void onError(int code, String message, JSONArray errors);
}
