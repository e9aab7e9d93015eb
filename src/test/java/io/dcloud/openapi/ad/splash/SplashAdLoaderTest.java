/*
 * Exercises SplashAdLoader on the platform path and the own-ad path, recording each load and
 * interaction callback as a string in events. loader() builds a type 1 loader from SplashAdAdapter
 * and sets its platform and both listeners, and idle() advances the paused main looper so posted
 * loads and timed closes happen. Each test compares the whole event list, so callback order is
 * checked as well as content.
 */
package io.dcloud.openapi.ad.splash;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.FrameLayout;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import io.dcloud.openapi.ad.splash.app.AppManager;
import io.dcloud.openapi.core.entry.DCloudAOLSlot;
import io.dcloud.openapi.core.interfaces.AOLLoader;
import io.dcloud.openapi.core.module.DCBaseAOL;
import io.dcloud.openapi.poly.api.Platform;

@RunWith(RobolectricTestRunner.class)
public class SplashAdLoaderTest {
    private final List<String> events = new ArrayList<>();
    private Activity activity;
    private FrameLayout container;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        container = new FrameLayout(activity);
        activity.setContentView(container);
        // The host app id matches the appid of the primary entry in the own-ad test's list.
        AppManager.getInstance().getAppInfo().setAppId("host");
    }

    private SplashAdLoader loader(String platformType, Platform platform) {
        // The cast relies on SplashAdAdapter returning a SplashAdLoader for slot type 1.
        SplashAdLoader loader = (SplashAdLoader) new SplashAdAdapter().getAd(activity, new DCloudAOLSlot(1, "s1"));
        loader.setPlatform(platform, platformType);
        loader.setLoadListener(new AOLLoader.LoadListener() {
            public void onLoaded(List<DCBaseAOL> ads) { events.add("loaded " + ads.size()); }
            public void onError(int code, String message) { events.add("error " + code); }
        });
        loader.setInteractionListener(new AOLLoader.VideoAOLInteractionListener() {
            public void onShow() { events.add("show"); }
            public void onClick() { events.add("click"); }
            public void onClose() { events.add("close"); }
            public void onSkip() { events.add("skip"); }
            public void onVideoPlayEnd() { events.add("end"); }
            public void onShowError(int code, String message) { events.add("showError " + code); }
        });
        return loader;
    }

    private void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    @Test
    public void platformPathLoadsShowsAndEnds() throws Exception {
        SplashAdLoader loader = loader("ks", new Platform(new JSONObject("{\"type\":\"ks\",\"tid\":\"t9\",\"splash\":\"full\"}")));
        loader.load();
        // A zero-length idle runs work already queued on the main looper, so the ad is loaded
        // before showAdIn.
        idle(0);
        loader.showAdIn(container);
        container.getChildAt(0).performClick();
        // Five simulated seconds let the splash end; it then reports close and removes its view,
        // leaving the container empty.
        idle(5000);
        assertEquals("[loaded 1, show, click, close]", events.toString());
        assertEquals("t9", loader.getTid());
        assertEquals(0, container.getChildCount());
    }

    @Test
    public void ownAdPathWaitsForTheAppList() throws Exception {
        JSONArray apps = new JSONArray("[{\"appid\":\"host\",\"tid\":\"t1\",\"primary\":true}]");
        SplashAdLoader own = loader("dcloud", null);
        own.load();
        // On the own-ad path the load completes only once loadFromArray supplies the list; the
        // primary entry gives tid t1.
        own.loadFromArray(apps, true);
        assertEquals("t1", own.getTid());
        own.showAdIn(container);
        idle(5000);
        SplashAdLoader closed = loader("dcloud", null);
        closed.load();
        // With openPrimary false, and for the third loader that never gets a list, the test
        // expects a -9999 load error each.
        closed.loadFromArray(apps, false);
        loader("dcloud", null).load();
        idle(5000);
        assertEquals("[loaded 1, show, close, error -9999, error -9999]", events.toString());
    }

    @Test
    public void showInFailsWithoutAdOrContainer() throws Exception {
        // Showing before any load fails with -5008, and showing a loaded ad in a null container
        // fails with -5014; both arrive as show errors, not load errors.
        loader("dcloud", null).showAdIn(container);
        SplashAdLoader loader = loader("ks", new Platform(new JSONObject("{\"type\":\"ks\"}")));
        loader.load();
        idle(0);
        loader.showAdIn(null);
        assertEquals("[showError -5008, loaded 1, showError -5014]", events.toString());
    }
}
