/*
 * Tests the splash dialog and SplashADUtils loading. The dialog shows the ad in a container of
 * full screen height and hides when the ad ends or fails to load. hideBottomUIMenu sets immersive
 * flags. loadSplashAD makes a hidden container visible and fills it once it has been laid out.
 */
package io.dcloud.uni_ad;

import static org.junit.Assert.*;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.nortevia.manke.R;
import com.nortevia.manke.utils.ScreenUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class SplashScreenDialogTest {
    private final Activity a = Robolectric.buildActivity(Activity.class).setup().get();

    /**
     * Checking for a positive width first stops a 0 == 0 match from passing before layout has
     * sized the container.
     */
    private static void assertAdFills(ViewGroup c) {
        View ad = c.getChildAt(0);
        assertTrue(c.getWidth() > 0);
        assertEquals(c.getWidth(), ad.getLayoutParams().width);
        assertEquals(c.getHeight(), ad.getLayoutParams().height);
    }

    @Test
    public void dialogShowsAdThenHidesAtItsEnd() {
        SplashScreenDialog.showDialog(a);
        Dialog d = ShadowDialog.getLatestDialog();
        assertTrue(d instanceof SplashDialog && d.isShowing());
        ViewGroup c = d.findViewById(R.id.ll_splash_container);
        assertEquals(ScreenUtils.getScreenHeight(a), c.getLayoutParams().height);
        SplashActivityTest.idleFor(0);
        assertAdFills(c);
        SplashActivityTest.idleFor(3000);
        assertFalse(d.isShowing());
    }

    @Test
    public void loadErrorHidesDialog() {
        SplashActivityTest.offline();
        SplashScreenDialog.showDialog(a);
        SplashActivityTest.idleFor(0);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void hideBottomUIMenuSetsImmersiveFlags() {
        SplashScreenDialog.hideBottomUIMenu(a);
        // Exactly these three flags, and no others, must be set on the decor view.
        assertEquals(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY,
                a.getWindow().getDecorView().getSystemUiVisibility());
    }

    @Test
    public void loadsIntoContainerAfterLayout() {
        FrameLayout c = new FrameLayout(a);
        // Starting the container as GONE shows that loadSplashAD makes it visible itself. The ad
        // size is checked only after idle, once layout has given the container a size.
        c.setVisibility(View.GONE);
        a.setContentView(c);
        SplashADUtils.loadSplashAD(c);
        assertEquals(View.VISIBLE, c.getVisibility());
        SplashActivityTest.idleFor(0);
        assertAdFills(c);
    }
}
