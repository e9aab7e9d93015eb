/*
 * Loads and shows a splash ad along one of two paths, chosen by the platformType given to
 * setPlatform, which must be called before load. For "dcloud", load only arms a main-thread
 * timeout and waits for loadFromArray to deliver an app list, from which OwnAdLoader builds an
 * AdInfo that showInAdView renders through SplashAdPresenter. For any other type, a SplashAd from
 * SplashAdFactory is started on the main handler and reports back through the SplashAdListener
 * methods, which become loadSuccess, loadFail or video ad callback events. showIn checks splashAd
 * and adInfo, the shared state, before drawing into a container.
 */
package io.dcloud.openapi.ad.splash;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.ViewGroup;

import io.dcloud.openapi.ad.splash.api.listener.SplashAdListener;
import io.dcloud.openapi.ad.splash.app.AppManager;
import io.dcloud.openapi.ad.splash.factory.SplashAdFactory;
import io.dcloud.openapi.ad.splash.log.AdLog;
import io.dcloud.openapi.ad.splash.own.AdViewListener;
import io.dcloud.openapi.ad.splash.own.OwnAdLoader;
import io.dcloud.openapi.ad.splash.own.SplashAdPresenter;
import io.dcloud.openapi.ad.splash.platform.SplashAd;
import io.dcloud.openapi.core.entry.DCloudAOLSlot;
import io.dcloud.openapi.core.module.DCBaseAOLLoader;
import io.dcloud.openapi.core.util.AOLErrorUtil;
import io.dcloud.openapi.core.util.MainHandlerUtil;
import io.dcloud.openapi.poly.api.Platform;

import org.json.JSONArray;
import org.json.JSONObject;

