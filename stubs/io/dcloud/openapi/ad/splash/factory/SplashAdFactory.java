// Stand-in for the ad SDK's splash factory (io.dcloud.openapi.ad.splash): makes the splash ad of a platform entry.
package io.dcloud.openapi.ad.splash.factory;

import android.app.Activity;

import io.dcloud.openapi.ad.splash.api.listener.SplashAdListener;
import io.dcloud.openapi.ad.splash.platform.SplashAd;

public class SplashAdFactory {
    /** er (retries) and ec (ads per request) change nothing here: failures come from the input, one ad is shown. */
    public static SplashAd create(SplashAdListener listener, Activity activity, String splash, String slotId, int er, int ec) {
        return new SplashAd(listener, activity, splash, slotId);
    }
}
