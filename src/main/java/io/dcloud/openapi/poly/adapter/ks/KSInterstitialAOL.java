/*
 * Adapts a Ks SDK interstitial ad to the DCBaseAOLLoader lifecycle. init passes the app id to the
 * shared KSInit. load checks the slot id and requests one ad with this object as the load
 * listener. The load callbacks keep the first returned ad in interstitialAd and report success or
 * failure to the base class. The same object is then registered as the ad's interaction listener,
 * so SDK click, show, close, skip, play-end and play-error events go to the video ad callback when
 * one is set. Bidding results go to the base class and then to the stored ad, and show can only
 * display after a load has filled interstitialAd.
 */
package io.dcloud.openapi.poly.adapter.ks;

import android.app.Activity;
import android.content.res.Configuration;
import android.text.TextUtils;

import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsInterstitialAd;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsScene;
import com.kwad.sdk.api.KsVideoPlayConfig;
import com.kwad.sdk.api.model.AdExposureFailedReason;

import io.dcloud.openapi.core.entry.DCloudAOLSlot;
import io.dcloud.openapi.core.module.DCBaseAOLLoader;
import io.dcloud.openapi.core.util.AOLErrorUtil;

import java.util.List;

public class KSInterstitialAOL extends DCBaseAOLLoader implements KsLoadManager.InterstitialAdListener, KsInterstitialAd.AdInteractionListener {
    public KsInterstitialAd interstitialAd;

    public KSInterstitialAOL(DCloudAOLSlot adLoaderParam, Activity activity) {
        super(adLoaderParam, activity);
    }

    @Override
    public String getType() {
        return "ks";
    }

    @Override
    public boolean isValid() {
        // A loaded ad is the only readiness test here, and show relies on it to choose between
        // displaying the ad and reporting -5008.
        return interstitialAd != null;
    }

    @Override
    public void destroy() {

    }

    @Override
    public void init(String appid, String appKey) {
        KSInit.getInstance().init(getActivity(), appid);
    }

    @Override
    public void load() {
        String slotId = getSlotId();
        // An empty slot id fails at once, before any number parsing.
        if (TextUtils.isEmpty(slotId)) {
            loadFail(-9999, "");
            return;
        }
        // A non-numeric id makes parseLong throw, and the ignored exception leaves adSlotId at 0,
        // so the check below rejects both unparsable and non-positive ids. For example, "abc" and
        // "-5" both end in loadFail(-9999, "").
        long adSlotId = 0;
        try {
            adSlotId = Long.parseLong(slotId);
        } catch (Exception ignored) {
        }
        if (adSlotId <= 0) {
            loadFail(-9999, "");
            return;
        }
        try {
            // Requests exactly one ad, and the result arrives later in onInterstitialAdLoad or
            // onError. An exception thrown synchronously by the SDK call becomes a load failure
            // instead of propagating.
            KsAdSDK.getLoadManager().loadInterstitialAd(new KsScene.Builder(adSlotId).adNum(1).build(), this);
        } catch (Exception e) {
            loadFail(-9999, "");
        }
    }

    @Override
    public void biddingFail(int ecpm, int reason, int adnId) {
        // The base class is told first, and the stored ad gets the winning eCPM only if a load has
        // already succeeded.
        super.biddingFail(ecpm, reason, adnId);
        if (interstitialAd != null) {
            AdExposureFailedReason failedReason = new AdExposureFailedReason();
            failedReason.winEcpm = ecpm;
            interstitialAd.reportAdExposureFailed(2, failedReason);
        }
    }

    @Override
    public void biddingSuccess(int ecpm, int adnId) {
        super.biddingSuccess(ecpm, adnId);
        if (interstitialAd != null) {
            // Passes the winning price to the loaded ad so the SDK knows the bid it won at.
            interstitialAd.setBidEcpm(ecpm);
        }
    }

    @Override
    public void onRequestResult(int i) {

    }

    @Override
    public void onError(int code, String msg) {
        // SDK load errors are passed on with their own code and message unchanged.
        loadFail(code, msg);
    }

    @Override
    public void onInterstitialAdLoad(List<KsInterstitialAd> list) {
        if (list != null && list.size() > 0) {
            // Only the first ad is kept, which matches adNum(1). Registering this object as its
            // interaction listener before loadSuccess means show-time events reach the callbacks.
            interstitialAd = list.get(0);
            interstitialAd.setAdInteractionListener(this);
            if (isSlotSupportBidding()) {
                // The ad's own eCPM is recorded as the bid only for bidding slots, and this
                // happens before loadSuccess so the value is already set when success is reported.
                setBiddingECPM(interstitialAd.getECPM());
            }
            loadSuccess();
        } else {
            // A null or empty list counts as a load failure.
            loadFail(-40003, AOLErrorUtil.getErrorMsg(200000));
        }
    }

    @Override
    public void onAdClicked() {
        if (getVideoAdCallback() != null) {
            getVideoAdCallback().onClick();
        }
    }

    @Override
    public void onAdShow() {
        if (getVideoAdCallback() != null) {
            getVideoAdCallback().onShow();
        }
    }

    @Override
    public void onAdClosed() {

        if (getVideoAdCallback() != null) {
            getVideoAdCallback().onClose();
        }
    }

    @Override
    public void onPageDismiss() {
    }


    @Override
    public void onVideoPlayStart() {

    }

    @Override
    public void onVideoPlayError(int code, int extra) {
        if (getVideoAdCallback() != null) {
            // Wraps the SDK error as code -5100 with a message built from type, code and extra.
            // For example, code 3 and extra 7 give "type:kscode:3;message:7".
            getVideoAdCallback().onShowError(-5100, "type:" + getType() + "code:" + code + ";message:" + extra);
        }
    }

    @Override
    public void onVideoPlayEnd() {
        if (getVideoAdCallback() != null) {
            getVideoAdCallback().onVideoPlayEnd();
        }
    }


    @Override
    public void onSkippedAd() {
        if (getVideoAdCallback() != null) {
            getVideoAdCallback().onSkip();
        }
    }

    @Override
    public void show(Activity activity) {
        if (activity != null) {
            if (isValid()) {
                // Any orientation other than portrait shows the ad in landscape.
                KsVideoPlayConfig config = new KsVideoPlayConfig.Builder().videoSoundEnable(getSlot().isVideoSoundEnable()).showLandscape(getSlot().getOrientation() != Configuration.ORIENTATION_PORTRAIT).build();
                interstitialAd.showInterstitialAd(activity, config);
            } else {
                // With no callback set, a show with an unloaded ad or a null activity is silently
                // ignored.
                if (getVideoAdCallback() == null) {
                    return;
                }
                getVideoAdCallback().onShowError(-5008, AOLErrorUtil.getErrorMsg(-5008));
            }
        } else {
            if (getVideoAdCallback() == null) {
                return;
            }
            getVideoAdCallback().onShowError(-5014, AOLErrorUtil.getErrorMsg(-5014));
        }
    }
}
