// Stand-in for the ad SDK's base of host-facing ads (io.dcloud.openapi.internal.ad): the real one sends show/click
// tracking; here each report is logged and kept in reports (nothing is sent).
package io.dcloud.openapi.internal.ad.base;

import android.app.Activity;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

import io.dcloud.openapi.core.module.DCBaseAOL;

public abstract class BaseAd {
    public final List<String> reports = new ArrayList<>();

    protected abstract Activity getActivity();

    protected abstract boolean isDownloadTipEnabled();

    protected void reportShow(Activity activity, DCBaseAOL ad) {
        report("show", ad);
    }

    protected void reportClick(Activity activity, DCBaseAOL ad) {
        report("click", ad);
    }

    private void report(String event, DCBaseAOL ad) {
        String line = event + " " + ad.getType() + " " + ad.getSlotId();
        Log.d("BaseAd", line);
        reports.add(line);
    }
}
