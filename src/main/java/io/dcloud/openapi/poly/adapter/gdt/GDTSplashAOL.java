/*
 * Adapts a GDT splash ad to the DCBaseAOLLoader lifecycle. load starts the SDK and only fetches
 * the ad; showIn later renders it into a caller's container on the main thread. onADLoaded reports
 * load success, storing the eCPM first when the slot bids. Exposure and click go to the video
 * callback. Close is reported once, through the closeReported flag shared by onADTick and
 * onADDismissed. onNoAD becomes a show error or a load failure depending on the ad status.
 */
package io.dcloud.openapi.poly.adapter.gdt;

import android.app.Activity;
import android.os.Looper;
import android.view.ViewGroup;

import com.qq.e.ads.splash.SplashAD;
import com.qq.e.ads.splash.SplashADListener;
import com.qq.e.comm.managers.GDTAdSdk;
import com.qq.e.comm.util.AdError;

import io.dcloud.openapi.core.entry.DCloudAOLSlot;
import io.dcloud.openapi.core.module.DCBaseAOLLoader;
import io.dcloud.openapi.core.util.AOLErrorUtil;
import io.dcloud.openapi.core.util.MainHandlerUtil;

import java.util.HashMap;
import java.util.Map;

class GDTSplashAOL extends DCBaseAOLLoader implements SplashADListener {

    /**
     * Null until the SDK start succeeds in load; showIn reports -5008 while it is null.
     */
    public SplashAD splashAd;

    public int bidPrice = 0;

    /** Set once close is reported: the last tick and onADDismissed both end the ad. */
    private boolean closeReported;

    public GDTSplashAOL(DCloudAOLSlot adSlot, Activity activity) {
        super(adSlot, activity);
    }

    @Override
    public String getType() {
        return "gdt";
    }

    @Override
    public void init(String appId, String adSlot) {
        GDTInit.getInstance().init(getActivity(), appId);
    }

    @Override
    public void load() {
        GDTAdSdk.start(new GDTAdSdk.OnStartListener() {
            @Override
            public void onStartSuccess() {
                splashAd = new SplashAD(getActivity(), getSlotId(), GDTSplashAOL.this);
                // Fetches without displaying, so nothing appears until showIn supplies a
                // container.
                splashAd.fetchAdOnly();
            }

            @Override
            public void onStartFailed(Exception e) {
                loadFail(-4001, e.getMessage());
            }
        });
    }

    @Override
    public void showIn(ViewGroup container) {
        if (splashAd != null) {
            if (container != null) {
                // On the main thread the ad is shown directly. Otherwise the same two steps are
                // posted to the main handler, with setBidECPM always before showAd.
                if (Looper.myLooper() == Looper.getMainLooper()) {
                    if (isSlotSupportBidding()) {
                        splashAd.setBidECPM(bidPrice);
                    }
                    splashAd.showAd(container);
                } else {
                    MainHandlerUtil.getMainHandler().post(() -> {
                        if (isSlotSupportBidding()) {
                            splashAd.setBidECPM(bidPrice);
                        }
                        splashAd.showAd(container);
                    });
                }
            } else {
                // A null container reports -5014, while a missing ad reports -5008 from the outer
                // branch.
                if (getVideoAdCallback() != null) {
                    getVideoAdCallback().onShowError(-5014, AOLErrorUtil.getErrorMsg(-5014));
                }
            }
        } else {
            if (getVideoAdCallback() != null) {
                getVideoAdCallback().onShowError(-5008, AOLErrorUtil.getErrorMsg(-5008));
            }
        }
    }

    @Override
    public void destroy() {
    }

    @Override
    public boolean isValid() {
        return splashAd != null && splashAd.isValid();
    }

    @Override
    public void biddingSuccess(int expectCostPrice, int lossHighestPrice) {
        super.biddingSuccess(expectCostPrice, lossHighestPrice);
        if (splashAd != null) {
            bidPrice = expectCostPrice;
            Map<String, Object> extendInfo = new HashMap<>();
            extendInfo.put("expectCostPrice", expectCostPrice);
            extendInfo.put("highestLossPrice", lossHighestPrice);
            splashAd.sendWinNotification(extendInfo);
        }
    }

    @Override
    public void biddingFail(int winExpectCostPrice, int lossHighestPrice, int lossReason) {
        super.biddingFail(winExpectCostPrice, lossHighestPrice, lossReason);
        if (splashAd != null) {
            // 将竞价失败原因转换为优量汇的失败原因码
            int gdtLossReason;
            // Loss reason 2 becomes 1, and any other value becomes 10001.
            switch (lossReason) {
                case 2:
                    gdtLossReason = 1;
                    break;
                default:
                    gdtLossReason = 10001;
                    break;
            }
            Map<String, Object> extendInfo = new HashMap<>();
            extendInfo.put("winPrice", winExpectCostPrice);
            extendInfo.put("lossReason", gdtLossReason);
            // 优量汇广告标准版的ADN ID 为 2
            extendInfo.put("adnId", 2);
            splashAd.sendLossNotification(extendInfo);
        }
    }

    @Override
    public void onADLoaded(long expireTimestamp) {
        // The eCPM is stored before loadSuccess; expireTimestamp is not used.
        if (splashAd != null && isSlotSupportBidding()) {
            setBiddingECPM(splashAd.getECPM());
        }
        loadSuccess();
    }

    @Override
    public void onADExposure() {
        if (getVideoAdCallback() != null) {
            getVideoAdCallback().onShow();
        }
    }

    @Override
    public void onADClicked() {
        if (getVideoAdCallback() != null) {
            getVideoAdCallback().onClick();
        }
    }

    @Override
    public void onADTick(long millisUntilFinished) {
        // Only the final tick at 0 reports close. Whichever of it and onADDismissed comes first
        // reports it, once per ad.
        if (millisUntilFinished == 0 && !closeReported && getVideoAdCallback() != null) {
            closeReported = true;
            getVideoAdCallback().onClose();
        }
    }

    @Override
    public void onADDismissed() {
        if (!closeReported && getVideoAdCallback() != null) {
            closeReported = true;
            getVideoAdCallback().onClose();
        }
    }

    @Override
    public void onADPresent() {
    }

    @Override
    public void onNoAD(AdError error) {
        // Status 0 or 1 sends the SDK's code and message to the show callback. Any other status
        // fails the load with them.
        if (getAdStatus() == 0 || getAdStatus() == 1) {
            if (getVideoAdCallback() != null) {
                getVideoAdCallback().onShowError(error.getErrorCode(), error.getErrorMsg());
            }
        } else {
            loadFail(error.getErrorCode(), error.getErrorMsg());
        }
    }
}
