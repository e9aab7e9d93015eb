// Stand-in for the ad SDK's app API (io.dcloud.ads.core): not served by any registry; plain, local.
package io.dcloud.ads.core.v2.splash;

public interface DCSplashAdListener {
    void onShow();
    void onVideoPlayEnd();
    void onClick();
    void onSkip();
    void onClose();
    void onShowError(int code, String message);
}
