/*
 * Loads and shows a single full-screen video ad from KsAdSDK, acting as both the loader and the
 * shown ad. load validates the slot id and requests one ad. onFullScreenVideoAdLoad keeps the
 * first result in fullScreenAd and registers this object for its playback events, and show plays
 * it if it is still enabled. Bidding results are passed back to the held ad, and SDK playback
 * events are mapped to the framework's video callback.
 */
package io.dcloud.openapi.poly.adapter.ks;

import android.app.Activity;
import android.content.res.Configuration;
import android.text.TextUtils;

import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsFullScreenVideoAd;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsScene;
import com.kwad.sdk.api.KsVideoPlayConfig;
import com.kwad.sdk.api.model.AdExposureFailedReason;

import io.dcloud.openapi.core.entry.DCloudAOLSlot;
import io.dcloud.openapi.core.module.DCBaseAOLLoader;
import io.dcloud.openapi.core.util.AOLErrorUtil;

import java.util.List;

public class KSFullScreenAOL extends DCBaseAOLLoader implements KsLoadManager.FullScreenVideoAdListener, KsFullScreenVideoAd.FullScreenVideoAdInteractionListener {

    public KsFullScreenVideoAd fullScreenAd;

    public KSFullScreenAOL(DCloudAOLSlot dCloudAOLSlot, Activity activity) {
        super(dCloudAOLSlot, activity);
    }

    /**
     * Left empty; the ad is taken from onFullScreenVideoAdLoad instead.
     */
    @Override
    public void onFullScreenVideoResult(List<KsFullScreenVideoAd> list) {

    }

    /**
     * Reports the loss to the held ad with reason code 2 and the winning eCPM. The other two
     * arguments only reach the base class.
     */
    @Override
    public void biddingFail(int winCpm, int biddingStatus, int loseCpm) {
        super.biddingFail(winCpm, biddingStatus, loseCpm);
        if (fullScreenAd != null) {
            AdExposureFailedReason reason = new AdExposureFailedReason();
            reason.winEcpm = winCpm;
            fullScreenAd.reportAdExposureFailed(2, reason);
        }
    }

    @Override
    public void biddingSuccess(int currentCpm, int cpm) {
        super.biddingSuccess(currentCpm, cpm);
        if (fullScreenAd != null) {
            fullScreenAd.setBidEcpm(currentCpm);
        }
    }

    @Override
    public String getType() {
        return "ks";
    }

    @Override
    public void init(String appId, String appName) {
        KSInit.getInstance().init(getActivity(), appId);
    }

    /**
     * Three cases fail with -9999 before the SDK is called: an empty id, a non-numeric id such as
     * "abc" (parsed to 0), and a non-positive id. Exceptions from the request itself are reported
     * the same way.
     */
    @Override
    public void load() {
        String slotId = getSlotId();
        if (TextUtils.isEmpty(slotId)) {
            loadFail(-9999, "");
            return;
        }
        long adSlotId = 0;
        try {
            adSlotId = Long.parseLong(slotId);
        } catch (Exception e) {
            adSlotId = 0;
        }
        if (adSlotId <= 0) {
            loadFail(-9999, "");
            return;
        }
        try {
            KsScene adScene = new KsScene.Builder(adSlotId).adNum(1).build();
            KsAdSDK.getLoadManager().loadFullScreenVideoAd(adScene, this);
        } catch (Exception e) {
            loadFail(-9999, "");
        }
    }


    /**
     * Requires both a loaded ad and the SDK's own isAdEnable check, so show can still fail after a
     * successful load.
     */
    @Override
    public boolean isValid() {
        return fullScreenAd != null && fullScreenAd.isAdEnable();
    }


    @Override
    public void destroy() {

    }

    @Override
    public void onError(int code, String msg) {
        loadFail(code, msg);
    }

    public void onRequestResult(int retCode) {
    }

    /**
     * Only the first ad is kept, even if the list holds more. The listener is attached here, so
     * the ad's events reach this object before show is called.
     */
    @Override
    public void onFullScreenVideoAdLoad(List<KsFullScreenVideoAd> list) {
        if (list == null || list.size() <= 0) {
            loadFail(-40003, AOLErrorUtil.getErrorMsg(200000));
        } else {
            fullScreenAd = list.get(0);
            fullScreenAd.setFullScreenVideoAdInteractionListener(this);
            if (isSlotSupportBidding()) {
                setBiddingECPM( fullScreenAd.getECPM());
            }
            loadSuccess();
        }
    }

    @Override
    public void show(Activity activity) {
        // Landscape is chosen for any slot orientation other than portrait, so an undefined
        // orientation also plays in landscape.
        if (isValid()) {
            KsVideoPlayConfig videoPlayConfig = new KsVideoPlayConfig.Builder()
                    .showLandscape(getSlot().getOrientation() != Configuration.ORIENTATION_PORTRAIT)
                    .build();
            fullScreenAd.showFullScreenVideoAd(activity, videoPlayConfig);
        } else {
            if (getVideoAdCallback() != null) {
                getVideoAdCallback().onShowError(-5008, AOLErrorUtil.getErrorMsg(-5008));
            }
        }
    }

    @Override
    public void onPageDismiss() {
        if (getVideoAdCallback() != null) {
            getVideoAdCallback().onClose();
        }
    }

    /**
     * With code 3 and extra 5, the message reads "type:kscode:3;message:5".
     */
    @Override
    public void onVideoPlayError(int code, int extra) {
        if (getVideoAdCallback() != null) {
            getVideoAdCallback().onShowError(-5100, "type:" + getType() + "code:" + code + ";message:" + extra);
        }
    }

    @Override
    public void onVideoPlayEnd() {
        if (getVideoAdCallback() != null) {
            getVideoAdCallback().onVideoPlayEnd();
        }
    }

    /**
     * The framework's show event is raised when the video starts playing.
     */
    @Override
    public void onVideoPlayStart() {
        if (getVideoAdCallback() != null) {
            getVideoAdCallback().onShow();
        }
    }

    @Override
    public void onAdClicked() {
        if (getVideoAdCallback() != null) {
            getVideoAdCallback().onClick();
        }
    }

    @Override
    public void onSkippedVideo() {
        if (getVideoAdCallback() != null) {
            getVideoAdCallback().onSkip();
        }
    }
}
