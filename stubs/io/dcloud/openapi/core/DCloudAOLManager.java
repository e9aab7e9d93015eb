// Stand-in for the ad SDK core's manager (io.dcloud.openapi.core): the core that hosts the adapters is not in the
// project. Only the privacy settings that the core hands to each adapter are here.
package io.dcloud.openapi.core;

public class DCloudAOLManager {

    /**
     * What the user allows the ad SDKs to read. Everything is allowed until the host says otherwise.
     */
    public static class PrivacyConfig {
        public boolean adult = true;
        public boolean canUsePhoneState = true;
        public boolean canUseStorage = true;
        public boolean canUseLocation = true;
        public boolean canUseWifiState = true;
        public boolean canGetInstallAppList = true;
        public boolean canGetRunningApps = true;
        public boolean canGetMacAddress = true;
        public boolean canGetAndroidId = true;
        public boolean canGetOAID = true;
        public boolean canGetIP = true;
        public boolean gdtAgreeStrategy = true;

        public boolean isAdult() { return adult; }
        public boolean isCanUsePhoneState() { return canUsePhoneState; }
        public boolean isCanUseStorage() { return canUseStorage; }
        public boolean isCanUseLocation() { return canUseLocation; }
        public boolean isCanUseWifiState() { return canUseWifiState; }
        public boolean isCanGetInstallAppList() { return canGetInstallAppList; }
        public boolean isCanGetRunningApps() { return canGetRunningApps; }
        public boolean isCanGetMacAddress() { return canGetMacAddress; }
        public boolean isCanGetAndroidId() { return canGetAndroidId; }
        public boolean isCanGetOAID() { return canGetOAID; }
        public boolean isCanGetIP() { return canGetIP; }
        public boolean isGDTAgreeStrategy() { return gdtAgreeStrategy; }
    }
}
