/*
 * Wraps one KsFeedAd as a framework feed entry and manages its single view. getExpressAdView
 * fetches the SDK view and caches it in feedView. Both render and getExpressAdView refuse to
 * proceed while that cached view is still attached to a parent. SDK interaction events reach the
 * feed callback once render registers the entry as listener, and bidding results are passed back
 * to the SDK ad.
 */
package io.dcloud.openapi.poly.adapter.ks;

import android.app.Activity;
import android.view.View;

import com.kwad.sdk.api.KsFeedAd;
import com.kwad.sdk.api.model.AdExposureFailedReason;

import io.dcloud.openapi.core.entry.DCloudAOLSlot;
import io.dcloud.openapi.core.module.DCBaseAOL;
import io.dcloud.openapi.core.util.MainHandlerUtil;

class KSFeedAOLEntry extends DCBaseAOL implements KsFeedAd.AdInteractionListener {

    public KsFeedAd feedAd;

    public View feedView;

    public KSFeedAOLEntry(DCloudAOLSlot dcloudSlot, Activity activity) {
        super(dcloudSlot, activity);
    }

    @Override
    public String getType() {
        return "ks";
    }

    @Override
    public void destroy() {
        if (feedAd != null) {
            feedAd = null;
        }
    }

    @Override
    public boolean isValid() {
        return feedAd != null;
    }

    /**
     * A cached view with a parent is already in a layout, so both render-fail and show-error are
     * signalled and the listener is not re-registered. Otherwise success is posted to the main
     * thread, and a missing ad fails synchronously.
     */
    @Override
    public void render() {
        if (feedView != null && feedView.getParent() != null) {
            if (getFeedAdCallback() != null) {
                getFeedAdCallback().onRenderFail();
                getFeedAdCallback().onShowError();
            }
            return;
        }
        if (feedAd != null) {
            feedAd.setAdInteractionListener(this);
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
     * On the first call there is no cached view, so one is fetched and stored. Once it is added to
     * a layout, a second call finds a parent, reports onShowError and returns null. After the view
     * is removed, the next call fetches a fresh one from the SDK instead of reusing the cached
     * view.
     */
    @Override
    public View getExpressAdView(Activity activity) {
        if (feedView == null || feedView.getParent() == null) {
            feedView = feedAd == null ? null : feedAd.getFeedView(activity);
        } else {
            if (getFeedAdCallback() != null) {
                getFeedAdCallback().onShowError();
            }
            return null;
        }
        return feedView;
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

    @Override
    public void onDislikeClicked() {
        // 转化为 onClose
        if (getFeedAdCallback() != null) {
            getFeedAdCallback().onClosed("");
        }
    }

    /**
     * Download dialog events are ignored.
     */
    @Override
    public void onDownloadTipsDialogShow() {

    }

    @Override
    public void onDownloadTipsDialogDismiss() {

    }

    @Override
    public void biddingFail(int winEcmp, int moneyEcmp, int lossStatus) {
        super.biddingFail(winEcmp, moneyEcmp, lossStatus);
        if (feedAd != null) {
            AdExposureFailedReason reason = new AdExposureFailedReason();
            reason.winEcpm = winEcmp;
            feedAd.reportAdExposureFailed(2, reason);
        }
    }

    /**
     * Only the first argument is reported to the SDK as the bid eCPM.
     */
    @Override
    public void biddingSuccess(int currentCpm, int cpm) {
        super.biddingSuccess(currentCpm, cpm);
        if (feedAd != null) {
            feedAd.setBidEcpm(currentCpm);
        }
    }

    public void setAdEntry(KsFeedAd feedAd){
        this.feedAd = feedAd;
    }
}
