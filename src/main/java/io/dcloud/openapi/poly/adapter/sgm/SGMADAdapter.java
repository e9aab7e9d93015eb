/*
 * Picks the WindAds-backed loader for a slot by its numeric type and reports the SDK versions and
 * support status. Personalization and privacy settings are forwarded to the shared SGMInit
 * instance, so they apply to every loader.
 */
package io.dcloud.openapi.poly.adapter.sgm;

import android.app.Activity;

import com.sigmob.windad.WindAds;

import io.dcloud.openapi.core.DCloudAOLManager;
import io.dcloud.openapi.core.adapter.IAdAdapter;
import io.dcloud.openapi.core.entry.DCloudAOLSlot;
import io.dcloud.openapi.core.module.DCBaseAOLLoader;

public class SGMADAdapter implements IAdAdapter {
    @Override
    public DCBaseAOLLoader getAd(Activity activity, DCloudAOLSlot dCloudAOLSlot) {
        // Type 9 yields a reward loader, 7 and 15 share the interstitial loader, and 1 yields a
        // splash loader. Any other type falls through to null, so callers must handle a null
        // loader.
        switch (dCloudAOLSlot.getType()) {
            case 9:
                return new SGMRewardAOL(dCloudAOLSlot, activity);
            case 7:
            case 15:
                return new SGMInterstitialAOL(dCloudAOLSlot, activity);
            case 1:
                return new SGMSplashAOL(dCloudAOLSlot, activity);
            default:
                break;
        }
        return null;
    }

    @Override
    public String getAdapterSDKVersion() {
        return "5.4.3.1014";
    }

    @Override
    public String getSDKVersion() {
        return WindAds.getVersion();
    }

    @Override
    public boolean isSupport() {
        return true;
    }

    @Override
    public void setPersonalAd(boolean personalAd) {
        SGMInit.getInstance().setPersonalAd(personalAd);
    }

    @Override
    public void updatePrivacyConfig(DCloudAOLManager.PrivacyConfig privacyConfig) {
        SGMInit.getInstance().setCustomPermission(privacyConfig);
    }
}
