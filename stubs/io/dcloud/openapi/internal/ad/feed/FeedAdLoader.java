// Stand-in for the ad SDK's feed loader (io.dcloud.openapi.internal.ad): the host-facing load of feed-like ads of one
// type; it asks an adapter for the loader, loads, and hands the loaded ads over as wrappers.
package io.dcloud.openapi.internal.ad.feed;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

import io.dcloud.openapi.core.adapter.IAdAdapter;
import io.dcloud.openapi.core.entry.DCloudAOLSlot;
import io.dcloud.openapi.core.interfaces.AOLLoader;
import io.dcloud.openapi.core.module.DCBaseAOL;
import io.dcloud.openapi.core.module.DCBaseAOLLoader;

public class FeedAdLoader {
    private final Activity activity;
    private final int type;

    public interface LoadListener {
        void onLoaded(List wrappers);

        void onError(int code, String message);
    }

    public FeedAdLoader(Activity activity, int type) {
        this.activity = activity;
        this.type = type;
    }

    protected Activity getActivity() {
        return activity;
    }

    public void load(IAdAdapter adapter, String appId, String appKey, String slotId, int count, LoadListener listener) {
        DCBaseAOLLoader loader = adapter.getAd(activity, new DCloudAOLSlot(type, slotId).count(count));
        if (loader == null) {
            listener.onError(-9999, "no loader for type " + type);
            return;
        }
        loader.init(appId, appKey);
        loader.setLoadListener(new AOLLoader.LoadListener() {
            @Override
            public void onLoaded(List<DCBaseAOL> ads) {
                listener.onLoaded(createWrappers(ads));
            }

            @Override
            public void onError(int code, String message) {
                listener.onError(code, message);
            }
        });
        loader.load();
    }

    /** One FeedAdWrapper per ad, in order. */
    protected List createWrappers(List ads) {
        List list = new ArrayList();
        if (ads != null) {
            for (Object ad : ads) {
                list.add(new FeedAdWrapper((DCBaseAOL) ad, activity));
            }
        }
        return list;
    }
}
