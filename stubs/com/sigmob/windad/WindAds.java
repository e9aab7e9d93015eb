// Stand-in for the Sigmob ad SDK (com.sigmob.windad): not served by any registry; plain, local, no network.
package com.sigmob.windad;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;

/** The SDK's start and settings. Ads load only after a start with an app id and key. */
public class WindAds {
    private static WindAds instance;
    private Context context;
    private WindAdOptions options;
    private boolean personalized = true;
    private boolean adult = true;
    String ecpm;
    Activity top;

    public static synchronized WindAds sharedAds() {
        if (instance == null) {
            instance = new WindAds();
        }
        return instance;
    }

    public static String getVersion() {
        return "0.0-stand-in";
    }

    public void setPersonalizedAdvertisingOn(boolean on) {
        personalized = on;
    }

    public void setAdult(boolean adult) {
        this.adult = adult;
    }

    /** Stand-in only, plays the ad server: the eCPM text quoted for ads loaded from now on (null quotes none). */
    public void setEcpm(String ecpm) {
        this.ecpm = ecpm;
    }

    /** False, and nothing started, without a context, an app id or an app key. */
    public boolean startWithOptions(Context context, WindAdOptions options) {
        if (context == null || options == null || TextUtils.isEmpty(options.appId) || TextUtils.isEmpty(options.appKey)) {
            return false;
        }
        this.context = context.getApplicationContext();
        this.options = options;
        top = context instanceof Activity ? (Activity) context : null;
        ((Application) this.context).registerActivityLifecycleCallbacks(new Tracker());
        return true;
    }

    /**
     * Checks a request as the ad server would, null when the ad may load. The custom controller is asked at each
     * request what the request may tell about the device.
     */
    WindAdError request(WindAdRequest request) {
        if (options == null) {
            return new WindAdError(1, "WindAds has not started with an app id and key");
        }
        if (TextUtils.isEmpty(request.placementId)) {
            return new WindAdError(2, "placement id is empty");
        }
        WindCustomController c = options.controller != null ? options.controller : new WindCustomController();
        StringBuilder device = new StringBuilder();
        if (c.isCanUseAndroidId()) {
            device.append(" androidId=").append(Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID));
        }
        if (c.isCanUsePhoneState()) {
            device.append(" phoneState");
        }
        if (c.isCanUseLocation()) {
            device.append(" location");
        }
        if (c.isCanUseAppList()) {
            device.append(" appList");
        }
        Log.d("WindAds", "request " + request.placementId + " app=" + options.appId + " user=" + request.userId
                + " options=" + request.options + " personalized=" + personalized + " adult=" + adult + device);
        return null;
    }

    /** Keeps the activity in front, where full-screen ads show. */
    private class Tracker implements Application.ActivityLifecycleCallbacks {
        public void onActivityResumed(Activity a) { top = a; }
        public void onActivityDestroyed(Activity a) { if (top == a) top = null; }
        public void onActivityCreated(Activity a, Bundle b) { }
        public void onActivityStarted(Activity a) { }
        public void onActivityPaused(Activity a) { }
        public void onActivityStopped(Activity a) { }
        public void onActivitySaveInstanceState(Activity a, Bundle b) { }
    }
}
