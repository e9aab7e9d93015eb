/*
 * Requests draw ads from KsAdSDK for the slot id. On success it wraps each returned KsDrawAd in a
 * KSDrawAOLEntry and hands the list to loadSuccess; SDK errors and empty results go to loadFail.
 * The loader holds no ad itself, which is why isValid is false and destroy does nothing.
 */
package io.dcloud.openapi.poly.adapter.ks;

import android.app.Activity;

import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsDrawAd;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsScene;

import io.dcloud.openapi.core.entry.DCloudAOLSlot;
import io.dcloud.openapi.core.module.DCBaseAOLLoader;
import io.dcloud.openapi.core.util.AOLErrorUtil;

import java.util.ArrayList;
import java.util.List;

public class KSDrawAOLLoader extends DCBaseAOLLoader implements KsLoadManager.DrawAdListener {

    public KSDrawAOLLoader(DCloudAOLSlot dCloudAOLSlot, Activity activity) {
        super(dCloudAOLSlot, activity);
    }

    public String getErrorMsg() {
        return null;
    }

    @Override
    public String getType() {
        return "ks";
    }

    /**
     * Delegates to the shared KSInit singleton, which skips the work once the SDK has initialized.
     */
    @Override
    public void init(String appId, String appName) {
        KSInit.getInstance().init(getActivity(), appId);
    }

    /**
     * A slot id that is not a number, such as "abc", throws inside the try and is reported as
     * -9999. Any exception from the SDK call is reported the same way. Only the slot id is set on
     * the scene.
     */
    @Override
    public void load() {
        try {
            KsScene.Builder builder = new KsScene.Builder(Long.parseLong(getSlotId()));
            KsAdSDK.getLoadManager().loadDrawAd(builder.build(), this);
        } catch (Exception e) {
            loadFail(-9999, "");
        }

    }

    @Override
    public boolean isValid() {
        return false;
    }


    @Override
    public void destroy() {

    }

    @Override
    public void onError(int code, String msg) {
        loadFail(code, msg);
    }

    @Override
    public void onDrawAdLoad(List<KsDrawAd> list) {
        if (list == null || list.size() == 0) {
            loadFail(-40003, AOLErrorUtil.getErrorMsg(200000));
        } else {
            ArrayList entries = new ArrayList<>();
            for (KsDrawAd drawAd : list) {
                KSDrawAOLEntry entry = new KSDrawAOLEntry(getSlot(), getActivity());
                entry.setAdEntry(drawAd);
                // Each entry carries its own eCPM, but only for bidding slots.
                if (isSlotSupportBidding()) {
                    entry.setBiddingECPM(drawAd.getECPM());
                }
                entries.add(entry);
            }
            loadSuccess(entries);
        }
    }
}
