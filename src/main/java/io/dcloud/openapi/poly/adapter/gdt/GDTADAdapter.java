/*
 * Maps a host ad slot to a loader for this SDK and answers the host's version, support and privacy
 * queries. getAd picks the loader from the slot type, while settings are not stored here but
 * forwarded to the GDTInit instance.
 */
package io.dcloud.openapi.poly.adapter.gdt;

import android.app.Activity;

import com.qq.e.comm.managers.status.SDKStatus;

import io.dcloud.openapi.core.DCloudAOLManager;
import io.dcloud.openapi.core.adapter.IAdAdapter;
import io.dcloud.openapi.core.entry.DCloudAOLSlot;
import io.dcloud.openapi.core.module.DCBaseAOLLoader;

/**
 * Chooses the loader by slot type; the loaders share one SDK init through GDTInit.
 */
public class GDTADAdapter implements IAdAdapter {
    @Override
    public DCBaseAOLLoader getAd(Activity activity, DCloudAOLSlot dCloudAOLSlot) {
        // Type 9 maps to reward video, 1 to splash, 7 and 15 to full screen (15 loads as interstitial).
        switch (dCloudAOLSlot.getType()) {
            case 9:
                return new GDTRewardAOL(dCloudAOLSlot, activity);
            case 1:
                return new GDTSplashAOL(dCloudAOLSlot, activity);
            case 7:
            case 15:
                return new GDTFullScreenAOL(dCloudAOLSlot, activity);
            default:
                break;
        }
        // Any other slot type yields null, so callers must handle a missing loader.
        return null;
    }

    @Override
    public String getAdapterSDKVersion() {
        // A fixed string, unlike getSDKVersion, which asks the linked SDK at run time.
        return "5.4.3";
    }

    @Override
    public String getSDKVersion() {
        return SDKStatus.getIntegrationSDKVersion();
    }

    @Override
    public boolean isSupport() {
        return true;
    }

    @Override
    public void setPersonalAd(boolean personalAd) {
        GDTInit.getInstance().setPersonalAd(personalAd);
    }

    @Override
    public void updatePrivacyConfig(DCloudAOLManager.PrivacyConfig privacyConfig) {
        // Like setPersonalAd, the config is handed to GDTInit rather than kept in this adapter.
        GDTInit.getInstance().setCustomPermission(privacyConfig);
    }
}
