// Stand-in for the ad SDK's splash listener (io.dcloud.openapi.ad.splash): how a platform splash ad reports to its loader.
package io.dcloud.openapi.ad.splash.api.listener;

public interface SplashAdListener {
    void onSplashAdLoad();

    void onError(int code, String msg);

    void onAdShow();

    void onAdClick();

    void onAdShowError(int code, String msg);

    void onAdClose();

    void onAdSkip();
}
