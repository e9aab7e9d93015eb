// Stand-in for the GDT ad SDK (com.qq.e): not served by any registry; plain, local, no network.
// The SDK-wide settings the host makes; the stand-in only keeps them.
package com.qq.e.comm.managers.setting;

import java.util.Map;

public class GlobalSetting {
    private static int personalizedState;
    private static Map<String, Boolean> privacyInfo;
    private static boolean collectAppInstallStatus = true;
    private static boolean agreePrivacyStrategy = true;

    /** 0 allows personalised ads, 1 turns them off. */
    public static void setPersonalizedState(int state) {
        personalizedState = state;
    }

    public static int getPersonalizedState() {
        return personalizedState;
    }

    public static void setAgreeReadPrivacyInfo(Map<String, Boolean> info) {
        privacyInfo = info;
    }

    public static void setEnableCollectAppInstallStatus(boolean enable) {
        collectAppInstallStatus = enable;
    }

    public static void setAgreePrivacyStrategy(boolean agree) {
        agreePrivacyStrategy = agree;
    }
}
