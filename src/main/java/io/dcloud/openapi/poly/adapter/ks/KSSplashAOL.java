/*
 * Adapts a Ks SDK splash screen ad to the DCBaseAOLLoader lifecycle. load parses the slot id,
 * starts the base class load timer and requests the ad. onSplashScreenAdLoad stores the ad and
 * reports the result. showIn adds the view built by the SDK to a caller's container. The same
 * object is the load listener and also the interaction listener handed to getView, which is how
 * show, click, skip, end and error events reach the video ad callback. Bidding results go to the
 * base class and then to the stored ad.
 */
package io.dcloud.openapi.poly.adapter.ks;

import android.app.Activity;
import android.os.Looper;
import android.view.ViewGroup;

import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsScene;
import com.kwad.sdk.api.KsSplashScreenAd;
import com.kwad.sdk.api.model.AdExposureFailedReason;

import io.dcloud.openapi.core.entry.DCloudAOLSlot;
import io.dcloud.openapi.core.module.DCBaseAOLLoader;
import io.dcloud.openapi.core.util.AOLErrorUtil;
import io.dcloud.openapi.core.util.MainHandlerUtil;

public class KSSplashAOL extends DCBaseAOLLoader implements KsLoadManager.SplashScreenAdListener, KsSplashScreenAd.SplashScreenAdInteractionListener {

    public KsSplashScreenAd splashScreenAd;

    public KSSplashAOL(DCloudAOLSlot adLoaderParam, Activity activity) {
        super(adLoaderParam, activity);
    }

    @Override
    public String getType() {
        return "ks";
    }

    @Override
    public boolean isValid() {
        return splashScreenAd != null && splashScreenAd.isAdEnable();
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
        // A null, empty or non-numeric id makes parseLong throw, and the ignored exception leaves
        // adSlotId at 0 so the load fails.
        long adSlotId = 0;
        try {
            adSlotId = Long.parseLong(getSlotId());
        } catch (Exception ignored) {
        }
        if (adSlotId == 0) {
            loadFail(-9999, "");
            return;
        }
        // startLoadTime is called only once the id is accepted, just before the request.
        startLoadTime();
        try {
            // No ad count is set for the splash request, and the single ad comes back in
            // onSplashScreenAdLoad or onError.
            KsAdSDK.getLoadManager().loadSplashScreenAd(new KsScene.Builder(adSlotId).build(),this);
        } catch (Exception e) {
            loadFail(-9999, "");
        }
    }

    @Override
    public void biddingFail(int ecpm, int reason, int adnId) {
        super.biddingFail(ecpm, reason, adnId);
        // Reports the loss to the SDK only when an ad was loaded, after the base class has
        // recorded it.
        if (splashScreenAd != null) {
            AdExposureFailedReason failedReason = new AdExposureFailedReason();
            failedReason.winEcpm = ecpm;
            splashScreenAd.reportAdExposureFailed(2, failedReason);
        }
    }

    @Override
    public void biddingSuccess(int ecpm, int adnId) {
        super.biddingSuccess(ecpm, adnId);
        if (splashScreenAd != null) {
            splashScreenAd.setBidEcpm(ecpm);
        }
    }

    @Override
    public void onRequestResult(int i) {

    }

    @Override
    public void onError(int code, String msg) {
        loadFail(code, msg);
    }

    @Override
    public void onSplashScreenAdLoad(KsSplashScreenAd splashScreenAd) {
        if (splashScreenAd != null) {
            // The parameter shadows the field, so this. is needed to store it. No interaction
            // listener is set here, because it is passed later through getView in showIn.
            this.splashScreenAd = splashScreenAd;
            if (isSlotSupportBidding()) {
                // The bid eCPM is set only for bidding slots and before loadSuccess.
                setBiddingECPM(splashScreenAd.getECPM());
            }
            loadSuccess();
        } else {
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
    public void onAdShowStart() {
        if (getVideoAdCallback() != null) {
            getVideoAdCallback().onShow();
        }
    }

    @Override
    public void onAdShowEnd() {
        // The end of a splash show is reported as both video play end and close, in that order.
        if (getVideoAdCallback() != null) {
            getVideoAdCallback().onVideoPlayEnd();
        }
        if (getVideoAdCallback() != null) {
            getVideoAdCallback().onClose();
        }
    }

    @Override
    public void onAdShowError(int code, String extra) {
        if (getVideoAdCallback() != null) {
            // For example, code 5 with extra "timeout" gives "type:kscode:5;message:timeout" under
            // code -5100.
            getVideoAdCallback().onShowError(-5100, "type:" + getType() + "code:" + code + ";message:" + extra);
        }
    }

    @Override
    public void onSkippedAd() {
        if (getVideoAdCallback() != null) {
            getVideoAdCallback().onSkip();
        }
    }

    @Override
    public void onDownloadTipsDialogShow() {

    }

    @Override
    public void onDownloadTipsDialogDismiss() {

    }

    @Override
    public void onDownloadTipsDialogCancel() {

    }

    @Override
    public void showIn(ViewGroup adContainer) {
        // Without a loaded ad, -5008 is reported before the container is looked at.
        if (splashScreenAd == null) {
            getVideoAdCallback().onShowError(-5008, AOLErrorUtil.getErrorMsg(-5008));
            return;
        }
        if (adContainer != null) {
            // The view has to be added on the main thread. On that thread it is added at once;
            // otherwise the same addView is posted to the main handler.
            if (Looper.myLooper() == Looper.getMainLooper()) {
                // getView receives this object as the interaction listener, and the view fills the
                // container in both directions.
                adContainer.addView(splashScreenAd.getView(adContainer.getContext(), KSSplashAOL.this), new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            } else {
                MainHandlerUtil.getMainHandler().post(() -> adContainer.addView(splashScreenAd.getView(adContainer.getContext(), KSSplashAOL.this), new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)));
            }
        } else {
            // A null container reports -5014 instead of showing.
            getVideoAdCallback().onShowError(-5014, AOLErrorUtil.getErrorMsg(-5014));
        }
    }

}
