/*
 * Holds process-wide WindAds SDK setup in a lazily created shared instance: an initialized flag,
 * the latest privacy config, and a controller that answers the SDK's permission questions from
 * that config. Loaders call init with app credentials, while the adapter pushes personalization
 * and privacy changes at any time. Because the controller reads the privacy field on every query,
 * a config stored after startup still changes later answers.
 */
package io.dcloud.openapi.poly.adapter.sgm;

import android.content.Context;
import android.text.TextUtils;

import com.sigmob.windad.WindAdOptions;
import com.sigmob.windad.WindAds;
import com.sigmob.windad.WindCustomController;

import io.dcloud.openapi.core.DCloudAOLManager;
import io.dcloud.openapi.core.util.AdUtil;

import java.util.concurrent.atomic.AtomicBoolean;

class SGMInit {
    /**
     * 防止重复初始化
     */
    public AtomicBoolean initialized;
    public WindCustomController customController;

    public DCloudAOLManager.PrivacyConfig privacyConfig;

    public static SGMInit instance;

    public SGMInit() {
        initialized = new AtomicBoolean(false);
        // Each override returns the SDK default until a privacy config has been stored, then
        // defers to the matching config flag. Android ID and the app list map to the config's
        // get-style flags.
        customController = new WindCustomController() {
            @Override public boolean isCanUseLocation() {
                if(privacyConfig==null)
                    return super.isCanUseLocation();
                else
                    return privacyConfig.isCanUseLocation();
            }
            @Override public boolean isCanUsePhoneState() {
                if(privacyConfig==null)
                    return super.isCanUsePhoneState();
                else
                    return privacyConfig.isCanUsePhoneState();
            }
            @Override public boolean isCanUseAndroidId() {
                if(privacyConfig==null)
                    return super.isCanUseAndroidId();
                else
                    return privacyConfig.isCanGetAndroidId();
            }
            @Override public boolean isCanUseAppList() {
                if(privacyConfig==null)
                    return super.isCanUseAppList();
                else
                    return privacyConfig.isCanGetInstallAppList();
            }
        };
    }

    public static SGMInit getInstance(){
        if(instance == null){
            synchronized (SGMInit.class){
                if(instance == null){
                    instance = new SGMInit();
                }
            }
        }
        return instance;
    }

    public String init(Context context,String appId,String appKey){
        // Nothing happens for an empty appId or after a successful start. The flag holds the
        // result of startWithOptions, so a failed start is tried again on the next call.
        if(!TextUtils.isEmpty(appId)&&!initialized.get()){
            // With an empty appKey this returns early and leaves the flag false, so the SDK stays
            // unstarted until a call with both values arrives.
            if(TextUtils.isEmpty(appKey)){
                return appId;
            }
            WindAds windAds = WindAds.sharedAds();
            windAds.setPersonalizedAdvertisingOn(AdUtil.getPersonalAd(context));
            WindAdOptions options = new WindAdOptions(appId, appKey);
            // Re-applies the stored adult flag before the SDK starts; a null config is skipped.
            setCustomPermission(privacyConfig);
            options.setCustomController(customController);
            boolean init = windAds.startWithOptions(context, options);
            initialized.set(init);
        }
        return appId;
    }

    public void setCustomPermission(DCloudAOLManager.PrivacyConfig customPermission){
        if(customPermission==null){
            return;
        }
        WindAds windAds = WindAds.sharedAds();
        windAds.setAdult(customPermission.isAdult());
        privacyConfig = customPermission;
    }
    public void setPersonalAd(boolean personalAd){
        WindAds windAds = WindAds.sharedAds();
        windAds.setPersonalizedAdvertisingOn(personalAd);
    }
}
