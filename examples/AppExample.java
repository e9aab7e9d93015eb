/*
 * Drives the app's startup and its native ad module as a scripted run. start() launches the
 * activity named by an intent under Robolectric, and idleFor advances the paused main looper so
 * timed steps run. run() starts the launcher activity, waits three seconds for the activity it
 * starts, agrees in the agreement dialog, then takes the AwardVide module from the current React
 * context and calls show() and showSplash() directly, finally printing which activity the second
 * splash starts.
 */
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.facebook.react.ReactApplication;
import com.facebook.react.bridge.ReactContext;
import com.nortevia.manke.R;

import io.dcloud.uni_ad.AwardVideModule;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * Starts the app under Robolectric from the manifest's launcher activity and plays JavaScript:
 * it calls AwardVide.show() and showSplash() and prints every event and each started activity.
 */
@RunWith(RobolectricTestRunner.class)
public class AppExample {
    /**
     * The class is looked up by the component's name, so the intent must name an Activity
     * subclass; a null intent or a missing component throws a NullPointerException.
     */
    private static Activity start(Intent intent) throws Exception {
        System.out.println("started " + intent.getComponent().getClassName());
        Class<? extends Activity> c = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        return Robolectric.buildActivity(c, intent).setup().get();
    }

    private static void idleFor(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    @Test
    public void run() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Activity splash = start(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
        // The advance gives the launcher time to start its follow-up activity; if it has started
        // none, getNextStartedActivity returns null and start() throws.
        idleFor(3000);
        Activity main = start(shadowOf(splash).getNextStartedActivity());
        System.out.println("dialog " + ShadowDialog.getLatestDialog().getClass().getSimpleName() + ": tap agree");
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_agree).performClick();

        // getCurrentReactContext is null until the React instance has been created, in which case
        // the next line throws.
        ReactContext js = ((ReactApplication) app).getReactNativeHost().getReactInstanceManager().getCurrentReactContext();
        js.addJSListener((name, data) -> System.out.println("JS event " + name + " " + data));
        AwardVideModule awardVide = (AwardVideModule) js.getNativeModule("AwardVide");
        System.out.println("JS calls AwardVide.show()");
        awardVide.show();
        // A zero-length idle runs only tasks already due, letting show() finish its main-thread
        // work before showSplash() is called.
        idleFor(0);
        System.out.println("JS calls AwardVide.showSplash()");
        awardVide.showSplash();
        Activity splashAgain = start(shadowOf(main).getNextStartedActivity());
        idleFor(3000);
        System.out.println("started " + shadowOf(splashAgain).getNextStartedActivity().getComponent().getClassName()
                + " (singleTask: the running one comes back)");
    }
}
