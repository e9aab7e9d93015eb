/*
 * Keeps one shared copy of the privacy settings for the whole process, in two forms: the config
 * object last passed to updateConfig, and a flat map of its flags keyed by fixed snake_case names.
 * Callers get the single instance through getInstance, push settings in with updateConfig, and
 * read them back through hasConfig and getPrivacyMap.
 */
package io.dcloud.openapi.poly.base.utils;

import io.dcloud.openapi.core.DCloudAOLManager;

import java.util.HashMap;
import java.util.Map;

public class PrivacyManager {
    /**
     * volatile makes a thread that sees a non-null instance in the unlocked check also see a fully
     * constructed object.
     */
    private static volatile PrivacyManager instance;
    private DCloudAOLManager.PrivacyConfig privacyConfig;

    /**
     * Filled only by updateConfig with Boolean values, so getPrivacyMap can hand it out as
     * Map<String, Boolean>.
     */
    private final Map privacyMap = new HashMap<>();

    private PrivacyManager() {

    }

    /**
     * Double-checked locking: the outer check skips the lock once the instance exists, and the
     * inner check stops two threads that both saw null from each creating one.
     */
    public static PrivacyManager getInstance() {
        if (instance == null) {
            synchronized (PrivacyManager.class) {
                if (instance == null) {
                    instance = new PrivacyManager();
                }
            }
        }
        return instance;
    }

    public String getPrivacyVersion() {
        return "";
    }

    public String[] getRequiredPermissions() {
        return null;
    }

    public boolean isAgreed() {
        return true;
    }

    public String getAgreementText() {
        return "";
    }

    public boolean hasConfig(){
        return privacyConfig != null;
    }

    /**
     * Returns the live shared map itself, so later updateConfig calls show through it and any
     * change a caller makes affects every other reader.
     */
    public Map<String, Boolean> getPrivacyMap() {
        return privacyMap;
    }

    /**
     * Each call replaces the stored config and overwrites all nine keys in place, so the map
     * always matches the latest config; hasConfig becomes true after the first call with a
     * non-null config.
     */
    public void updateConfig(DCloudAOLManager.PrivacyConfig config) {
        privacyConfig = config;
        privacyMap.put("is_adult", config.isAdult());
        privacyMap.put("is_can_use_phone_state", config.isCanUsePhoneState());
        privacyMap.put("is_can_use_storage", config.isCanUseStorage());
        privacyMap.put("is_can_use_location", config.isCanUseLocation());
        privacyMap.put("is_can_use_wifi_state", config.isCanUseWifiState());
        privacyMap.put("is_can_get_install_app_list", config.isCanGetInstallAppList());
        privacyMap.put("is_can_get_running_apps", config.isCanGetRunningApps());
        privacyMap.put("is_can_get_mac", config.isCanGetMacAddress());
        privacyMap.put("is_can_get_android_id", config.isCanGetAndroidId());
    }
}
