/*
 * Starts WebViewActivity with a URL extra and a title extra, then checks that the title view shows
 * the title and that the URL last loaded by the web view, as Robolectric's WebView shadow records
 * it, is the given one.
 */
package com.nortevia.manke.page;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.nortevia.manke.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class WebViewActivityTest {
    @Test
    public void showsUrlUnderTitle() {
        Intent i = new Intent(RuntimeEnvironment.getApplication(), WebViewActivity.class)
                .putExtra("extra_url", "https://app.example/p.html").putExtra("extra_title", "T");
        WebViewActivity a = Robolectric.buildActivity(WebViewActivity.class, i).setup().get();
        assertEquals("T", ((TextView) a.findViewById(R.id.tv_title)).getText().toString());
        assertEquals("https://app.example/p.html", shadowOf(a.<android.webkit.WebView>findViewById(R.id.web_view)).getLastLoadedUrl());
    }
}
