/*
 * Adapts a GDT unified interstitial ad to the DCBaseAOLLoader lifecycle. init registers the app id
 * through the shared GDTInit, load starts the SDK and then creates and loads the ad, and show
 * displays it. This object is registered as both the ad listener and the media listener, so SDK
 * events come back here and are passed on as loadSuccess/loadFail or to the video ad callback. Ad
 * type 15 selects the interstitial load and show calls, and every other type selects the
 * full-screen ones. With bidding, the eCPM read on render success feeds the auction, and the
 * winning price is handed back to the ad just before it is shown.
 */
package io.dcloud.openapi.poly.adapter.gdt;

import android.app.Activity;

import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;
import com.qq.e.ads.interstitial2.UnifiedInterstitialADListener;
import com.qq.e.ads.interstitial2.UnifiedInterstitialMediaListener;
import com.qq.e.comm.managers.GDTAdSdk;
import com.qq.e.comm.util.AdError;

import io.dcloud.openapi.core.entry.DCloudAOLSlot;
import io.dcloud.openapi.core.module.DCBaseAOLLoader;
import io.dcloud.openapi.core.util.AOLErrorUtil;

import java.util.HashMap;
import java.util.Map;

class GDTFullScreenAOL extends DCBaseAOLLoader implements UnifiedInterstitialADListener, UnifiedInterstitialMediaListener {

    /**
     * Assigned only after the SDK start succeeds in load; every method that touches it first
     * checks it for null, directly or through isValid.
     */
    public UnifiedInterstitialAD fullScreenAd;

    /**
     * Winning price stored by biddingSuccess and passed to setBidECPM in show; stays 0 if
     * biddingSuccess never runs.
     */
    public int bidPrice = 0;

    public GDTFullScreenAOL(DCloudAOLSlot adSlot, Activity activity) {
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
        // The ad is created only inside onStartSuccess, so until the start completes fullScreenAd
        // is null and isValid is false. A start failure fails the load with -4001 and the
        // exception's message.
        GDTAdSdk.start(new GDTAdSdk.OnStartListener() {
            @Override
            public void onStartSuccess() {
                fullScreenAd = new UnifiedInterstitialAD(getActivity(), getSlotId(), GDTFullScreenAOL.this);
                //视频素材加载、播放策略
                fullScreenAd.setVideoOption(new VideoOption.Builder()
                        .setAutoPlayMuted(false)  //设置视频自动播放时播放是否静音false--有声
                        .setDetailPageMuted(true) //设置视频详情页播放时播放是否静音true--静音
                        .build());
                fullScreenAd.setMediaListener(GDTFullScreenAOL.this);
                // 广告类型 15 按插屏加载，其余按全屏加载
                if (getAdType() == 15) {
                    fullScreenAd.loadAD();
                } else {
                    fullScreenAd.loadFullScreenAD();
                }
            }

            @Override
            public void onStartFailed(Exception e) {
                loadFail(-4001, e.getMessage());
            }
        });
    }

    @Override
    public void show(Activity activity) {
        // Without an activity nothing is shown and -5014 goes to the callback; if no callback is
        // set, the call ends silently.
        if (activity == null) {
            if (getVideoAdCallback() != null) {
                getVideoAdCallback().onShowError(-5014, AOLErrorUtil.getErrorMsg(-5014));
            }
        } else {
            if (isValid()) {
                // The price is set right before display, so the SDK gets whatever biddingSuccess
                // stored, or 0 if it never ran.
                if (isSlotSupportBidding()) {
                    fullScreenAd.setBidECPM(bidPrice);
                }
                if (getAdType() == 15) {
                    fullScreenAd.show();
                } else {
                    fullScreenAd.showFullScreenAD(activity);
                }
            } else {
                if (getVideoAdCallback() != null) {
                    getVideoAdCallback().onShowError(-5008, AOLErrorUtil.getErrorMsg(-5008));
                }
            }
        }
    }

    @Override
    public void destroy() {
        if (fullScreenAd != null) {
            // The null check covers destroy being called before the SDK start has created the ad.
            fullScreenAd.destroy();
        }
    }

    @Override
    public boolean isValid() {
        return fullScreenAd != null && fullScreenAd.isValid();
    }

    @Override
    public void biddingSuccess(int expectCostPrice, int lossHighestPrice) {
        // The base class is told first; the price and the win notification follow only if the ad
        // exists.
        super.biddingSuccess(expectCostPrice, lossHighestPrice);
        if (fullScreenAd != null) {
            bidPrice = expectCostPrice;
            Map<String, Object> extendInfo = new HashMap<>();
            extendInfo.put("expectCostPrice", expectCostPrice);
            extendInfo.put("highestLossPrice", lossHighestPrice);
            fullScreenAd.sendWinNotification(extendInfo);
        }
    }

    @Override
    public void biddingFail(int winExpectCostPrice, int lossHighestPrice, int lossReason) {
        super.biddingFail(winExpectCostPrice, lossHighestPrice, lossReason);
        if (fullScreenAd != null) {
            // 将竞价失败原因转换为优量汇的失败原因码
            int gdtLossReason;
            // Loss reason 2 becomes 1, and any other value, for example 3, becomes 10001.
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
            fullScreenAd.sendLossNotification(extendInfo);
        }
    }

    @Override
    public void onNoAD(AdError error) {
        // Any no-ad error fails the load with the SDK's own code and message.
        loadFail(error.getErrorCode(), error.getErrorMsg());
    }

    @Override
    public void onADReceive() {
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
    public void onADLeftApplication() {
    }

    @Override
    public void onADOpened() {
    }

    @Override
    public void onADClosed() {
        if (getVideoAdCallback() != null) {
            getVideoAdCallback().onClose();
        }
    }

    @Override
    public void onVideoInit() {
    }

    @Override
    public void onVideoLoading() {
    }

    @Override
    public void onVideoCached() {
    }

    @Override
    public void onVideoReady(long l) {
    }

    @Override
    public void onVideoStart() {
    }

    @Override
    public void onVideoPause() {
    }

    @Override
    public void onVideoComplete() {
        if (getVideoAdCallback() != null) {
            getVideoAdCallback().onVideoPlayEnd();
        }
    }

    @Override
    public void onVideoError(AdError error) {
        if (getVideoAdCallback() != null) {
            // Playback errors reach the callback as -5100, with the type, SDK code and message
            // packed into the text.
            getVideoAdCallback().onShowError(-5100, "type:" + getType() + "code:" + error.getErrorCode() + ";message:" + error.getErrorMsg());
        }
    }

    @Override
    public void onVideoPageOpen() {
    }

    @Override
    public void onVideoPageClose() {
    }

    @Override
    public void onRenderSuccess() {
        // The eCPM is stored before loadSuccess is reported. onADReceive does nothing, so render
        // success is what completes the load.
        if (fullScreenAd != null && isSlotSupportBidding()) {
            setBiddingECPM(fullScreenAd.getECPM());
        }
        loadSuccess();
    }

    @Override
    public void onRenderFail() {
        // With status 0 or 1 a render failure reaches the show callback as -5100. While loading
        // it fails the load with the same code.
        if (getAdStatus() == 0 || getAdStatus() == 1) {
            if (getVideoAdCallback() != null) {
                getVideoAdCallback().onShowError(-5100, AOLErrorUtil.getErrorMsg(-5100));
            }
        } else {
            loadFail(-5100, AOLErrorUtil.getErrorMsg(-5100));
        }
    }

}
