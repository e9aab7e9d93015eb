/*
 * Converts loaded ad objects into DrawAdWrapper instances tied to the loader's activity; all other
 * loading behaviour comes from the feed loader.
 */
package io.dcloud.openapi.internal.ad.draw;

import android.app.Activity;

import io.dcloud.openapi.core.module.DCBaseAOL;
import io.dcloud.openapi.internal.ad.feed.FeedAdLoader;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class DrawAdLoader extends FeedAdLoader {

    public DrawAdLoader(Activity activity) {
        super(activity, 10);
    }

    @Override
    protected List createWrappers(List ads) {
        List list = new ArrayList();
        // Null or empty input returns an empty list rather than null.
        if (ads != null && ads.size() > 0) {
            Iterator iterator = ads.iterator();

            while(iterator.hasNext()) {
                // An element that is not a DCBaseAOL makes this cast throw ClassCastException.
                DCBaseAOL ad = (DCBaseAOL)iterator.next();
                list.add(new DrawAdWrapper(ad, this.getActivity()));
            }
        }

        return list;
    }

}
