/*
 * Bridges the KsAdSDK library into the host ad framework. getAd turns a slot's numeric type into
 * the matching loader, and those loaders share the KSInit singleton for SDK setup. The privacy and
 * personalization calls go to that same singleton, so they apply to every loader at once.
 * isSupport gates the whole adapter on the device CPU ABI.
 */
package io.dcloud.openapi.poly.adapter.ks;

import android.app.Activity;
import android.os.Build;

import com.kwad.sdk.api.KsAdSDK;

import java.lang.reflect.Constructor;

import io.dcloud.openapi.core.DCloudAOLManager;
import io.dcloud.openapi.core.adapter.IAdAdapter;
import io.dcloud.openapi.core.entry.DCloudAOLSlot;
import io.dcloud.openapi.core.module.DCBaseAOLLoader;

public class KSADAdapter implements IAdAdapter {

    /**
     * Picks the loader purely by the slot's type code. A code with no case leaves entry null, so
     * callers get null for unsupported types. The loader is only constructed here; init and load
     * are left to the caller.
     */
    @Override
    public DCBaseAOLLoader getAd(Activity activity, DCloudAOLSlot dCloudAOLSlot) {
        DCBaseAOLLoader entry = null;
        switch (dCloudAOLSlot.getType()) {
            case 1:
                entry = new KSSplashAOL(dCloudAOLSlot, activity);
                break;
            case 9:
                entry = new KSRewardAOL(dCloudAOLSlot, activity);
                break;
            case 7:
                entry = new KSFullScreenAOL(dCloudAOLSlot, activity);
                break;
            case 4:
                entry = new KSFeedAOLLoader(dCloudAOLSlot, activity);
                break;
            case 10:
                entry = new KSDrawAOLLoader(dCloudAOLSlot, activity);
                break;
            case 14:
                // The content page loader is optional and looked up by reflection
                try {
                    Class cls = Class.forName("io.dcloud.openapi.poly.adapter.ks.KSContentPage");
                    Constructor constructor = cls.getConstructor(DCloudAOLSlot.class, Activity.class);
                    entry = (DCBaseAOLLoader) constructor.newInstance(dCloudAOLSlot, activity);
                } catch (Exception e) {
                    // Any failure in the reflective lookup returns null, just like an unsupported
                    // type. This covers the class being absent, the constructor signature not
                    // matching, or the constructor throwing.
                    return null;
                }

                break;
            case 15:
                entry = new KSInterstitialAOL(dCloudAOLSlot, activity);
                break;
        }
        return entry;
    }

    @Override
    public String getSDKVersion() {
        return KsAdSDK.getSDKVersion();
    }

    /**
     * Returns a fixed string, whereas getSDKVersion asks the linked SDK at run time.
     */
    @Override
    public String getAdapterSDKVersion() {
        return "5.4.3";
    }

    /**
     * Only an exact, case-insensitive match on Build.CPU_ABI disables the adapter. "x86" or "X86"
     * gives false, while "x86_64" or "arm64-v8a" gives true.
     */
    @Override
    public boolean isSupport() {
        boolean support = true;
        if (Build.CPU_ABI.equalsIgnoreCase("x86")) {
            support = false;
        }
        return support;
    }

    @Override
    public void updatePrivacyConfig(DCloudAOLManager.PrivacyConfig privacyConfig) {
        KSInit.getInstance().setCustomPermission(privacyConfig);
    }

    @Override
    public void setPersonalAd(boolean isPersonal) {
        KSInit.getInstance().setPersonalAd(isPersonal);
    }
}
