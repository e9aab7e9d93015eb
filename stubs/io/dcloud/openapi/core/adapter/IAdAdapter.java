// Stand-in for the ad SDK core's adapter contract (io.dcloud.openapi.core): each vendor adapter implements it and the
// core asks it for a loader per slot.
package io.dcloud.openapi.core.adapter;

import android.app.Activity;

import io.dcloud.openapi.core.DCloudAOLManager;
import io.dcloud.openapi.core.entry.DCloudAOLSlot;
import io.dcloud.openapi.core.module.DCBaseAOLLoader;

public interface IAdAdapter {
    /** The loader for the slot's type, or null when the adapter has none for it. */
    DCBaseAOLLoader getAd(Activity activity, DCloudAOLSlot slot);

    String getAdapterSDKVersion();

    String getSDKVersion();

    boolean isSupport();

    void setPersonalAd(boolean isPersonal);

    void updatePrivacyConfig(DCloudAOLManager.PrivacyConfig config);
}
