/*
 * Process-wide holder that registers the GDT app id with the SDK and applies personalization and
 * privacy settings through GlobalSetting. Each loader's init calls it, but the SDK is only
 * initialized here; it is started later by each loader's load. Once initialization has happened,
 * later calls return at once with an empty string.
 */
package io.dcloud.openapi.poly.adapter.gdt;

import android.content.Context;
import android.text.TextUtils;

import com.qq.e.comm.managers.GDTAdSdk;
import com.qq.e.comm.managers.setting.GlobalSetting;

import io.dcloud.openapi.core.DCloudAOLManager;
import io.dcloud.openapi.core.util.AdUtil;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

class GDTInit {

    /**
     * Becomes true only after initWithoutStart runs with a non-empty id. An empty id leaves it
     * false, so the next call tries again and applies the personalization setting again.
     */
    public final AtomicBoolean initialized = new AtomicBoolean(false);

    public static GDTInit instance;

    /**
     * Lazily creates the single instance, locking only while the field is still null.
     */
    public static GDTInit getInstance() {
        if (instance == null) {
            synchronized (GDTInit.class) {
                if (instance == null) {
                    instance = new GDTInit();
                }
            }
        }
        return instance;
    }

    public GDTInit() {
    }

    /**
     * Returns "" once initialized; otherwise it returns appId as given, even when it is empty and
     * nothing was initialized.
     */
    public String init(Context context, String appId) {
        if (initialized.get()) {
            return "";
        }
        if (!TextUtils.isEmpty(appId)) {
            // 只初始化，SDK 在加载广告时再启动
            GDTAdSdk.initWithoutStart(context, appId);
            initialized.set(true);
        }
        setPersonalAd(AdUtil.getPersonalAd(context));
        return appId;
    }

    public void setPersonalAd(boolean personalAd) {
        // true is passed as 0 and false as 1.
        GlobalSetting.setPersonalizedState(personalAd ? 0 : 1);
    }

    public void setCustomPermission(DCloudAOLManager.PrivacyConfig privacyConfig) {
        // A null config leaves every SDK privacy setting as it was.
        if (privacyConfig == null) {
            return;
        }
        // 设置允许获取识别设备和用户信息的权限
        Map<String, Boolean> map = new HashMap<>();
        map.put("mac_address", privacyConfig.isCanGetMacAddress());
        map.put("android_id", privacyConfig.isCanGetAndroidId());
        map.put("device_id", privacyConfig.isCanUsePhoneState());
        map.put("oaid", privacyConfig.isCanGetOAID());
        map.put("cell_id", privacyConfig.isCanUseLocation());
        map.put("ssid", privacyConfig.isCanUseWifiState());
        // ssid and bssid both follow the Wi-Fi state permission.
        map.put("bssid", privacyConfig.isCanUseWifiState());
        map.put("mipaddr", privacyConfig.isCanGetIP());
        GlobalSetting.setAgreeReadPrivacyInfo(map);

        // 设置允许获取APP安装列表的权限
        GlobalSetting.setEnableCollectAppInstallStatus(privacyConfig.isCanGetInstallAppList());

        // 设置是否同意隐私策略
        GlobalSetting.setAgreePrivacyStrategy(privacyConfig.isGDTAgreeStrategy());

    }
}
