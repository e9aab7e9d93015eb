/*
 * Static helper that shows a SplashDialog over an activity and hides it again later. showDialog
 * keeps the activity, through a weak reference, and the dialog in static fields; hide(null), the
 * form SplashADUtils uses, falls back to that stored activity. Both methods do their dialog work
 * on the activity's UI thread. hideBottomUIMenu separately sets full-screen flags on an activity's
 * window.
 */
package io.dcloud.uni_ad;

import android.app.Activity;
import android.os.Build;
import android.view.View;

import com.zyu.R;

import java.lang.ref.WeakReference;

/**
 * 以全屏对话框的形式展示开屏页面
 */
public class SplashScreenDialog {
   /**
    * Weak, so this static field does not keep a finished activity in memory; once the activity is
    * collected, hide(null) does nothing.
    */
   private static WeakReference<Activity> mActivity;
   /**
    * Holds only the latest dialog; calling showDialog again replaces this reference.
    */
   private static SplashDialog mSplashDialog;

    public static void showDialog(final Activity activity) {
        if (activity == null) return;
        mActivity=new WeakReference<>(activity);
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // A finishing activity can no longer host a new window, so nothing is shown then.
                if (!activity.isFinishing()) {
                    mSplashDialog = new SplashDialog(activity,R.style.Theme_FullScreenDialog);
                    mSplashDialog.setCancelable(false);
                    if (!mSplashDialog.isShowing()) {
                        mSplashDialog.show();
                    }
                }
            }
        });
    }

    public static void hideBottomUIMenu(Activity activity) {
        //隐藏虚拟按键，并且全屏
        if (Build.VERSION.SDK_INT < 19) { // lower api
            View v = activity.getWindow().getDecorView();
            v.setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN);
        } else if (Build.VERSION.SDK_INT >= 19) {
            //for new api versions.
            View decorView = activity.getWindow().getDecorView();
            int uiOptions = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
            decorView.setSystemUiVisibility(uiOptions);
        }
    }

    /**
     * Uses the activity argument if given, otherwise the one stored by showDialog; with neither
     * available, the call does nothing.
     */
    public static void hide(Activity activity) {
        if (activity==null){
            if (mActivity==null)return;
            activity=  mActivity.get();
        }
        if(activity==null)return;
        final Activity _activity=activity;
        _activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (mSplashDialog != null && mSplashDialog.isShowing()) {
                    // isDestroyed exists only from API 17; on older versions the activity counts
                    // as not destroyed.
                    boolean destroyed = Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1?_activity.isDestroyed():false;
                    if (!_activity.isFinishing() && !destroyed)mSplashDialog.dismiss();
                    // The reference is cleared even when the dismiss is skipped, so a repeat hide
                    // does nothing and the next showDialog starts fresh.
                    mSplashDialog = null;
                }
            }
        });
    }
}
