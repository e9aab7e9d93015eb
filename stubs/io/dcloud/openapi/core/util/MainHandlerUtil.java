// Stand-in for the ad SDK core's main-thread helper (io.dcloud.openapi.core).
package io.dcloud.openapi.core.util;

import android.os.Handler;
import android.os.Looper;

public class MainHandlerUtil {
    public static Handler getMainHandler() {
        return new Handler(Looper.getMainLooper());
    }
}
