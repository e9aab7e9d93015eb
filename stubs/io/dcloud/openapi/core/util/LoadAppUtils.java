// Stand-in for the ad SDK core's app helper (io.dcloud.openapi.core).
package io.dcloud.openapi.core.util;

import android.content.Context;

public class LoadAppUtils {
    /** The label the host app shows for itself. */
    public static String getAppName(Context context) {
        return context.getApplicationInfo().loadLabel(context.getPackageManager()).toString();
    }
}
