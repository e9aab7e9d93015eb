// Stand-in for the Kuaishou ad SDK (com.kwad.sdk.api): not served by any registry; plain, local, no network.
package com.kwad.sdk.api;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.TextUtils;

/** Entry point: init with an app id, start, then load ads through the load manager. */
public class KsAdSDK {
    static Context context;
    static SdkConfig config;
    static boolean started;
    static boolean personal = true;
    private static final KsLoadManager LOAD_MANAGER = new KsLoadManager();

    public static String getSDKVersion() {
        return "1.0-stand-in";
    }

    /** Fails without a context or an app id. */
    public static boolean init(Context context, SdkConfig config) {
        started = false;
        if (context == null || config == null || TextUtils.isEmpty(config.appId)) {
            KsAdSDK.config = null;
            return false;
        }
        KsAdSDK.context = context.getApplicationContext();
        KsAdSDK.config = config;
        return true;
    }

    public static void start() {
        started = config != null;
    }

    public static void setPersonalRecommend(boolean personal) {
        KsAdSDK.personal = personal;
    }

    public static KsLoadManager getLoadManager() {
        return LOAD_MANAGER;
    }

    /** The network is looked at only when the host allows it; otherwise the request is simply tried. */
    static boolean offline() {
        if (!config.customController.canUseNetworkState()) {
            return false;
        }
        NetworkInfo info = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        return info == null || !info.isConnected();
    }
}
