// Stand-in for the ad SDK's logger (io.dcloud.openapi.ad.splash): writes to the Android log.
package io.dcloud.openapi.ad.splash.log;

import android.util.Log;

public class AdLog {
    public static void log(String tag, String msg) {
        Log.d("AdLog" + tag, msg);
    }
}
