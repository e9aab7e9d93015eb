package io.dcloud.uni_ad;

import android.view.View;
import android.view.ViewGroup;

public class SplashADUtils {
    /**
     * 拉取开屏广告
     */

    public static void loadSplashAD(final ViewGroup container){
        // The container is made visible first. post queues the task on its UI queue, so the task
        // runs after the current layout pass.
        container.setVisibility(View.VISIBLE);
        container.post(new Runnable() {
            @Override
            public void run() {
            }
        });
    }
    public static void loadSplashAD(int width, int height, final ViewGroup container) {

    }
}
