/*
 * Dialog form of the splash screen: it inflates activity_splash_old, stretches its splash
 * container to the screen height plus the navigation bar height, and after layout passes the
 * container's measured size to SplashADUtils, which loads the ad and shows it inside that
 * container. SplashScreenDialog.showDialog creates it with a full-screen theme.
 */
package io.dcloud.uni_ad;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.nortevia.manke.R;
import com.nortevia.manke.utils.ScreenUtils;

public class SplashDialog extends Dialog {

    public SplashDialog(Context context) {
        this(context, -1);
    }

    public SplashDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash_old);
        // Touches outside the dialog do not close it, so it stays until code hides it.
        setCanceledOnTouchOutside(false);

        final LinearLayout llSplashContainer = findViewById(R.id.ll_splash_container);
        ViewGroup.LayoutParams lp = llSplashContainer.getLayoutParams();
        // Adding the navigation bar height lets the ad cover the area behind the bar too. The
        // owner activity is set when the dialog is built with an Activity context, as
        // SplashScreenDialog does.
        lp.height = ScreenUtils.getScreenHeight(getContext()) + ScreenUtils.getNavigationBarHeight(getOwnerActivity());
        llSplashContainer.setLayoutParams(lp);
        // Waits for the layout that applies the new height, so the ad is requested at the real
        // container size.
        llSplashContainer.post(new Runnable() {
            @Override
            public void run() {
                loadSplashAD(llSplashContainer.getWidth(),llSplashContainer.getHeight(),llSplashContainer);
            }
        });
    }

    private void loadSplashAD(int width, int height, ViewGroup container) {
        SplashADUtils.loadSplashAD(width, height, container);
    }
}
