// Stand-in for the GDT ad SDK (com.qq.e): not served by any registry; plain, local, no network.
// What the stand-in's ads share: the load checks, loaded/shown state, bidding notices and the placeholder view.
package com.qq.e.ads;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.qq.e.comm.util.AdError;

import java.util.Map;
import java.util.function.Consumer;

public abstract class StandInAD {
    /** How long a placeholder ad plays before it ends by itself. */
    protected static final long PLAY_MS = 5000;
    protected final Handler main = new Handler(Looper.getMainLooper());
    protected final Context context;
    protected final String posId;
    protected boolean loaded;
    protected boolean shown;
    private int bidECPM;
    private Map<String, Object> lastNotice;

    protected StandInAD(Context context, String posId) {
        this.context = context;
        this.posId = posId;
    }

    /** Why this ad cannot load (no context or no slot id), or null. */
    protected AdError loadError() {
        if (context == null || TextUtils.isEmpty(posId)) {
            return new AdError(4001, "no context or empty slot id");
        }
        return null;
    }

    /** Loads on the main looper: the load error goes to onError, else the ad counts as loaded and onLoaded runs. */
    protected void postLoad(Consumer<AdError> onError, Runnable onLoaded) {
        main.post(() -> {
            AdError error = loadError();
            if (error != null) {
                onError.accept(error);
                return;
            }
            loaded = true;
            onLoaded.run();
        });
    }

    protected AdError notReady() {
        return new AdError(4014, "ad not loaded or already shown");
    }

    public boolean isValid() {
        return loaded && !shown;
    }

    /** The price a loaded ad bids with, taken from its slot id; -1 before it loads. */
    public int getECPM() {
        return loaded ? Math.floorMod(posId.hashCode(), 1000) + 1 : -1;
    }

    public void setBidECPM(int price) {
        bidECPM = price;
    }

    public void sendWinNotification(Map<String, Object> info) {
        lastNotice = info;
    }

    public void sendLossNotification(Map<String, Object> info) {
        lastNotice = info;
    }

    /** The last win or loss notice the host sent. */
    public Map<String, Object> getLastNotice() {
        return lastNotice;
    }

    /** Adds a plain coloured box standing for the ad: filling the parent, or centred at its own size. */
    protected View addPlaceholder(ViewGroup parent, boolean fill, Runnable onClick) {
        TextView view = new TextView(parent.getContext());
        view.setText("Ad " + posId);
        view.setBackgroundColor(Color.LTGRAY);
        view.setOnClickListener(v -> onClick.run());
        int size = fill ? ViewGroup.LayoutParams.MATCH_PARENT : ViewGroup.LayoutParams.WRAP_CONTENT;
        parent.addView(view, new FrameLayout.LayoutParams(size, size, Gravity.CENTER));
        return view;
    }

    protected static void remove(View view) {
        if (view.getParent() != null) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
    }
}
