/*
 * Wraps one loaded KsDrawAd as a framework ad entry. KSDrawAOLLoader creates one entry per
 * returned ad and hands the ad in through setAdEntry. render then registers the entry as the SDK's
 * interaction listener, after which the SDK's click, show and video events are relayed to the feed
 * callback. Bidding outcomes from the framework are passed back to the SDK ad, and destroy drops
 * the ad so the entry reports itself invalid.
 */
package io.dcloud.openapi.poly.adapter.ks;

import android.app.Activity;
import android.view.View;

import com.kwad.sdk.api.KsDrawAd;
import com.kwad.sdk.api.model.AdExposureFailedReason;

import io.dcloud.openapi.core.entry.DCloudAOLSlot;
import io.dcloud.openapi.core.interfaces.AOLLoader;
import io.dcloud.openapi.core.module.DCBaseAOL;
import io.dcloud.openapi.core.util.MainHandlerUtil;

class KSDrawAOLEntry extends DCBaseAOL implements KsDrawAd.AdInteractionListener {

    public KsDrawAd drawAd;

    public KSDrawAOLEntry(DCloudAOLSlot dcloudSlot, Activity activity) {
        super(dcloudSlot, activity);
    }

    /**
     * After the base bookkeeping, tells the SDK this ad lost, with reason code 2 and the winning
     * eCPM in an AdExposureFailedReason. The other two arguments are not forwarded to the SDK.
     */
    @Override
    public void biddingFail(int winCpm, int bidFailedReason, int lossChannelType) {
        super.biddingFail(winCpm, bidFailedReason, lossChannelType);
        if (drawAd != null) {
            AdExposureFailedReason reason = new AdExposureFailedReason();
            reason.winEcpm = winCpm;
            drawAd.reportAdExposureFailed(2, reason);
        }
    }

    /**
     * Reports the winning price to the SDK ad; lossChannelType only reaches the base class.
     */
    @Override
    public void biddingSuccess(int cpm, int lossChannelType) {
        super.biddingSuccess(cpm, lossChannelType);
        if (drawAd != null) {
            drawAd.setBidEcpm(cpm);
        }
    }

    @Override
    public String getType() {
        return "ks";
    }


    /**
     * Only clears the reference, after which isValid returns false and getExpressAdView returns
     * null.
     */
    @Override
    public void destroy() {
        if (drawAd != null) {
            drawAd = null;
        }
    }

    @Override
    public boolean isValid() {
        return drawAd != null;
    }

    /**
     * Setting the listener here is what routes the SDK events below to the callback. Success is
     * posted to the main thread, so it arrives after render returns. The no-ad failure is reported
     * synchronously on the caller's thread.
     */
    @Override
    public void render() {
        if (drawAd != null) {
            drawAd.setAdInteractionListener(this);
            MainHandlerUtil.getMainHandler().post(new Runnable() {
                @Override
                public void run() {
                    if (getFeedAdCallback() != null) {
                        getFeedAdCallback().onRenderSuccess();
                    }
                }
            });
        } else {
            if (getFeedAdCallback() != null) {
                getFeedAdCallback().onRenderFail();
            }
        }
    }

    /**
     * Asks the SDK for the view on every call, with no caching.
     */
    @Override
    public View getExpressAdView(Activity activity) {
        return drawAd == null ? null : drawAd.getDrawView(activity);
    }

    @Override
    public void onAdClicked() {
        if (getFeedAdCallback() != null) {
            getFeedAdCallback().onClicked();
        }
    }


    @Override
    public void onAdShow() {
        if (getFeedAdCallback() != null) {
            getFeedAdCallback().onShow();
        }
    }

    /**
     * Video events are forwarded only when the feed callback also implements
     * DrawAOLInteractionListener. Any other callback simply does not receive them.
     */
    @Override
    public void onVideoPlayStart() {
        if (getFeedAdCallback() instanceof AOLLoader.DrawAOLInteractionListener) {
            ((AOLLoader.DrawAOLInteractionListener) getFeedAdCallback()).onStart();
        }
    }

    @Override
    public void onVideoPlayPause() {
        if (getFeedAdCallback() instanceof AOLLoader.DrawAOLInteractionListener) {
            ((AOLLoader.DrawAOLInteractionListener) getFeedAdCallback()).onPause();
        }
    }

    @Override
    public void onVideoPlayResume() {
        if (getFeedAdCallback() instanceof AOLLoader.DrawAOLInteractionListener) {
            ((AOLLoader.DrawAOLInteractionListener) getFeedAdCallback()).onResume();
        }
    }

    /**
     * Playback errors are not forwarded to any callback.
     */
    @Override
    public void onVideoPlayError() {

    }

    @Override
    public void onVideoPlayEnd() {
        if (getFeedAdCallback() instanceof AOLLoader.DrawAOLInteractionListener) {
            ((AOLLoader.DrawAOLInteractionListener) getFeedAdCallback()).onEnd();
        }
    }


    public void setAdEntry(KsDrawAd drawAd) {
        this.drawAd = drawAd;
    }
}
