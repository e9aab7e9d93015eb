/*
 * Checks that a feed ad wrapper records show and click reports as soon as the ad's own feed
 * callback fires, with no interaction listener set. Each report joins the event word, the ad's
 * getType() value and the slot string.
 */
package io.dcloud.openapi.internal.ad.feed;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import io.dcloud.openapi.core.entry.DCloudAOLSlot;
import io.dcloud.openapi.core.module.DCBaseAOL;

@RunWith(RobolectricTestRunner.class)
public class FeedAdWrapperTest {
    @Test
    public void reportsShowAndClickAtOnceWithoutListener() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        DCBaseAOL ad = new DCBaseAOL(new DCloudAOLSlot(4, "s4"), activity) {
            public String getType() { return "t"; }
            public boolean isValid() { return true; }
            public void destroy() { }
        };
        FeedAdWrapper wrapper = new FeedAdWrapper(ad, activity);
        // Both events are fired straight on the ad's feed callback, and no listener is attached.
        // The reports in the wrapper therefore come from the wrapper's own handling of that
        // callback.
        ad.getFeedAdCallback().onShow();
        ad.getFeedAdCallback().onClicked();
        assertEquals(Arrays.asList("show t s4", "click t s4"), wrapper.reports);
    }
}
