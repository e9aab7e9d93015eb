/*
 * Tests the SGM adapter's loaders under Robolectric, with the test class itself as load and video
 * listener so every callback lands in events. setUp clears the SGMInit singleton and the shared
 * WindAds eCPM, then builds a fresh activity and container. load() creates the loader, initialises
 * it with app and key, wires it, starts it and drains the main looper. Checks cover reward
 * ordering, interstitials for types 7 and 15, splash in a container, init key rules, eCPM parsing,
 * show errors and loss reason logging.
 */
package io.dcloud.openapi.poly.adapter.sgm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.FrameLayout;

import com.sigmob.windad.WindAds;

import io.dcloud.openapi.core.entry.DCloudAOLSlot;
import io.dcloud.openapi.core.interfaces.AOLLoader;
import io.dcloud.openapi.core.module.DCBaseAOL;
import io.dcloud.openapi.core.module.DCBaseAOLLoader;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class SGMADAdapterTest implements AOLLoader.LoadListener, AOLLoader.RewVAOLInteractionListener {
    private final List<String> events = new ArrayList<>();
    private Activity activity;
    private FrameLayout container;

    @Before
    public void setUp() {
        SGMInit.instance = null;
        // The eCPM lives on the shared WindAds object. Without this reset, a value set in
        // ecpmTextBecomesBid would carry into other tests.
        WindAds.sharedAds().setEcpm(null);
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        container = new FrameLayout(activity);
    }

    private DCBaseAOLLoader load(DCloudAOLSlot slot) {
        DCBaseAOLLoader loader = new SGMADAdapter().getAd(activity, slot);
        loader.init("app", "key");
        loader.setLoadListener(this);
        loader.setInteractionListener((AOLLoader.VideoAOLInteractionListener) this);
        loader.load();
        idle();
        return loader;
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void rewardEndsOnlyAfterReward() {
        SGMRewardAOL loader = (SGMRewardAOL) load(new DCloudAOLSlot(9, "r1").user("", "x"));
        // A play end before the ad is shown adds nothing. After show, reward comes before end and
        // close.
        loader.onRewardAdPlayEnd("r1");
        loader.showAd(activity);
        idle();
        assertEquals("[loaded, show, reward, end, close]", events.toString());
        // No idle follows this load(), so its loaded callback has not run yet. The play end after
        // it adds nothing either, leaving five events.
        loader.load();
        loader.onRewardAdPlayEnd("r1");
        assertEquals(5, events.size());
    }

    @Test
    public void interstitialFor7And15() {
        for (int type : new int[] {7, 15}) {
            events.clear();
            DCBaseAOLLoader loader = load(new DCloudAOLSlot(type, "i1"));
            // Both types 7 and 15 map to the interstitial loader and log the same sequence.
            assertTrue(loader instanceof SGMInterstitialAOL);
            loader.showAd(activity);
            idle();
            assertEquals("[loaded, show, end, close]", events.toString());
        }
    }

    @Test
    public void splashShowsInContainer() {
        DCBaseAOLLoader loader = load(new DCloudAOLSlot(1, "s1"));
        loader.showAdIn(container);
        idle();
        // onShow logs "show 1" only when the container already holds a child, so the splash view
        // is in place at show time. After close, the container is empty again.
        assertEquals("[loaded, show 1, close]", events.toString());
        assertEquals(0, container.getChildCount());
    }

    @Test
    public void otherTypesGetNull() {
        assertNull(new SGMADAdapter().getAd(activity, new DCloudAOLSlot(4, "f1")));
    }

    /**
     * init with an empty key does not mark itself initialised. A later call with both app and key
     * does.
     */
    @Test
    public void initStartsOnlyWithAppKey() {
        SGMInit init = SGMInit.getInstance();
        init.init(activity, "app", "");
        assertFalse(init.initialized.get());
        init.init(activity, "app", "key");
        assertTrue(init.initialized.get());
    }

    @Test
    public void ecpmTextBecomesBid() {
        for (int type : new int[] {9, 15, 1}) {
            WindAds.sharedAds().setEcpm("12.8");
            // The eCPM text 12.8 becomes the bid 12, so the fraction is dropped. Text that cannot
            // be parsed gives -1. Types 9, 15 and 1 each behave this way.
            assertEquals(12, load(new DCloudAOLSlot(type, "b1").bidding(true)).getBiddingECPM());
            WindAds.sharedAds().setEcpm("n/a");
            assertEquals(-1, load(new DCloudAOLSlot(type, "b1").bidding(true)).getBiddingECPM());
        }
    }

    @Test
    public void showErrors() {
        load(new DCloudAOLSlot(9, "r1")).showAd(null);
        load(new DCloudAOLSlot(15, "")).showAd(activity);
        load(new DCloudAOLSlot(1, "s1")).showAdIn(null);
        // The reward with a null activity loads, then fails with -5014. The interstitial with an
        // empty id fails to load with 2, then its show fails with -5008. The splash with a null
        // container loads, then fails with -5014. Load and show errors share the "error" prefix.
        assertEquals("[loaded, error -5014, error 2, error -5008, loaded, error -5014]", events.toString());
    }

    @Test
    public void lossReasonTwoIsLowPrice() {
        for (int type : new int[] {9, 15, 1}) {
            DCBaseAOLLoader loader = load(new DCloudAOLSlot(type, "b1"));
            // With bidding off, loss reason 2 is still logged by the SDK as low_price and reason 3
            // as return_timeout.
            loader.biddingFail(10, 5, 2);
            assertTrue(lastLog().contains("LOSS_REASON=low_price"));
            loader.biddingFail(10, 5, 3);
            assertTrue(lastLog().contains("LOSS_REASON=return_timeout"));
        }
    }

    /**
     * Returns the newest WindAds log entry. This assumes at least one exists, since get(-1) throws
     * on an empty list.
     */
    private static String lastLog() {
        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("WindAds");
        return logs.get(logs.size() - 1).msg;
    }

    @Override public void onLoaded(List<DCBaseAOL> ads) { events.add("loaded"); }
    @Override public void onError(int code, String message) { events.add("error " + code); }
    /**
     * Reads the container at show time so splashShowsInContainer can tell whether the view was
     * attached before onShow.
     */
    @Override public void onShow() { events.add(container.getChildCount() > 0 ? "show 1" : "show"); }
    @Override public void onClick() { events.add("click"); }
    @Override public void onClose() { events.add("close"); }
    @Override public void onSkip() { events.add("skip"); }
    @Override public void onVideoPlayEnd() { events.add("end"); }
    @Override public void onShowError(int code, String message) { events.add("error " + code); }
    @Override public void onReward(JSONObject extra) { events.add("reward"); }
}
