/*
 * Checks that PrivacyManager's map reflects only the last config given to updateConfig. Adult and
 * MAC, cleared on the first config, read true again because the second config leaves them at their
 * defaults.
 */
package io.dcloud.openapi.poly.base.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.Map;
import java.util.TreeMap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import io.dcloud.openapi.core.DCloudAOLManager;

@RunWith(RobolectricTestRunner.class)
public class PrivacyManagerTest {
    @Test
    public void mapMirrorsTheLastConfig() {
        PrivacyManager manager = PrivacyManager.getInstance();
        DCloudAOLManager.PrivacyConfig first = new DCloudAOLManager.PrivacyConfig();
        first.adult = false;
        first.canGetMacAddress = false;
        manager.updateConfig(first);
        DCloudAOLManager.PrivacyConfig last = new DCloudAOLManager.PrivacyConfig();
        last.canUsePhoneState = false;
        last.canUseStorage = false;
        last.canUseLocation = false;
        last.canGetRunningApps = false;
        last.canGetAndroidId = false;
        last.canGetOAID = false;
        manager.updateConfig(last);
        assertTrue(manager.hasConfig());
        // The map is copied into a TreeMap so the keys print in sorted order. Of the nine keys,
        // five are false. canGetOAID was also cleared but has no key in the map.
        assertEquals("{is_adult=true, is_can_get_android_id=false, is_can_get_install_app_list=true,"
                + " is_can_get_mac=true, is_can_get_running_apps=false, is_can_use_location=false,"
                + " is_can_use_phone_state=false, is_can_use_storage=false, is_can_use_wifi_state=true}",
                new TreeMap<>((Map) manager.getPrivacyMap()).toString());
    }
}