public class SplashAdLoader extends DCBaseAOLLoader implements SplashAdListener {
    private Platform platform;
    /**
     * Stays empty until setPlatform runs, and both load and showIn treat an empty value as not
     * ready.
     */
    private String platformType = "";
    // Fails the load when the ad list does not arrive before the delayed message fires.
    private Handler timeoutHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            loadFail(-9999, "");
        }
    };
    /**
     * Serves as both the delay and the message what code, so loadFromArray can use
     * hasMessages(timeoutMillis) to tell whether the timeout is still pending; 5 * 1000 gives 5000
     * ms.
     */
    private int timeoutMillis = 5 * 1000;
    private SplashAd splashAd;
    private OwnAdLoader.AdInfo adInfo;

    public SplashAdLoader(DCloudAOLSlot slot, Activity activity) {
        super(slot, activity);
    }

    @Override
    public void destroy() {

    }

    @Override
    public String getAppid() {
        return platform == null ? "" : platform.getAppid();
    }

    @Override
    public String getTid() {
        // Without a platform, the tid comes from the loaded AdInfo and falls back to an empty
        // string before any dcloud ad has loaded.
        return platform == null ? adInfo != null ? adInfo.tid : "" : platform.getTid();
    }

    @Override
    public String getType() {
        return platform == null ? platformType : platform.getType();
    }

    @Override
    public void init(String control, String pkgName) {

    }

    @Override
    public boolean isValid() {
        return true;
    }

    @Override
    public void load() {
        // An empty type means setPlatform was not called or was given an empty value, so the load
        // fails at once with -9999.
        if (TextUtils.isEmpty(platformType)) {
            loadFail(-9999, "");
            return;
        }
        if (platformType.equals("dcloud")) {
            AdLog.log("", "");
            // Only loadFromArray removes this message, so if that call does not arrive within
            // timeoutMillis, handleMessage fails the load with -9999.
            timeoutHandler.sendEmptyMessageDelayed(timeoutMillis, timeoutMillis);
        } else {
            if (platform == null) {
                loadFail(-9999, "");
                return;
            }
            // Starting the SDK ad is always posted to the main handler, whatever thread load was
            // called on.
            MainHandlerUtil.getMainHandler().post(() -> startSplashAd());
        }
    }

    private void startSplashAd() {
        // The platform's splash, er and ec values configure the SDK-specific ad, and the result is
        // kept so showIn can display it later.
        splashAd = SplashAdFactory.create(this, getActivity(), platform.getSplash(), getSlotId(), platform.getEr(), platform.getEc());
        splashAd.start();
    }

    @Override
    public void onError(int code, String msg) {
        loadFail(code, msg);
    }

    @Override
    public void onSplashAdLoad() {
        loadSuccess();
    }

    @Override
    public boolean runOnMain() {
        return false;
    }

    @Override
    public void setPlatform(Platform platform, String platformType) {
        this.platform = platform;
        this.platformType = platformType;
    }

    private void showInAdView(ViewGroup container) {
        // Presenter events are forwarded to the video ad callback when one is set; the presenter
        // itself is not kept after show.
        new SplashAdPresenter(getActivity(), adInfo, container, new AdViewListener() {
            @Override
            public void onClose() {
                if (getVideoAdCallback() != null) {
                    getVideoAdCallback().onClose();
                }
            }

            @Override
            public void onClicked() {
                if (getVideoAdCallback() != null) {
                    getVideoAdCallback().onClick();
                }
            }

            @Override
            public void onShow() {
                if (getVideoAdCallback() != null) {
                    getVideoAdCallback().onShow();
                }
            }
        }).show();
    }

    @Override
    public void showIn(ViewGroup container) {
        // When nothing has loaded on either path, the caller gets show error -5008 rather than an
        // exception, and a null container gives -5014.
        if ((splashAd == null && adInfo == null) || TextUtils.isEmpty(platformType)) {
            if (getVideoAdCallback() != null) {
                getVideoAdCallback().onShowError(-5008, AOLErrorUtil.getErrorMsg(-5008));
            }
            return;
        }
        if (container == null) {
            if (getVideoAdCallback() != null) {
                getVideoAdCallback().onShowError(-5014, AOLErrorUtil.getErrorMsg(-5014));
            }
            return;
        }
        if (platformType.equals("dcloud")) {
            // Views are touched on the main thread: when called there the ad is shown directly,
            // and otherwise the same work is posted to the main handler.
            if (Looper.myLooper() == Looper.getMainLooper()) {
                showInAdView(container);
            } else {
                MainHandlerUtil.getMainHandler().post(() -> showAdView(container));
            }
        } else {
            if (Looper.myLooper() == Looper.getMainLooper()) {
                splashAd.show(container);
            } else {
                MainHandlerUtil.getMainHandler().post(() -> showSplashView(container));
            }
        }
    }

    private void showSplashView(ViewGroup container) {
        splashAd.show(container);
    }

    @Override
    public void onAdShow() {
        if (getVideoAdCallback() != null) {
            getVideoAdCallback().onShow();
        }
    }

    private void showAdView(ViewGroup container) {
        showInAdView(container);
    }

    /**
     * Receives the dcloud app list, but acts only while the timeout message is still queued, so a
     * call arriving after the timeout or after an earlier call does nothing.
     */
    public void loadFromArray(JSONArray appList, boolean openPrimary) {
        AdLog.log("", appList + "" + openPrimary);
        if (timeoutHandler.hasMessages(timeoutMillis)) {
            timeoutHandler.removeMessages(timeoutMillis);
            // When openPrimary is false, the load ends with -9999 without looking at the list.
            if (!openPrimary) {
                loadFail(-9999, "");
            } else {
                boolean allBadCase = true;
                if (appList != null && appList.length() != 0) {
                    // Both callbacks return early unless getAdStatus() is -1, so once the status
                    // has moved off -1, callbacks from other list entries are ignored; otherwise
                    // they build an AdInfo for the current app id and succeed only if it is valid.
                    OwnAdLoader.LoadCallback impl = new OwnAdLoader.LoadCallback() {
                        @Override
                        public void onPrimaryLoad() {
                            if (getAdStatus() != -1) {
                                return;
                            }
                            OwnAdLoader.AdInfo info = OwnAdLoader.create(getActivity(), AppManager.getInstance().getAppInfo().getAppId());
                            if (info.isValid()) {
                                adInfo = info;
                                adInfo.attach(getDCloudId());
                                loadSuccess();
                            } else {
                                loadFail(-9999, "");

                            }
                        }

                        @Override
                        public void onSecondaryLoad() {
                            if (getAdStatus() != -1) {
                                return;
                            }
                            OwnAdLoader.AdInfo info = OwnAdLoader.create(getActivity(), AppManager.getInstance().getAppInfo().getAppId());
                            if (info.isValid()) {
                                adInfo = info;
                                adInfo.attach(getDCloudId());
                                loadSuccess();

                            } else {
                                loadFail(-9999, "");
                            }
                        }
                    };
                    // Each non-null object starts its own OwnAdLoader.load stamped with the
                    // current time, and null entries are skipped; for [obj, null, obj], two loads
                    // start and the method returns, leaving the result to the callbacks.
                    for (int i = 0; i < appList.length(); i++) {
                        JSONObject object = appList.optJSONObject(i);
                        if (object != null) {
                            allBadCase = false;
                            OwnAdLoader.load(getActivity(), object, System.currentTimeMillis(), impl);
                        }
                    }

                    // Only a list with no usable object falls through to the failure below.
                    if (allBadCase == false) {
                        return;
                    }
                } else {
                    // A null or empty list can still succeed if OwnAdLoader builds a valid AdInfo
                    // for the app without loading any entry.
                    OwnAdLoader.AdInfo info = OwnAdLoader.create(getActivity(), AppManager.getInstance().getAppInfo().getAppId());
                    if (info.isValid()) {
                        adInfo = info;
                        adInfo.attach(getDCloudId());
                        loadSuccess();
                        return;
                    }
                }
                loadFail(-9999, "");
            }
        }
    }

    @Override
    public void onAdClick() {
        if (getVideoAdCallback() != null) {
            getVideoAdCallback().onClick();
        }
    }

    @Override
    public void onAdShowError(int code, String msg) {
        if (getVideoAdCallback() != null) {
            // The SDK error is wrapped as -5100, with the original code and message kept in the
            // text; for example, code 3 with message "timeout" becomes "code3;message:timeout".
            getVideoAdCallback().onShowError(-5100, "code" + code + ";message:" + msg);
        }
    }

    @Override
    public void onAdClose() {
        if (getVideoAdCallback() != null) {
            getVideoAdCallback().onClose();
        }
    }

    @Override
    public void onAdSkip() {
        if (getVideoAdCallback() != null) {
            getVideoAdCallback().onSkip();
        }
    }
}
