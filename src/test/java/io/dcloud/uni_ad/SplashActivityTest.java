/*
 * Tests SplashActivity's three paths: a cold start shows the ad and opens MainActivity once, a
 * start from MAIN only finishes, and a load error goes straight to MainActivity. offline() and
 * idleFor() are shared helpers that the other uni_ad tests also call.
 */
package io.dcloud.uni_ad;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.RelativeLayout;

import com.nortevia.manke.MainActivity;
import com.nortevia.manke.R;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {
    /**
     * Clearing the active network makes ad loads fail, which drives the error paths.
     */
    static void offline() {
        shadowOf((ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
    }

    /**
     * Moves the paused main looper clock forward by ms and runs every task due by then. With 0,
     * only tasks already due run.
     */
    static void idleFor(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    @Test
    public void coldStartShowsAdThenOpensMainOnce() {
        SplashActivity a = Robolectric.buildActivity(SplashActivity.class).setup().get();
        idleFor(0);
        View ad = ((RelativeLayout) a.findViewById(R.id.splashContainer)).getChildAt(0);
        DisplayMetrics dm = a.getResources().getDisplayMetrics();
        assertEquals(dm.widthPixels, ad.getLayoutParams().width);
        // The ad takes the full width and four fifths of the height, dividing first. For example,
        // a height of 1920 gives 1920 / 5 * 4 = 1536.
        assertEquals(dm.heightPixels / 5 * 4, ad.getLayoutParams().height);
        assertFalse(a.isFinishing());
        idleFor(3000);
        // toMain is called again after the ad has ended, yet only one start is recorded. The
        // second call therefore opens nothing.
        a.toMain();
        ShadowActivity sa = shadowOf(a);
        assertTrue(a.isFinishing());
        assertEquals(MainActivity.class.getName(), sa.getNextStartedActivity().getComponent().getClassName());
        assertNull(sa.getNextStartedActivity());
    }

    @Test
    public void fromMainOnlyFinishes() {
        // The FROM=MAIN extra makes the splash finish without starting any activity.
        Intent i = new Intent(RuntimeEnvironment.getApplication(), SplashActivity.class).putExtra("FROM", "MAIN");
        SplashActivity a = Robolectric.buildActivity(SplashActivity.class, i).setup().get();
        idleFor(3000);
        assertTrue(a.isFinishing());
        assertNull(shadowOf(a).getNextStartedActivity());
    }

    @Test
    public void loadErrorOpensMain() {
        offline();
        SplashActivity a = Robolectric.buildActivity(SplashActivity.class).setup().get();
        idleFor(0);
        assertTrue(a.isFinishing());
        assertEquals(MainActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }
}
