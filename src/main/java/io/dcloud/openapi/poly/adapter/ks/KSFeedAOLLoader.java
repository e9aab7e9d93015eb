/*
 * Loads a batch of config feed ads from KsAdSDK for a slot, shaped by the slot's width, height and
 * count. Each returned KsFeedAd becomes a KSFeedAOLEntry, and the list is passed to loadSuccess;
 * failures and empty results go to loadFail. The loader keeps no ad itself, so isValid is always
 * false and destroy is a no-op.
 */
package io.dcloud.openapi.poly.adapter.ks;

import android.app.Activity;

import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsFeedAd;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsScene;

import io.dcloud.openapi.core.entry.DCloudAOLSlot;
import io.dcloud.openapi.core.module.DCBaseAOLLoader;
import io.dcloud.openapi.core.util.AOLErrorUtil;

import java.util.ArrayList;
import java.util.List;

public class KSFeedAOLLoader extends DCBaseAOLLoader implements KsLoadManager.FeedAdListener {

    public KSFeedAOLLoader(DCloudAOLSlot dCloudAOLSlot, Activity activity) {
        super(dCloudAOLSlot, activity);
    }

    @Override
    public String getType() {
        return "ks";
    }

    @Override
    public void init(String appId, String appName) {
        KSInit.getInstance().init(getActivity(), appId);
    }

    /**
     * The slot id is checked before any SDK call. "abc" fails to parse and becomes 0, and "-5"
     * parses but is not positive; both end in loadFail(-9999, "").
     */
    @Override
    public void load() {

        long slotId = 0;
        try {
            slotId = Long.parseLong(getSlotId());
        } catch (Exception e) {
            slotId = 0;
        }
        if (slotId <= 0) {
            loadFail(-9999, "");
            return;
        }
        KsScene.Builder builder = new KsScene.Builder(slotId);
        // Non-positive width or height is simply left off the scene, while the count is passed on
        // as is.
        if (getSlot().getWidth() > 0) {
            builder.width(getSlot().getWidth());
        }
        if (getSlot().getHeight() > 0) {
            builder.height(getSlot().getHeight());
        }
        builder.adNum(getSlot().getCount());
        // The load timer starts only after validation, so rejected slot ids are never timed.
        startLoadTime();
        try {
            KsAdSDK.getLoadManager().loadConfigFeedAd(builder.build(), this);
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
    public void onFeedAdLoad(List<KsFeedAd> materialList) {
        if (materialList == null || materialList.size() == 0) {
            loadFail(-40003, AOLErrorUtil.getErrorMsg(-200000));
        } else {
            ArrayList entries = new ArrayList<>();
            for (KsFeedAd feedAd : materialList) {
                KSFeedAOLEntry entry = new KSFeedAOLEntry(getSlot(), getActivity());
                entry.setAdEntry(feedAd);
                // eCPM is copied onto each entry only for bidding slots.
                if (isSlotSupportBidding()) {
                    entry.setBiddingECPM(feedAd.getECPM());
                }
                entries.add(entry);
            }
            loadSuccess(entries);
        }
    }
}
