// Stand-in for the ad SDK core's settings helper (io.dcloud.openapi.core): the user's personal-ad switch.
package io.dcloud.openapi.core.util;

import android.content.Context;

public class AdUtil {
    /** Personalised ads stay on until the user turns them off (key "personal_ad" in the core's preferences). */
    public static boolean getPersonalAd(Context context) {
        return context.getSharedPreferences("dcloud_aol", Context.MODE_PRIVATE).getBoolean("personal_ad", true);
    }
}
