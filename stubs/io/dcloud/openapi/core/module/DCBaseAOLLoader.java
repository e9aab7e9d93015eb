// Stand-in for the ad SDK core's base loader (io.dcloud.openapi.core): an ad that loads itself and reports the load
// once to the core. Status: -1 while loading, 0 loaded, 1 shown, -2 failed.
package io.dcloud.openapi.core.module;

import android.app.Activity;
import android.os.SystemClock;
import android.util.Log;
import android.view.ViewGroup;

import java.util.Collections;
import java.util.List;

import io.dcloud.openapi.core.entry.DCloudAOLSlot;
import io.dcloud.openapi.core.interfaces.AOLLoader;
import io.dcloud.openapi.poly.api.Platform;

public abstract class DCBaseAOLLoader extends DCBaseAOL {
    private AOLLoader.LoadListener loadListener;
    private int adStatus = -1;
    private long loadStartTime;

    public DCBaseAOLLoader(DCloudAOLSlot slot, Activity activity) {
        super(slot, activity);
    }

    public abstract void init(String appId, String appKey);

    public abstract void load();

    public String getAppid() {
        return "";
    }

    public String getTid() {
        return "";
    }

    /** Only loaders that serve a platform from the core's config take it. */
    public void setPlatform(Platform platform, String platformType) {
    }

    /** Whether the core must call load() on the main thread. */
    public boolean runOnMain() {
        return true;
    }

    public void setLoadListener(AOLLoader.LoadListener listener) {
        loadListener = listener;
    }

    public int getAdStatus() {
        return adStatus;
    }

    protected void startLoadTime() {
        loadStartTime = SystemClock.elapsedRealtime();
    }

    public void loadSuccess() {
        loadSuccess(Collections.<DCBaseAOL>singletonList(this));
    }

    /** Only the first outcome of a load reaches the core. */
    public void loadSuccess(List ads) {
        if (adStatus != -1) {
            return;
        }
        adStatus = 0;
        logLoad("loaded");
        if (loadListener != null) {
            loadListener.onLoaded(ads);
        }
    }

    public void loadFail(int code, String message) {
        if (adStatus != -1) {
            return;
        }
        adStatus = -2;
        logLoad("failed " + code + " " + message);
        if (loadListener != null) {
            loadListener.onError(code, message);
        }
    }

    /** The core's show: a loaded ad counts as shown from here on. */
    public void showAd(Activity activity) {
        markShown();
        show(activity);
    }

    public void showAdIn(ViewGroup container) {
        markShown();
        showIn(container);
    }

    private void markShown() {
        if (adStatus == 0) {
            adStatus = 1;
        }
    }

    private void logLoad(String outcome) {
        long took = loadStartTime == 0 ? 0 : SystemClock.elapsedRealtime() - loadStartTime;
        Log.d("DCBaseAOLLoader", getType() + " " + getSlotId() + " " + outcome + " after " + took + " ms");
    }
}
