/*
 * Checks PreferenceUtils' typed values, removal and bean serialization, and ScreenUtils' sizes
 * against a Robolectric activity.
 */
package com.nortevia.manke.utils;

import static org.junit.Assert.*;

import android.app.Activity;
import android.content.Context;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class UtilsTest {
    @Test
    public void typedValuesRoundTripAndDefaults() {
        assertFalse(PreferenceUtils.isStringExist("s"));
        PreferenceUtils.saveStringPreference("s", "");
        // A stored empty string still counts as not existing, so isStringExist turns true only
        // after a non-empty value.
        assertFalse(PreferenceUtils.isStringExist("s"));
        PreferenceUtils.saveStringPreference("s", "v");
        PreferenceUtils.saveBoolPreference("b", true);
        PreferenceUtils.saveFloatPreference("f", 1.5f);
        PreferenceUtils.saveIntPreference("i", 7);
        // 1L << 40 is outside the int range, so the long round trip uses a value an int could not
        // hold.
        PreferenceUtils.saveLongPreference("l", 1L << 40);
        assertTrue(PreferenceUtils.isStringExist("s") && PreferenceUtils.getBoolPreference("b", false));
        assertEquals(1.5f, PreferenceUtils.getFloatPreference("f", 0), 0);
        assertEquals(7, PreferenceUtils.getIntPreference("i", 0));
        assertEquals(1L << 40, PreferenceUtils.getLongPreference("l", 0));
        PreferenceUtils.removePreference("i");
        assertEquals(3, PreferenceUtils.getIntPreference("i", 3));
        // After removeAllPreference every getter gives back its default, for strings and longs
        // alike.
        PreferenceUtils.removeAllPreference();
        assertEquals("d", PreferenceUtils.getStringPreference("s", "d"));
        assertEquals(2L, PreferenceUtils.getLongPreference("l", 2));
    }

    @Test
    public void beansRoundTripMissingOrUnserializableGiveNull() {
        Context c = RuntimeEnvironment.getApplication();
        PreferenceUtils.saveBean2Sp(c, new ArrayList<>(Arrays.asList("a", "b")), "beans", "list");
        assertEquals(Arrays.asList("a", "b"), PreferenceUtils.getBeanFromSp(c, "beans", "list"));
        assertNull(PreferenceUtils.getBeanFromSp(c, "beans", "missing"));
        // Object is not Serializable, so reading this key gives null just as a missing key does.
        PreferenceUtils.saveBean2Sp(c, new Object(), "beans", "object");
        assertNull(PreferenceUtils.getBeanFromSp(c, "beans", "object"));
    }

    @Test
    public void screenSizesAndNoNavigationBar() {
        Activity a = Robolectric.buildActivity(Activity.class).setup().get();
        assertEquals(a.getResources().getDisplayMetrics().widthPixels, ScreenUtils.getScreenWidth(a));
        assertEquals(a.getResources().getDisplayMetrics().heightPixels, ScreenUtils.getScreenHeight(a));
        // The real height counts system bars, so it is at least the usable height; Robolectric
        // reports no navigation bar, and a null context also gives 0.
        assertTrue(ScreenUtils.getRealScreenHeight(a) >= ScreenUtils.getScreenHeight(a));
        assertEquals(0, ScreenUtils.getNavigationBarHeight(a));
        assertEquals(0, ScreenUtils.getNavigationBarHeight(null));
    }
}
