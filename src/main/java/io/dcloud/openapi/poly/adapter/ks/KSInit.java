/*
 * Holds the process-wide KsAdSDK setup shared by every loader in this package. init starts the SDK
 * and passes it a controller whose permission answers come from the stored privacy config. init
 * stops doing work once a previous call succeeded, and the personalization flag is pushed straight
 * to the SDK. The controller reads privacyConfig each time it is asked, so a config stored after
 * init is used by any later query.
 */
package io.dcloud.openapi.poly.adapter.ks;

import android.content.Context;
import android.text.TextUtils;

import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsCustomController;
import com.kwad.sdk.api.SdkConfig;

import io.dcloud.openapi.core.DCloudAOLManager;
import io.dcloud.openapi.core.util.AdUtil;
import io.dcloud.openapi.core.util.LoadAppUtils;

class KSInit {

    public volatile boolean initialized = false;

    public KSInit() {
    }

    /**
     * Uses the holder-class idiom: the instance is created when getInstance first touches this
     * class, and JVM class initialization makes that happen once.
     */
    public static final class InstanceHolder {
        public static final KSInit instance = new KSInit();
    }

    public static KSInit getInstance() {
        return InstanceHolder.instance;
    }

    public DCloudAOLManager.PrivacyConfig privacyConfig = null;
    /**
     * Each check returns the KsCustomController default until a non-null privacy config has been
     * stored. After that it returns the matching flag from that config.
     */
    public final KsCustomController customController = new KsCustomController() {

        @Override
        public boolean canReadLocation() {
            if (privacyConfig == null) {
                return super.canReadLocation();
            }
            return privacyConfig.isCanUseLocation();
        }

        @Override
        public boolean canUseOaid() {
            if (privacyConfig == null) {
                return super.canUseOaid();
            }
            return privacyConfig.isCanGetOAID();
        }

        @Override
        public boolean canUseMacAddress() {
            if (privacyConfig == null) {
                return super.canUseMacAddress();
            }
            return privacyConfig.isCanGetMacAddress();
        }

        @Override
        public boolean canReadInstalledPackages() {
            if (privacyConfig == null) {
                return super.canReadInstalledPackages();
            }
            return privacyConfig.isCanGetInstallAppList();
        }

        @Override
        public boolean canUseNetworkState() {
            if (privacyConfig == null) {
                return super.canUseNetworkState();
            }
            return privacyConfig.isCanUseWifiState();
        }

        @Override
        public boolean canUsePhoneState() {
            if (privacyConfig == null) {
                return super.canUsePhoneState();
            }
            return privacyConfig.isCanUsePhoneState();
        }

        @Override
        public boolean canUseStoragePermission() {
            if (privacyConfig == null) {
                return super.canUseStoragePermission();
            }
            return privacyConfig.isCanUseStorage();
        }
    };

    /**
     * initialized comes from the SDK's own init result, so a failed init or an empty appId leaves
     * it false and the next call tries again. The personalization flag is reapplied on each such
     * call. appId is returned unchanged.
     */
    public String init(Context context, String appId) {
        if (!initialized) {
            if (!TextUtils.isEmpty(appId)) {
                initialized = KsAdSDK.init(context, new SdkConfig.Builder()
                        .appId(appId)
                        .appName(LoadAppUtils.getAppName(context))
                        .showNotification(true)
                        .customController(customController)
                        .build());
                KsAdSDK.start();
            }
            setPersonalAd(AdUtil.getPersonalAd(context));
        }
        return appId;
    }

    /**
     * A null config is ignored. Once a config is stored it can be replaced but never cleared back
     * to the controller defaults.
     */
    public void setCustomPermission(DCloudAOLManager.PrivacyConfig privacyConfig) {
        if (privacyConfig == null) {
            return;
        }
        this.privacyConfig = privacyConfig;
    }

    public void setPersonalAd(boolean value) {
        KsAdSDK.setPersonalRecommend(value);
    }
}
