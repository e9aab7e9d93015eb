/*
 * Tests the KS adapter's loaders under Robolectric. One Rec object acts as the load, reward-video
 * and draw listener and writes every callback into a space-separated log. setUp resets KSInit's
 * initialised flag and privacy config so each test starts fresh. start() creates, initialises,
 * wires and starts a loader without running the looper, and load() also drains it. Tests then
 * compare the whole log, covering each ad type's normal path, slot id checks, show errors,
 * bidding, privacy settings and CPU ABI support.
 */
package io.dcloud.openapi.poly.adapter.ks;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Build;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import java.util.List;

import io.dcloud.openapi.core.DCloudAOLManager;
import io.dcloud.openapi.core.entry.DCloudAOLSlot;
import io.dcloud.openapi.core.interfaces.AOLLoader;
import io.dcloud.openapi.core.module.DCBaseAOL;
import io.dcloud.openapi.core.module.DCBaseAOLLoader;

@RunWith(RobolectricTestRunner.class)
public class KSADAdapterTest {
    private Activity activity;
    /**
     * One recorder per test holds both the event log and the most recent loaded list that the
     * assertions read.
     */
    private final Rec rec = new Rec();

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        // KSInit is a singleton, so both fields must be cleared. Otherwise a privacy config set by
        // one test would leak into the next.
        KSInit.getInstance().initialized = false;
        KSInit.getInstance().privacyConfig = null;
    }

    /**
     * Leaves posted callbacks unrun. Tests that read a status right after this call see only what
     * load() set synchronously.
     */
    private DCBaseAOLLoader start(DCloudAOLSlot slot) {
        DCBaseAOLLoader loader = new KSADAdapter().getAd(activity, slot);
        loader.init("90010", "");
        loader.setLoadListener(rec);
        loader.setInteractionListener((AOLLoader.RewVAOLInteractionListener) rec);
        loader.load();
        return loader;
    }

    private DCBaseAOLLoader load(DCloudAOLSlot slot) {
        DCBaseAOLLoader loader = start(slot);
        idle();
        return loader;
    }

    /**
     * Runs every task on the main looper that is already due, without moving the clock.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void splashShowsInContainer() {
        FrameLayout container = new FrameLayout(activity);
        activity.setContentView(container);
        load(new DCloudAOLSlot(1, "4001")).showAdIn(container);
        idle();
        assertEquals(1, container.getChildCount());
        // trim() drops the trailing space that Rec.add leaves after each event.
        assertEquals("loaded show end close", rec.log.trim());
    }

    @Test
    public void personalAdSwitchReachesSdk() {
        // personal_ad false is written into the dcloud_aol preferences before loading. The splash
        // view's text then contains "not personalised", showing that the stored switch reaches the
        // SDK.
        activity.getSharedPreferences("dcloud_aol", Context.MODE_PRIVATE).edit().putBoolean("personal_ad", false).commit();
        FrameLayout container = new FrameLayout(activity);
        activity.setContentView(container);
        load(new DCloudAOLSlot(1, "4001")).showAdIn(container);
        assertTrue(((TextView) container.getChildAt(0)).getText().toString().contains("not personalised"));
    }

    @Test
    public void rewardReachesListener() {
        load(new DCloudAOLSlot(9, "4002")).showAd(activity);
        idle();
        // The reward extra is logged through JSONObject's toString, which is why the provider JSON
        // appears in the log.
        assertEquals("loaded show reward {\"provider\":\"china\"} end close", rec.log.trim());
    }

    @Test
    public void fullScreenAndInterstitialPlay() {
        load(new DCloudAOLSlot(7, "4003")).showAd(activity);
        idle();
        load(new DCloudAOLSlot(15, "4004")).showAd(activity);
        idle();
        // Types 7 and 15 each log the same four events. The recorder is shared, so their logs run
        // on one after the other.
        assertEquals("loaded show end close loaded show end close", rec.log.trim());
    }

    @Test
    public void feedAndDrawEntriesRender() {
        // count(2) and size(300, 200) request two feed entries. The rendered view takes the
        // requested height of 200.
        load(new DCloudAOLSlot(4, "4005").count(2).size(300, 200));
        assertEquals(2, rec.ads.size());
        View view = render(rec.ads.get(0));
        assertEquals(200, view.getLayoutParams().height);
        load(new DCloudAOLSlot(10, "4006"));
        assertNotNull(render(rec.ads.get(0)));
        // The feed entry logs loaded, rendered and show. The type-10 entry adds start and end
        // after its show.
        assertEquals("loaded rendered show loaded rendered show start end", rec.log.trim());
    }

    /**
     * Gives the entry Rec as its draw listener and drains the looper after render(). It then
     * attaches the entry's view to the decor view and drains again so callbacks posted on attach
     * can run.
     */
    private View render(DCBaseAOL entry) {
        entry.setInteractionListener((AOLLoader.DrawAOLInteractionListener) rec);
        entry.render();
        idle();
        View view = entry.getExpressAdView(activity);
        ((ViewGroup) activity.getWindow().getDecorView()).addView(view);
        idle();
        return view;
    }

    @Test
    public void contentPageAndUnknownTypesGiveNull() {
        // Types 14 and 5 have no KS loader, so getAd returns null.
        assertNull(new KSADAdapter().getAd(activity, new DCloudAOLSlot(14, "4007")));
        assertNull(new KSADAdapter().getAd(activity, new DCloudAOLSlot(5, "4007")));
    }

    @Test
    public void badSlotIdFailsBeforeRequest() {
        // Empty and non-numeric ids leave status -2 for all six types. The id "0" is then checked
        // for every type except 10.
        for (int type : new int[]{1, 4, 7, 9, 10, 15}) {
            for (String id : new String[]{"", "x"}) {
                assertEquals(-2, start(new DCloudAOLSlot(type, id)).getAdStatus());
            }
        }
        for (int type : new int[]{1, 4, 7, 9, 15}) {
            assertEquals(-2, start(new DCloudAOLSlot(type, "0")).getAdStatus());
        }
        // The expected count is 6 types × 2 ids + 5 = 17 errors with code -9999. split() yields
        // one more piece than there are matches, hence the minus one.
        assertEquals(17, rec.log.split("error -9999").length - 1);
    }

    @Test
    public void emptyResultFails() {
        // count(0) yields an empty result, which fails the load with -40003 and never calls
        // onLoaded.
        load(new DCloudAOLSlot(4, "4008").count(0));
        assertEquals("error -40003", rec.log.trim());
    }

    @Test
    public void showErrors() {
        // Three loaded ads shown with a null activity or container each give -5014. The four
        // loaders that were never loaded get both showAd and showAdIn, yet log -5008 only once
        // each.
        DCBaseAOLLoader reward = load(new DCloudAOLSlot(9, "4009"));
        reward.showAd(null);
        load(new DCloudAOLSlot(15, "4010")).showAd(null);
        load(new DCloudAOLSlot(1, "4011")).showAdIn(null);
        for (int type : new int[]{1, 7, 9, 15}) {
            DCBaseAOLLoader notLoaded = start(new DCloudAOLSlot(type, "4012"));
            notLoaded.showAd(activity);
            notLoaded.showAdIn(new FrameLayout(activity));
        }
        assertEquals("loaded showError -5014 loaded showError -5014 loaded showError -5014"
                + " showError -5008 showError -5008 showError -5008 showError -5008", rec.log.trim());
    }

    @Test
    public void biddingReachesAd() {
        KSRewardAOL reward = (KSRewardAOL) load(new DCloudAOLSlot(9, "4013").bidding(true));
        // getBiddingECPM reads the reward video ad's eCPM, and biddingSuccess hands the winning
        // price 300 to that ad as bidEcpm.
        assertEquals(reward.rewardVideoAd.getECPM(), reward.getBiddingECPM());
        reward.biddingSuccess(300, 7);
        assertEquals(300, reward.rewardVideoAd.bidEcpm);
        load(new DCloudAOLSlot(4, "4014").bidding(true));
        KSFeedAOLEntry entry = (KSFeedAOLEntry) rec.ads.get(0);
        // For a feed entry, loss reason 2 becomes loss status 2, and the first price 500 is passed
        // on as the winning eCPM.
        entry.biddingFail(500, 1, 2);
        assertEquals(2, entry.feedAd.lossStatus);
        assertEquals(500, entry.feedAd.lossReason.winEcpm);
    }

    @Test
    public void privacyConfigDrivesController() {
        // With no active network, the first load fails with 1003.
        shadowOf((ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        load(new DCloudAOLSlot(9, "4015"));
        DCloudAOLManager.PrivacyConfig config = new DCloudAOLManager.PrivacyConfig();
        config.canUseWifiState = false;
        config.canGetInstallAppList = false;
        new KSADAdapter().updatePrivacyConfig(config);
        // A null config is ignored, so the earlier object stays in KSInit. The controller follows
        // that object: it denies the installed package list and still allows phone state, which
        // the config leaves at its default.
        new KSADAdapter().updatePrivacyConfig(null);
        assertSame(config, KSInit.getInstance().privacyConfig);
        assertFalse(KSInit.getInstance().customController.canReadInstalledPackages());
        assertTrue(KSInit.getInstance().customController.canUsePhoneState());
        load(new DCloudAOLSlot(9, "4015"));
        // The second load logs loaded after the earlier 1003 error.
        assertEquals("error 1003 loaded", rec.log.trim());
    }

    @Test
    public void isSupportRejectsOnlyX86() {
        // Build.CPU_ABI is swapped through reflection and restored in finally so later tests see
        // the real value. Only x86, in any letter case, is rejected, while x86_64 passes.
        String abi = Build.CPU_ABI;
        try {
            for (String a : new String[]{"x86", "X86", "x86_64", "arm64-v8a"}) {
                ReflectionHelpers.setStaticField(Build.class, "CPU_ABI", a);
                assertEquals(!a.equalsIgnoreCase("x86"), new KSADAdapter().isSupport());
            }
        } finally {
            ReflectionHelpers.setStaticField(Build.class, "CPU_ABI", abi);
        }
    }

    /**
     * Implements all three listener interfaces so one object can be passed as any of them. Some
     * callbacks share a word, such as end for onVideoPlayEnd and onEnd, so the log tells events
     * apart by word only.
     */
    static class Rec implements AOLLoader.LoadListener, AOLLoader.RewVAOLInteractionListener, AOLLoader.DrawAOLInteractionListener {
        String log = "";
        /**
         * Replaced on every onLoaded, so it holds the most recent load's ads.
         */
        List<DCBaseAOL> ads;

        void add(String event) {
            log += event + " ";
        }

        public void onLoaded(List<DCBaseAOL> loaded) { ads = loaded; add("loaded"); }
        public void onError(int code, String message) { add("error " + code); }
        public void onShow() { add("show"); }
        public void onClick() { add("click"); }
        public void onClose() { add("close"); }
        public void onSkip() { add("skip"); }
        public void onVideoPlayEnd() { add("end"); }
        public void onShowError(int code, String message) { add("showError " + code); }
        public void onReward(JSONObject extra) { add("reward " + extra); }
        public void onShowError() { add("showError"); }
        public void onClicked() { add("click"); }
        public void onClosed(String reason) { add("closed"); }
        public void onRenderFail() { add("renderFail"); }
        public void onRenderSuccess() { add("rendered"); }
        public void onStart() { add("start"); }
        public void onPause() { add("pause"); }
        public void onResume() { add("resume"); }
        public void onEnd() { add("end"); }
        public void onError() { add("error"); }
    }
}
