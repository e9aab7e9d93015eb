// Stand-in for the GDT ad SDK (com.qq.e): not served by any registry; plain, local, no network.
// The SDK entry: initWithoutStart keeps the app id, start succeeds only when one was given.
package com.qq.e.comm.managers;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

public class GDTAdSdk {
    private static String appId;

    public interface OnStartListener {
        void onStartSuccess();

        void onStartFailed(Exception e);
    }

    public static void initWithoutStart(Context context, String id) {
        appId = context == null ? null : id;
    }

    /** Answers on the main looper. */
    public static void start(OnStartListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (TextUtils.isEmpty(appId)) {
                listener.onStartFailed(new IllegalStateException("SDK not initialized with an app id"));
            } else {
                listener.onStartSuccess();
            }
        });
    }
}
