// Stand-in for the ad SDK's app registry (io.dcloud.openapi.ad.splash): the host app's own id, set by the host.
package io.dcloud.openapi.ad.splash.app;

public class AppManager {
    private static final AppManager INSTANCE = new AppManager();
    private final AppInfo appInfo = new AppInfo();

    public static AppManager getInstance() {
        return INSTANCE;
    }

    public AppInfo getAppInfo() {
        return appInfo;
    }

    public static class AppInfo {
        private String appId = "";

        public String getAppId() {
            return appId;
        }

        public void setAppId(String appId) {
            this.appId = appId;
        }
    }
}
