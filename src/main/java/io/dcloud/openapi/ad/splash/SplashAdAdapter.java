/*
 * Hands out splash loaders to the ad framework: getAd builds a SplashAdLoader only for slots whose
 * type is 1 and returns null otherwise, while the other overrides report fixed version strings,
 * always claim support and ignore the personalisation and privacy settings.
 */
package io.dcloud.openapi.ad.splash;

import android.app.Activity;

import io.dcloud.openapi.core.DCloudAOLManager;
import io.dcloud.openapi.core.adapter.IAdAdapter;
import io.dcloud.openapi.core.entry.DCloudAOLSlot;
import io.dcloud.openapi.core.module.DCBaseAOLLoader;

public class SplashAdAdapter implements IAdAdapter {
    @Override
    public DCBaseAOLLoader getAd(Activity activity, DCloudAOLSlot slot) {
        if (slot.getType() == 1) {
            return new SplashAdLoader(slot, activity);
        }
        return null;
    }

    @Override
    public String getAdapterSDKVersion() {
        return "5.4.3";
    }

    @Override
    public String getSDKVersion() {
        return "";
    }

    @Override
    public boolean isSupport() {
        return true;
    }

    @Override
    public void setPersonalAd(boolean isPersonal) {
    }

    @Override
    public void updatePrivacyConfig(DCloudAOLManager.PrivacyConfig config) {

    }
}
