/*
 * Drives the AwardVide native module through the app's main activity under Robolectric and logs
 * each JS event as "name data". setUp builds and starts the main activity, gets the module from
 * the current React context, and adds a JS listener on the module's static context. Tests cover a
 * normal show, an offline failure, a show after the activity is destroyed or finishing, and the
 * splash round trip.
 */
package io.dcloud.uni_ad;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ActivityInfo;

import com.nortevia.manke.MainActivity;
import com.nortevia.manke.MainApplication;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class AwardVideModuleTest {
    private final List<String> events = new ArrayList<>();
    private ActivityController<MainActivity> main;
    private AwardVideModule js;

    @Before
    public void setUp() {
        main = Robolectric.buildActivity(MainActivity.class).setup();
        js = (AwardVideModule) MainApplication.getInstance().getReactNativeHost().getReactInstanceManager()
                .getCurrentReactContext().getNativeModule("AwardVide");
        // The listener sits on the static context the module emits through, so it receives every
        // event the module sends.
        AwardVideModule.sReactContext.addJSListener((name, data) -> events.add(name + " " + data));
    }

    @Test
    public void showEmitsShowAndReward() {
        js.show();
        SplashActivityTest.idleFor(0);
        assertEquals("[onADShow null, onRewardGet null]", events.toString());
    }

    @Test
    public void failuresGiveAllFailOrError() {
        SplashActivityTest.offline();
        js.show();
        SplashActivityTest.idleFor(0);
        // When offline, the module reports onAllFail with code 111, the inner code and message in
        // a list, and the award position id.
        assertEquals("[onAllFail {code=111, message=[-5003, network unavailable], awardPosId=1628566167}]", events.toString());
        // Once the main activity is destroyed, show reports onError 8001 with a null position id.
        // This is the log's second entry, after the onAllFail above.
        main.destroy();
        js.show();
        assertEquals("onError {code=8001, message=activity null, awardPosId=null}", events.get(1));
    }

    @Test
    public void showErrorGivesCode222() {
        js.show();
        // Finishing the activity before the looper runs makes the show step fail, which is
        // reported as onAllFail code 222.
        main.get().finish();
        SplashActivityTest.idleFor(0);
        assertEquals("[onAllFail {code=222, message=[-5005, activity is null or finishing], awardPosId=1628566167}]", events.toString());
    }

    @Test
    public void showSplashOpensSplashThenTheOneMain() throws Exception {
        js.showSplash();
        Intent splash = shadowOf(main.get()).getNextStartedActivity();
        assertEquals(SplashActivity.class.getName(), splash.getComponent().getClassName());
        SplashActivity a = Robolectric.buildActivity(SplashActivity.class, splash).setup().get();
        // After 3000 ms the splash starts MainActivity again. Its singleTask launch mode means
        // Android reuses the running instance rather than creating a second one.
        SplashActivityTest.idleFor(3000);
        Intent back = shadowOf(a).getNextStartedActivity();
        ActivityInfo info = a.getPackageManager().getActivityInfo(back.getComponent(), 0);
        assertEquals(ActivityInfo.LAUNCH_SINGLE_TASK, info.launchMode);
        assertEquals(new ComponentName(a, MainActivity.class), back.getComponent());
    }
}
