/*
 * Full-screen splash Activity that loads a splash ad and shows it in splashContainer, then moves
 * on. The ad is sized to the screen width and four fifths of the screen height. Every ending path
 * (video end, skip, close, display error, load error) goes through toMain, which finishes this
 * activity and starts MainActivity unless the launching intent carried FROM=MAIN. finish is
 * overridden so that leaving the splash has no exit animation.
 */
package io.dcloud.uni_ad;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.facebook.react.ReactActivity;
import com.nortevia.manke.MainActivity;
import com.nortevia.manke.R;

import io.dcloud.ads.core.entry.SplashConfig;
import io.dcloud.ads.core.v2.splash.DCSplashAd;
import io.dcloud.ads.core.v2.splash.DCSplashAdListener;
import io.dcloud.ads.core.v2.splash.DCSplashAdLoadListener;

import org.json.JSONArray;

/**
 * 这个Activity展示开屏页面
 */
public class SplashActivity extends ReactActivity {
  /**
   * True only when the launching intent has extra FROM equal to "MAIN"; in that case toMain just
   * finishes and does not start MainActivity.
   */
  boolean fromMain = false;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    Intent intent = getIntent();
    if (intent != null) {
      // Calling equals on the constant handles a missing extra, where getStringExtra returns null,
      // without throwing.
      fromMain = "MAIN".equals(intent.getStringExtra("FROM"));
    }
    setContentView(R.layout.activity_splash);
    final RelativeLayout container = findViewById(R.id.splashContainer);
    final DCSplashAd splashAd = new DCSplashAd(this);//定义splashAd时传入context，类似view的初始化是同理


    int width = getResources().getDisplayMetrics().widthPixels;
    // Division comes before multiplication, so the result is truncated: 2400 px gives 480*4 =
    // 1920, and 2399 px gives 479*4 = 1916.
    int height = getResources().getDisplayMetrics().heightPixels / 5 * 4;
    SplashConfig splashConfig = new SplashConfig.Builder()
      .width(width)
      .height(height)
      .build();//开屏所需参数
    DCSplashAdListener splashAdListener = new DCSplashAdListener() {

      @Override
      public void onShow() {
      }

      @Override
      public void onVideoPlayEnd() {
        //视频播放完毕后的回调
        toMain();
      }

      @Override
      public void onClick() {
        //开屏广告点击的回调
      }

      @Override
      public void onSkip() {
        toMain();
      }

      @Override
      public void onClose() {
        toMain();
      }

      @Override
      public void onShowError(int code, String message) {
        //开屏广告展示错误时回调接口，code为错误码
        toMain();
      }

    };
    // Registered before load so no playback callback can arrive without a listener.
    splashAd.setSplashAdListener(splashAdListener);

    DCSplashAdLoadListener splashAdLoadListener = new DCSplashAdLoadListener() {
      @Override
      public void redBag(View rb, FrameLayout.LayoutParams rbLp) {

      }

      @Override
      public void onSplashAdLoad() {
        //开屏广告准备完毕的回调，可以执行show操作了。
        //展示开屏广告，container为广告所需要展示的容器。
        splashAd.showIn(container);
      }

      @Override
      public void onError(int code, String message, JSONArray errors) {
        //开屏广告加载失败回调，code为错误码，message为错误信息
        Log.e("打印日志", code + message);
        // A failed load leaves the splash immediately.
        toMain();
      }
    };

    splashAd.load(splashConfig, splashAdLoadListener);
  }

  public void toMain() {
    // More than one callback can reach toMain, for example onSkip and then onClose; once the
    // activity is finishing, later calls return, so MainActivity is not started twice. isDestroyed
    // needs API 17, and below that the whole guard is skipped, including the isFinishing check.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && (isFinishing() || isDestroyed())) {
      return;
    }
    if (!fromMain) {
      startActivity(new Intent(this, MainActivity.class));
    }
    finish();
  }

  @Override
  public void finish() {
    // overridePendingTransition(0, 0) right after finish removes the exit animation, including the
    // switch to MainActivity started just before it in toMain.
    super.finish();
    overridePendingTransition(0, 0);
  }
}
