/*
 * Loads a splash ad sized to a given container and shows it inside that container once loading
 * succeeds. The single-argument overload first makes the container visible and waits for layout so
 * that real pixel sizes reach the loader. SplashDialog calls the three-argument overload directly
 * after doing its own layout wait.
 */
package io.dcloud.uni_ad;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import io.dcloud.ads.core.entry.SplashConfig;
import io.dcloud.ads.core.v2.splash.DCSplashAd;
import io.dcloud.ads.core.v2.splash.DCSplashAdListener;
import io.dcloud.ads.core.v2.splash.DCSplashAdLoadListener;

import org.json.JSONArray;

public class SplashADUtils {
    /**
     * 拉取开屏广告
     */

    public static void loadSplashAD(final ViewGroup container){
        // A view left GONE is never laid out and measures 0x0, so it is made visible before its
        // size is read.
        container.setVisibility(View.VISIBLE);
        // post runs after the pending layout pass, so getWidth and getHeight return measured sizes
        // instead of 0.
        container.post(new Runnable() {
            @Override
            public void run() {
                loadSplashAD(container.getWidth(), container.getHeight(), container);
            }
        });
    }
    public static void loadSplashAD(int width, int height, final ViewGroup container) {
        final DCSplashAd splashAd = new DCSplashAd(container.getContext());
        // Every ending hides the splash dialog, if SplashScreenDialog shows one.
        splashAd.setSplashAdListener(new DCSplashAdListener() {
            @Override
            public void onShow() {
            }

            @Override
            public void onVideoPlayEnd() {
                SplashScreenDialog.hide(null);
            }

            // Clicks and onShow do nothing, so neither of them closes the dialog.
            @Override
            public void onClick() {
            }

            @Override
            public void onSkip() {
                SplashScreenDialog.hide(null);
            }

            @Override
            public void onClose() {
                SplashScreenDialog.hide(null);
            }

            @Override
            public void onShowError(int code, String message) {
                SplashScreenDialog.hide(null);
            }
        });
        // The ad is requested at the container's size in pixels, as measured by the caller.
        splashAd.load(new SplashConfig.Builder().width(width).height(height).build(), new DCSplashAdLoadListener() {
            @Override
            public void redBag(View rb, FrameLayout.LayoutParams rbLp) {
            }

            @Override
            public void onSplashAdLoad() {
                // showIn runs only after a successful load and puts the ad into the same container
                // whose size was requested.
                splashAd.showIn(container);
            }

            @Override
            public void onError(int code, String message, JSONArray errors) {
                SplashScreenDialog.hide(null);
            }
        });
    }
}
