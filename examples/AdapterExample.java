/*
 * Runs one ad adapter end to end under Robolectric and prints each callback it fires. run() reads
 * system properties, creates the adapter by reflection and builds an activity whose content is a
 * FrameLayout container. Types 4 and 10 go through a feed or draw loader whose wrappers render and
 * tap their own views. Every other type goes to loadAndShow, which configures the adapter's
 * loader, loads it on the main or a worker thread, and shows or taps the result. The activity and
 * container fields are set before either path, and the main looper is then idled for 30 seconds so
 * queued callbacks fire.
 */
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.FrameLayout;

import java.time.Duration;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import io.dcloud.openapi.ad.splash.SplashAdLoader;
import io.dcloud.openapi.ad.splash.app.AppManager;
import io.dcloud.openapi.core.adapter.IAdAdapter;
import io.dcloud.openapi.core.entry.DCloudAOLSlot;
import io.dcloud.openapi.core.interfaces.AOLLoader;
import io.dcloud.openapi.core.module.DCBaseAOL;
import io.dcloud.openapi.core.module.DCBaseAOLLoader;
import io.dcloud.openapi.internal.ad.draw.DrawAdLoader;
import io.dcloud.openapi.internal.ad.feed.FeedAdLoader;
import io.dcloud.openapi.internal.ad.feed.FeedAdWrapper;
import io.dcloud.openapi.poly.api.Platform;

/**
 * Plays the ad SDK core for one adapter and prints every callback:
 * mvn -B -Pexample test -Dtest=AdapterExample -Dadapter=splash|ks|sgm|gdt|<class> -Dtype=1|4|7|9|10|15 -Dslot=ID
 * [-DappId= -DappKey=]; splash adapter: -Dplatform=<type> [-Dtid= -Dsplash=], for "dcloud" [-Dapps=<JSON list>
 * -DopenPrimary=false]. The adapter is loaded by name, so vendor adapters need no change here.
 */
@RunWith(RobolectricTestRunner.class)
public class AdapterExample {
    /**
     * Short aliases for the bundled adapters; getOrDefault falls back to the given text, so a
     * fully qualified IAdAdapter class name works too, e.g. -Dadapter=ks resolves to KSADAdapter.
     */
    private static final Map<String, String> ADAPTERS = Map.of(
            "splash", "io.dcloud.openapi.ad.splash.SplashAdAdapter",
            "ks", "io.dcloud.openapi.poly.adapter.ks.KSADAdapter",
            "sgm", "io.dcloud.openapi.poly.adapter.sgm.SGMADAdapter",
            "gdt", "io.dcloud.openapi.poly.adapter.gdt.GDTADAdapter");

    /**
     * Assigned in run() before any load starts; the load listeners and Events read both fields
     * later, so no callback may arrive before run() sets them.
     */
    private Activity activity;
    private FrameLayout container;

    private static void print(String line) {
        System.out.println("[AdapterExample] " + line);
    }

    @Test
    public void run() throws Exception {
        // Defaults are the splash adapter, type 1, and an empty slot, appId and appKey;
        // Integer.getInteger also returns the default when the property is not a valid number.
        String name = System.getProperty("adapter", "splash");
        int type = Integer.getInteger("type", 1);
        String slot = System.getProperty("slot", "");
        String appId = System.getProperty("appId", "");
        String appKey = System.getProperty("appKey", "");
        // The class needs a public no-argument constructor; a missing class or constructor throws
        // here and fails the test before any activity is built.
        IAdAdapter adapter = (IAdAdapter) Class.forName(ADAPTERS.getOrDefault(name, name)).getDeclaredConstructor().newInstance();
        print(name + " adapter " + adapter.getAdapterSDKVersion() + ", supported " + adapter.isSupport()
                + "; type " + type + ", slot '" + slot + "'");
        // setup() takes the activity through create, start and resume, so it has a window before
        // any ad is shown in it.
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        container = new FrameLayout(activity);
        activity.setContentView(container);
        // Type 10 builds a DrawAdLoader and type 4 a FeedAdLoader for type 4; the count property,
        // default 1, sets how many ads to request.
        if (type == 4 || type == 10) {
            FeedAdLoader feed = type == 10 ? new DrawAdLoader(activity) : new FeedAdLoader(activity, 4);
            feed.load(adapter, appId, appKey, slot, Integer.getInteger("count", 1), new FeedAdLoader.LoadListener() {
                @Override
                public void onLoaded(List wrappers) {
                    print("load: " + wrappers.size() + " ad(s)");
                    for (Object wrapper : wrappers) {
                        // indexOf returns the first equal element, so the tag is the wrapper's
                        // position as long as no two wrappers are equal.
                        Events events = new Events("ad " + wrappers.indexOf(wrapper));
                        events.wrapper = (FeedAdWrapper) wrapper;
                        // The listener must be set before renderAd, because onRenderSuccess reads
                        // events.wrapper to create the view it adds and taps.
                        events.wrapper.setListener(events);
                        events.wrapper.renderAd();
                    }
                }

                @Override
                public void onError(int code, String message) {
                    print("load error " + code + " " + message);
                }
            });
        } else {
            loadAndShow(adapter, type, slot, appId, appKey);
        }
        // Runs timers and posted tasks due within 30 simulated seconds, including results the
        // loaders hand back to the main thread; the final child count shows how many ad views are
        // left in the container.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
        print("done, container holds " + container.getChildCount() + " view(s)");
    }

