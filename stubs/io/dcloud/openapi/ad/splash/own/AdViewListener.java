// Stand-in for the ad SDK's own-ad view listener (io.dcloud.openapi.ad.splash).
package io.dcloud.openapi.ad.splash.own;

public interface AdViewListener {
    void onShow();

    void onClicked();

    void onClose();
}
