/*
 * Exercises the GDT adapter's loaders under Robolectric by running each load on the paused main
 * looper and logging every listener callback as a string in events. setUp clears the GDTInit
 * singleton so each test starts uninitialised. load() wires both listeners before calling load()
 * and then drains the looper. expect() compares the log and then clears it, so each check covers
 * only the events since the previous one. The tests cover one-time init, reward verification
 * options, splash container handling, full-screen versus interstitial layout, load errors and
 * bidding notices.
 */
package io.dcloud.openapi.poly.adapter.gdt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.qq.e.ads.StandInAD;
import com.qq.e.ads.rewardvideo.ServerSideVerificationOptions;
import com.qq.e.comm.managers.GDTAdSdk;
import com.qq.e.comm.managers.setting.GlobalSetting;

import io.dcloud.openapi.core.entry.DCloudAOLSlot;
import io.dcloud.openapi.core.interfaces.AOLLoader;
import io.dcloud.openapi.core.module.DCBaseAOL;
import io.dcloud.openapi.core.module.DCBaseAOLLoader;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GDTADAdapterTest {
    private final List<String> events = new ArrayList<>();
    private final GDTADAdapter adapter = new GDTADAdapter();
    private Activity activity;

    @Before
    public void setUp() {
        // Without this reset, an init from an earlier test would carry over: init keeps the first
        // app id it accepts, as initOnceAndStartFailure shows.
        GDTInit.instance = null;
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        GDTAdSdk.initWithoutStart(activity, null);
    }

    private DCBaseAOLLoader load(DCloudAOLSlot slot, String appId) {
        DCBaseAOLLoader loader = adapter.getAd(activity, slot);
        loader.init(appId, "");
        loader.setLoadListener(new AOLLoader.LoadListener() {
            public void onLoaded(List<DCBaseAOL> ads) { events.add("loaded"); }
            public void onError(int code, String message) { events.add("error " + code); }
        });
        loader.setInteractionListener(new AOLLoader.RewVAOLInteractionListener() {
            public void onShow() { events.add("show"); }
            public void onClick() { events.add("click"); }
            public void onClose() { events.add("close"); }
            public void onSkip() { events.add("skip"); }
            public void onVideoPlayEnd() { events.add("end"); }
            public void onShowError(int code, String message) { events.add("showError " + code); }
            public void onReward(JSONObject extra) { events.add("reward " + extra.optString("provider")); }
        });
        loader.load();
        // idle(0) runs only the tasks already due, so the load callbacks fire. Delayed steps such
        // as play end and close wait for a later idle(5).
        idle(0);
        return loader;
    }

    /**
     * Advances the main looper clock by the given seconds and runs every task that falls due in
     * that time.
     */
    private static void idle(int seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    /**
     * Clearing after each comparison keeps the next expect() limited to new events.
     */
    private void expect(String... expected) {
        assertEquals(Arrays.asList(expected), events);
        events.clear();
    }

    /**
     * Reads the SDK ad object out of the concrete loader. Reward and splash loaders are matched by
     * type, and anything else is cast to the full-screen loader, so only these three kinds may be
     * passed.
     */
    private static StandInAD sdkAd(DCBaseAOLLoader loader) {
        if (loader instanceof GDTRewardAOL) {
            return ((GDTRewardAOL) loader).rewardAd;
        }
        return loader instanceof GDTSplashAOL ? ((GDTSplashAOL) loader).splashAd : ((GDTFullScreenAOL) loader).fullScreenAd;
    }

    @Test
    public void initOnceAndStartFailure() {
        // With an empty app id, init does not mark itself initialised and the load reports error
        // -4001.
        load(new DCloudAOLSlot(9, "1"), "");
        assertFalse(GDTInit.getInstance().initialized.get());
        expect("error -4001");
        // The first non-empty app id is accepted and returned. A later call with another id
        // returns an empty string, because init has already run.
        assertEquals("100", GDTInit.getInstance().init(activity, "100"));
        assertEquals("", GDTInit.getInstance().init(activity, "200"));
        // The personalised state starts at 0, and switching personal ads off through the adapter
        // sets it to 1.
        assertEquals(0, GlobalSetting.getPersonalizedState());
        adapter.setPersonalAd(false);
        assertEquals(1, GlobalSetting.getPersonalizedState());
        // Type 4 has no GDT loader, so getAd returns null.
        assertNull(adapter.getAd(activity, new DCloudAOLSlot(4, "1")));
    }

    @Test
    public void rewardWithVerificationOptions() {
        // user("u1", null) supplies only the user id, so the options carry u1 and no custom data.
        DCBaseAOLLoader loader = load(new DCloudAOLSlot(9, "1").user("u1", null), "100");
        ServerSideVerificationOptions options = ((GDTRewardAOL) loader).rewardAd.getServerSideVerificationOptions();
        assertEquals("u1", options.getUserId());
        assertNull(options.getCustomData());
        loader.showAd(activity);
        idle(0);
        expect("loaded", "show");
        // Five seconds of looper time let the ad finish. Reward (provider china), play end and
        // close then arrive in that order.
        idle(5);
        expect("reward china", "end", "close");
        // With an empty user id and custom data x, the options hold only x. With both empty, no
        // options object is set at all.
        options = ((GDTRewardAOL) load(new DCloudAOLSlot(9, "1").user("", "x"), "100")).rewardAd.getServerSideVerificationOptions();
        assertEquals("x", options.getCustomData());
        assertNull(options.getUserId());
        assertNull(((GDTRewardAOL) load(new DCloudAOLSlot(9, "1").user("", ""), "100")).rewardAd.getServerSideVerificationOptions());
    }

    @Test
    public void splashShowsInContainerAndNoAdAfterLoadGoesToShow() {
        DCBaseAOLLoader loader = load(new DCloudAOLSlot(1, "1"), "100");
        FrameLayout container = new FrameLayout(activity);
        // The splash view is added to the container on show and removed again when it closes.
        loader.showAdIn(container);
        idle(0);
        assertEquals(1, container.getChildCount());
        idle(5);
        assertEquals(0, container.getChildCount());
        expect("loaded", "show", "close");
        // Showing the same loader again after it closed reports show error 4014 instead of a
        // second show.
        loader.showAdIn(container);
        idle(0);
        expect("showError 4014");
    }

    @Test
    public void type15ShowsAsInterstitialAnd7AsFullScreen() {
        for (int type : new int[]{15, 7}) {
            DCBaseAOLLoader loader = load(new DCloudAOLSlot(type, "1"), "100");
            loader.showAd(activity);
            idle(0);
            // The ad's view is the newest child of the activity content frame. Its width tells the
            // two types apart: MATCH_PARENT for type 7 and WRAP_CONTENT for type 15.
            ViewGroup content = activity.findViewById(android.R.id.content);
            int width = content.getChildAt(content.getChildCount() - 1).getLayoutParams().width;
            assertEquals(type == 7 ? ViewGroup.LayoutParams.MATCH_PARENT : ViewGroup.LayoutParams.WRAP_CONTENT, width);
            idle(5);
            expect("loaded", "show", "end", "close");
        }
        // An empty slot id fails the load with 4001. Loading after the activity has finished fails
        // with -5100.
        load(new DCloudAOLSlot(7, ""), "100");
        expect("error 4001");
        activity.finish();
        load(new DCloudAOLSlot(15, "1"), "100");
        expect("error -5100");
    }

    @Test
    public void biddingMapsLossReasons() {
        // This loop covers types 9, 1 and 7. The bid equals the SDK ad's eCPM. Loss reason 2
        // reaches the SDK as 1 and reason 3 as 10001. A success passes the first price, 300, on as
        // expectCostPrice.
        for (int type : new int[]{9, 1, 7}) {
            DCBaseAOLLoader loader = load(new DCloudAOLSlot(type, "1").bidding(true), "100");
            StandInAD ad = sdkAd(loader);
            assertEquals(ad.getECPM(), loader.getBiddingECPM());
            loader.biddingFail(300, 200, 2);
            assertEquals(1, ad.getLastNotice().get("lossReason"));
            loader.biddingFail(300, 200, 3);
            assertEquals(10001, ad.getLastNotice().get("lossReason"));
            loader.biddingSuccess(300, 200);
            assertEquals(300, ad.getLastNotice().get("expectCostPrice"));
        }
        // Bidding calls add no events, so the log holds only the three load callbacks.
        assertTrue(events.stream().allMatch("loaded"::equals));
    }
}
