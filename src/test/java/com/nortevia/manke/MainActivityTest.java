/*
 * Checks MainActivity's agreement flow through the dialogs Robolectric records. click() taps a
 * view in the newest dialog and returns whatever dialog is newest afterwards, so each step sees
 * the dialog that the tap opened or the one it left on screen. The tests cover agreeing, the
 * refuse loop back to the agreement, quitting, and the two links in the agreement text.
 */
package com.nortevia.manke;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.TextView;

import com.nortevia.manke.page.WebViewActivity;
import com.nortevia.manke.utils.AgreementAgainDialog;
import com.nortevia.manke.utils.AgreementDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private static Dialog click(int id) {
        ShadowDialog.getLatestDialog().findViewById(id).performClick();
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void agreeHidesTheAgreementForGood() {
        Robolectric.buildActivity(MainActivity.class).setup();
        Dialog d = ShadowDialog.getLatestDialog();
        assertTrue(d instanceof AgreementDialog && d.isShowing());
        assertFalse(click(R.id.tv_agree).isShowing());
        // A second start shows no new dialog because agreeing stored the flag, so the shown-dialog
        // count stays at one.
        Robolectric.buildActivity(MainActivity.class).setup();
        assertEquals(1, ShadowDialog.getShownDialogs().size());
    }

    @Test
    public void refuseThenSeeShowsAgainThenQuitCloses() {
        MainActivity a = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Refuse opens the second dialog, see reopens the agreement, and refuse then quit finishes
        // the activity; that is four dialogs shown in all: agreement, second, agreement, second.
        Dialog again = click(R.id.tv_refuse);
        assertTrue(again instanceof AgreementAgainDialog && again.isShowing());
        Dialog agreement = click(R.id.tv_see);
        assertTrue(agreement instanceof AgreementDialog && agreement.isShowing());
        assertFalse(a.isFinishing());
        click(R.id.tv_refuse);
        click(R.id.tv_quit);
        assertTrue(a.isFinishing());
        assertEquals(4, ShadowDialog.getShownDialogs().size());
    }

    @Test
    public void linksOpenWebView() {
        MainActivity a = Robolectric.buildActivity(MainActivity.class).setup().get();
        TextView tv = ShadowDialog.getLatestDialog().findViewById(R.id.tv_content);
        Spanned text = (Spanned) tv.getText();
        // Each row holds the clickable text, the URL ending and the title passed to
        // WebViewActivity; getSpans is expected to return the spans in this order.
        String[][] links = {{"[Agreement]", "user_agreement.html", "用户协议"}, {"[Privacy]", "privacy_policy.html", "隐私协议"}};
        ClickableSpan[] spans = text.getSpans(0, text.length(), ClickableSpan.class);
        for (int i = 0; i < 2; i++) {
            assertEquals(links[i][0], text.subSequence(text.getSpanStart(spans[i]), text.getSpanEnd(spans[i])).toString());
            spans[i].onClick(tv);
            Intent web = shadowOf(a).getNextStartedActivity();
            assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());
            assertTrue(web.getStringExtra("extra_url").endsWith(links[i][1]));
            assertEquals(links[i][2], web.getStringExtra("extra_title"));
        }
        // Following either link leaves the agreement dialog showing.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }
}