    /**
     * Gets a loader for the slot type from the adapter, configures and loads it, and shows
     * whatever arrives from the load listener.
     */
    private void loadAndShow(IAdAdapter adapter, int type, String slot, String appId, String appKey) throws Exception {
        DisplayMetrics dm = activity.getResources().getDisplayMetrics();
        // The slot spans the screen width and four fifths of its height, dividing first: a
        // 1080x1921 screen gives 1921 / 5 = 384, times 4 = 1536, so 1080x1536.
        DCBaseAOLLoader loader = adapter.getAd(activity, new DCloudAOLSlot(type, slot).size(dm.widthPixels, dm.heightPixels / 5 * 4));
        // A null loader means the adapter has no loader for this type, as GDTADAdapter returns for
        // types other than 1, 7, 9 and 15.
        if (loader == null) {
            print("the adapter has no loader for type " + type);
            return;
        }
        // A platform config is set only when -Dplatform is given; it carries type, appid, tid and
        // splash, with tid and splash empty by default.
        String platformType = System.getProperty("platform");
        if (platformType != null) {
            loader.setPlatform(new Platform(new JSONObject().put("type", platformType).put("appid", appId)
                    .put("tid", System.getProperty("tid", "")).put("splash", System.getProperty("splash", ""))), platformType);
        }
        // init comes before the listeners are set and before load, so the loader has its
        // credentials when loading starts.
        loader.init(appId, appKey);
        loader.setLoadListener(new AOLLoader.LoadListener() {
            @Override
            public void onLoaded(List<DCBaseAOL> ads) {
                print("load: " + ads.size() + " ad(s), type " + loader.getType() + ", tid '" + loader.getTid() + "'");
                // Type 1 is shown inside the container and its first child is clicked to drive the
                // click callback; any other type is shown over the activity.
                if (type == 1) {
                    loader.showAdIn(container);
                    if (container.getChildCount() > 0) {
                        print("user taps the ad");
                        container.getChildAt(0).performClick();
                    }
                } else {
                    loader.showAd(activity);
                }
            }

            @Override
            public void onError(int code, String message) {
                print("load error " + code + " " + message);
            }
        });
        // One Events instance tagged "ad" prints the interaction callbacks of whatever ad this
        // loader shows.
        loader.setInteractionListener((AOLLoader.VideoAOLInteractionListener) new Events("ad"));
        // Loaders that report runOnMain load inline; the rest load on a worker thread and join
        // waits for load() to return, while work posted to the main looper still runs only in the
        // idle at the end of run().
        if (loader.runOnMain()) {
            loader.load();
        } else {
            Thread worker = new Thread(loader::load);
            worker.start();
            worker.join();
        }
        if ("dcloud".equals(platformType)) {
            // The core's config: the host app's id and the app list with its own-ad material.
            AppManager.getInstance().getAppInfo().setAppId(appId);
            // Without -Dapps the list holds a single primary entry for the host app id and the
            // given tid; openPrimary, default true, is passed to loadFromArray as its second
            // argument.
            JSONArray apps = new JSONArray(System.getProperty("apps",
                    "[{\"appid\":\"" + appId + "\",\"tid\":\"" + System.getProperty("tid", "") + "\",\"primary\":true}]"));
            print("app list " + apps);
            ((SplashAdLoader) loader).loadFromArray(apps, Boolean.parseBoolean(System.getProperty("openPrimary", "true")));
        }
    }

    /** Prints the events of one ad, whatever kind it is; a feed ad's view goes into the container once rendered. */
    private class Events implements AOLLoader.RewVAOLInteractionListener, AOLLoader.DrawAOLInteractionListener {
        /**
         * Prefix of each printed line, e.g. "ad 0" for the first feed ad or "ad" for a loader's
         * ad.
         */
        private final String tag;
        /**
         * Set only on the feed path, before renderAd; onRenderSuccess dereferences it.
         */
        FeedAdWrapper wrapper;

        Events(String tag) {
            this.tag = tag;
        }

        private void on(String event) {
            print(tag + " " + event);
        }

        /**
         * Each callback only prints; the same event has different names across listener kinds, so
         * a click may appear from onClick or onClicked.
         */
        @Override public void onShow() { on("show"); }
        @Override public void onClick() { on("click"); }
        @Override public void onClose() { on("close"); }
        @Override public void onSkip() { on("skip"); }
        @Override public void onVideoPlayEnd() { on("video end"); }
        @Override public void onShowError(int code, String message) { on("show error " + code + " " + message); }
        @Override public void onReward(JSONObject extra) { on("reward " + extra); }
        @Override public void onShowError() { on("show error"); }
        @Override public void onClicked() { on("click"); }
        @Override public void onClosed(String reason) { on("close " + reason); }
        @Override public void onRenderFail() { on("render fail"); }
        @Override public void onStart() { on("video start"); }
        @Override public void onPause() { on("video pause"); }
        @Override public void onResume() { on("video resume"); }
        @Override public void onEnd() { on("video end"); }
        @Override public void onError() { on("video error"); }

        @Override
        public void onRenderSuccess() {
            on("render success");
            View view = wrapper.createAdView(activity);
            // createAdView may give null, in which case nothing is added or clicked; otherwise the
            // view goes into the container and is clicked to drive the ad's click handling.
            if (view != null) {
                container.addView(view);
                print("user taps " + tag);
                view.performClick();
            }
        }
    }
}
