/*
 * Hosts the React Native screen and gates it behind a user agreement kept in preferences. onCreate
 * publishes the instance in a static field and shows the agreement dialog unless the agreed flag
 * is set. Agreeing saves the flag; refusing opens a second dialog whose confirm button reopens the
 * first and whose cancel button finishes the activity. onDestroy clears the static field only if
 * it still refers to this instance.
 */
package com.nortevia.manke;

import android.os.Bundle;

import com.facebook.react.ReactActivity;
import com.nortevia.manke.utils.AgreementAgainDialog;
import com.nortevia.manke.utils.AgreementDialog;
import com.nortevia.manke.utils.PreferenceUtils;

public class MainActivity extends ReactActivity {
    /**
     * The running MainActivity, used by AwardVideModule; null once it is destroyed.
     */
    public static MainActivity sMainActivity;
    /**
     * Preference key for the agreed flag; once it is true, onCreate skips the dialog on every
     * later start.
     */
    private static final String KEY_AGREED = "agreement_agreed";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        sMainActivity = this;
        if (!PreferenceUtils.getBoolPreference(KEY_AGREED, false)) {
            showAgreement();
        }
    }

    @Override
    protected void onDestroy() {
        // A newer instance may already have replaced the field, so only the instance it refers to
        // clears it.
        if (sMainActivity == this) {
            sMainActivity = null;
        }
        super.onDestroy();
    }

    /**
     * Shown on every start until the user agrees; refusing asks again.
     */
    private void showAgreement() {
        AgreementDialog dialog = new AgreementDialog(this);
        // Not cancelable, so back or an outside tap cannot close the dialog without a choice; the
        // same holds for the second dialog.
        dialog.setCancelable(false);
        dialog.setOnItemClickListener(new AgreementDialog.OnItemClickListener() {
            @Override
            public void confirmClick() {
                PreferenceUtils.saveBoolPreference(KEY_AGREED, true);
            }

            @Override
            public void cancleClick() {
                showAgreementAgain();
            }
        });
        dialog.show();
    }

    private void showAgreementAgain() {
        AgreementAgainDialog dialog = new AgreementAgainDialog(this);
        dialog.setCancelable(false);
        dialog.setOnItemClickListener(new AgreementAgainDialog.OnItemClickListener() {
            @Override
            public void confirmClick() {
                showAgreement();
            }

            @Override
            public void cancleClick() {
                finish();
            }
        });
        dialog.show();
    }
}
