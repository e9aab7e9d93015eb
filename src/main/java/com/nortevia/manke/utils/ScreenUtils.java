/*
 * Screen measurement helpers, all in pixels. Width and height come from the default display's
 * metrics, which can leave out system bars, while getRealScreenHeight uses the real metrics of the
 * whole display. getNavigationBarHeight combines isNavigationBarExist, a scan of the window's
 * decor view, with the system navigation_bar_height dimension.
 */
package com.nortevia.manke.utils;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

/**
 * 功  能 :屏幕相关的工具类
 */
public class ScreenUtils {

    /**
     * 获取屏幕宽度(px)
     */
    public static int getScreenWidth(Context context) {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics displayMetrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(displayMetrics);
        return displayMetrics.widthPixels;
    }

    /**
     * 获取屏幕高度(px)
     */
    public static int getScreenHeight(Context context) {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics displayMetrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(displayMetrics);
        return displayMetrics.heightPixels;
    }

    /**
     * 获取底部虚拟导航栏的高度 
     */
    public static int getNavigationBarHeight(Activity activity) {
        // Returns 0 when the window shows no navigation bar view, even though the system dimension
        // may still define a height.
        if (!isNavigationBarExist(activity)){
            return 0;
        }
        //获取系统导航栏高度对应的资源ID
        Resources resources = activity.getResources();
        int resourceId = resources.getIdentifier("navigation_bar_height",
                "dimen", "android");
        int height =0;
        // A zero id means the platform defines no such dimension, so the height stays 0.
        if (resourceId > 0) {
            //获取NavigationBar的高度
            height = resources.getDimensionPixelSize(resourceId);
        }
        return height;
    }

    public static int getRealScreenHeight(Context context){
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics displayMetrics = new DisplayMetrics();
        // If the service is unavailable the metrics stay as freshly constructed, so the method
        // returns 0.
        if (wm != null) {
            wm.getDefaultDisplay().getRealMetrics(displayMetrics);
        }
        return displayMetrics.heightPixels;
    }

    /**
     * 判断应用页面是否有底部虚拟导航栏
     * @param activity 需要判断的 activity
     * @return 有导航栏就返回true,反之false
     */

    public static boolean isNavigationBarExist(Activity activity){
        if (activity == null) {
            return false;
        }
        // Only direct children of the decor view are checked, and a bar is reported only if one of
        // them has the resource entry name navigationBarBackground; views without an id are
        // skipped because NO_ID has no resource name to look up.
        ViewGroup vp = (ViewGroup) activity.getWindow().getDecorView();
        if (vp != null) {
            for (int i = 0; i < vp.getChildCount(); i++) {
                vp.getChildAt(i).getContext().getPackageName();
                int id =vp.getChildAt(i).getId();
                if (id != View.NO_ID && "navigationBarBackground".equals(activity.getResources().getResourceEntryName(id))){
                    return true;
                }
            }
        }
        return false;
    }
}
