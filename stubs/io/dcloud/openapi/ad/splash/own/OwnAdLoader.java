// Stand-in for the ad SDK's own-ad loader (io.dcloud.openapi.ad.splash): keeps the own-ad material that the core's app
// list gives for each app (e.g. {"appid":"..","tid":"..","primary":true}) in the app's preferences; nothing is fetched.
package io.dcloud.openapi.ad.splash.own;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import org.json.JSONObject;

public class OwnAdLoader {

    public interface LoadCallback {
        void onPrimaryLoad();

        void onSecondaryLoad();
    }

    private static SharedPreferences store(Activity activity) {
        return activity.getSharedPreferences("dcloud_own_ad", Context.MODE_PRIVATE);
    }

    /** Keeps the material of one app entry (an entry without appid keeps nothing), then tells which kind loaded. */
    public static void load(Activity activity, JSONObject app, long time, LoadCallback callback) {
        String appId = app.optString("appid");
        if (!TextUtils.isEmpty(appId)) {
            store(activity).edit().putString(appId, app.optString("tid")).putLong(appId + ".time", time).apply();
        }
        if (app.optBoolean("primary")) {
            callback.onPrimaryLoad();
        } else {
            callback.onSecondaryLoad();
        }
    }

    /** The own ad of an app: valid only when material for that app id was loaded. */
    public static AdInfo create(Activity activity, String appId) {
        AdInfo info = new AdInfo();
        String tid = TextUtils.isEmpty(appId) ? null : store(activity).getString(appId, null);
        if (tid != null) {
            info.appId = appId;
            info.tid = tid;
        }
        return info;
    }

    public static class AdInfo {
        public String tid = "";
        public String appId;
        public String dcloudId;

        public boolean isValid() {
            return appId != null;
        }

        public void attach(String dcloudId) {
            this.dcloudId = dcloudId;
        }
    }
}
