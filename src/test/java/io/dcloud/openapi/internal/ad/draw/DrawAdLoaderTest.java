/*
 * Checks DrawAdLoader with a stub adapter whose loader reports two ads synchronously from load().
 * The test confirms each ad is wrapped in a DrawAdWrapper, then fires SDK-side callbacks from a
 * background thread. It verifies that nothing reaches the listeners until the main looper is
 * idled, and that a draw listener gets draw events while a feed listener gets only its own kind.
 */
package io.dcloud.openapi.internal.ad.draw;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import io.dcloud.openapi.core.DCloudAOLManager;
import io.dcloud.openapi.core.adapter.IAdAdapter;
import io.dcloud.openapi.core.entry.DCloudAOLSlot;
import io.dcloud.openapi.core.interfaces.AOLLoader;
import io.dcloud.openapi.core.module.DCBaseAOL;
import io.dcloud.openapi.core.module.DCBaseAOLLoader;
import io.dcloud.openapi.internal.ad.feed.FeedAdLoader;

@RunWith(RobolectricTestRunner.class)
public class DrawAdLoaderTest {
    /**
     * Minimal ad that is always valid and has nothing to release.
     */
    static class Ad extends DCBaseAOL {
        Ad(DCloudAOLSlot slot, Activity activity) { super(slot, activity); }
        public String getType() { return "t"; }
        public boolean isValid() { return true; }
        public void destroy() { }
    }

    static class Adapter implements IAdAdapter {
        public DCBaseAOLLoader getAd(Activity a, DCloudAOLSlot slot) {
            // The loader reports itself invalid, but its load() calls loadSuccess at once with two
            // Ad instances, which lets the test read the result right after load without idling.
            return new DCBaseAOLLoader(slot, a) {
                public String getType() { return "t"; }
                public boolean isValid() { return false; }
                public void destroy() { }
                public void init(String appId, String appKey) { }
                public void load() { loadSuccess(Arrays.asList(new Ad(slot, a), new Ad(slot, a))); }
            };
        }
        public String getAdapterSDKVersion() { return ""; }
        public String getSDKVersion() { return ""; }
        public boolean isSupport() { return true; }
        public void setPersonalAd(boolean isPersonal) { }
        public void updatePrivacyConfig(DCloudAOLManager.PrivacyConfig config) { }
    }

    @Test
    public void wrapsEachAdAndPassesDrawEventsOnTheMainThread() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        List<List> loaded = new ArrayList<>();
        // The count of 2 matches the two ads the stub loader returns.
        new DrawAdLoader(activity).load(new Adapter(), "a", "k", "s1", 2, new FeedAdLoader.LoadListener() {
            public void onLoaded(List wrappers) { loaded.add(wrappers); }
            public void onError(int code, String message) { }
        });
        List wrappers = loaded.get(0);
        assertEquals(2, wrappers.size());
        assertTrue(wrappers.get(0) instanceof DrawAdWrapper && wrappers.get(1) instanceof DrawAdWrapper);
        List<String> events = new ArrayList<>();
        Looper main = Looper.getMainLooper();
        ((DrawAdWrapper) wrappers.get(0)).setListener(new AOLLoader.DrawAOLInteractionListener() {
            public void onShow() { events.add("show " + (Looper.myLooper() == main)); }
            public void onShowError() { events.add("showError"); }
            public void onClicked() { events.add("click"); }
            public void onClosed(String reason) { }
            public void onRenderFail() { }
            public void onRenderSuccess() { }
            public void onStart() { events.add("start"); }
            public void onPause() { }
            public void onResume() { }
            public void onEnd() { events.add("end"); }
            public void onError() { events.add("error"); }
        });
        ((DrawAdWrapper) wrappers.get(1)).setListener(new AOLLoader.FeedAOLInteractionListener() {
            public void onShow() { events.add("feed show"); }
            public void onShowError() { events.add("feed showError"); }
            public void onClicked() { }
            public void onClosed(String reason) { }
            public void onRenderFail() { }
            public void onRenderSuccess() { }
        });
        // Every wrapper gets show, start, end and error from a thread other than the main one.
        Thread sdk = new Thread(() -> {
            for (Object w : wrappers) {
                DrawAdWrapper draw = (DrawAdWrapper) w;
                draw.onShow();
                draw.onStart();
                draw.onEnd();
                draw.onError();
            }
        });
        sdk.start();
        sdk.join();
        // Nothing has run yet: the wrappers post to the main looper, which stays paused until
        // idle().
        assertTrue(events.isEmpty());
        shadowOf(main).idle();
        // The draw listener sees show on the main looper, then start and end, and the wrapper's
        // onError reaches it as onShowError rather than onError; the feed listener records only
        // its show.
        assertEquals("[show true, start, end, showError, feed show]", events.toString());
    }
}
