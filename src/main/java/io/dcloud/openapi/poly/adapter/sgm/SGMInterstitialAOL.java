/*
 * Loads and shows one interstitial ad through the WindAds SDK and relays its events to the base
 * loader's video callback. init starts the shared SDK; load builds a fresh request and ad and
 * registers this class as listener. The SDK's load callback then reports either an eCPM plus
 * success, or a failure. In bidding slots the auction outcome is sent back to the ad, and the
 * winning price is set on it just before show.
 */
package io.dcloud.openapi.poly.adapter.sgm;

import android.app.Activity;
import android.text.TextUtils;

import com.sigmob.windad.WindAdBiddingLossReason;
import com.sigmob.windad.WindAdError;
import com.sigmob.windad.newInterstitial.WindNewInterstitialAd;
import com.sigmob.windad.newInterstitial.WindNewInterstitialAdListener;
import com.sigmob.windad.newInterstitial.WindNewInterstitialAdRequest;

import io.dcloud.openapi.core.entry.DCloudAOLSlot;
import io.dcloud.openapi.core.module.DCBaseAOLLoader;
import io.dcloud.openapi.core.util.AOLErrorUtil;

import java.util.HashMap;
import java.util.Map;

public class SGMInterstitialAOL extends DCBaseAOLLoader implements WindNewInterstitialAdListener {
    public WindNewInterstitialAd ad;

    /**
     * Winning price stored by biddingSuccess. It stays 0 until a win is reported and is passed to
     * the ad on show.
     */
    public int bidPrice = 0;

    public SGMInterstitialAOL(DCloudAOLSlot dCloudAOLSlot, Activity activity) {
        super(dCloudAOLSlot, activity);
    }

    @Override
    public void init(String appId, String appKey) {
        SGMInit.getInstance().init(getActivity(),appId,appKey);
    }

    @Override
    public void load() {
        WindNewInterstitialAdRequest request = new WindNewInterstitialAdRequest(getSlotId(),null,null);
        // The ad is reachable only through this field, so isValid, show, destroy and the bidding
        // reports all act on the most recent load.
        ad = new WindNewInterstitialAd(request);
        ad.setWindNewInterstitialAdListener(this);
        ad.loadAd();
    }

    @Override
    public void biddingFail(int price, int secondPrice, int failCode) {
        super.biddingFail(price, secondPrice, failCode);
        if(ad!=null){
            Map<String,Object> info = new HashMap<>();
            info.put("AUCTION_PRICE", price);
            info.put("CURRENCY", "CNY");
            // failCode 2 is reported as a low-price loss; any other code, including 0, is reported
            // as a timeout.
            String reason = failCode!=2?WindAdBiddingLossReason.LOSS_REASON_RETURN_TIMEOUT.getCode():WindAdBiddingLossReason.LOSS_REASON_LOW_PRICE.getCode();
            info.put("LOSS_REASON", reason);
            info.put("ADN_ID","10001");
            ad.sendLossNotificationWithInfo(info);
        }
    }

    @Override
    public void biddingSuccess(int price, int secondPrice) {
        super.biddingSuccess(price, secondPrice);
        if(ad!=null){
            this.bidPrice = price;
            Map<String,Object> info = new HashMap<>();
            info.put("AUCTION_PRICE", price);
            info.put("HIGHEST_LOSS_PRICE", secondPrice);
            info.put("CURRENCY", "CNY");
            ad.sendWinNotificationWithInfo(info);
        }
    }

    @Override
    public String getType() {
        return "sgm";
    }

    @Override
    public boolean isValid() {
        return ad!=null&&ad.isReady();
    }

    @Override
    public void show(Activity activity) {
        // Checks run in order: a null activity reports -5014, an ad that is not ready reports
        // -5008, and a false result from the SDK's show reports -5100. Each is sent only when a
        // callback is set.
        if(activity==null){
            if(getVideoAdCallback()!=null){
                getVideoAdCallback().onShowError(-5014, AOLErrorUtil.getErrorMsg(-5014));
            }
            return;
        }

        if(!isValid()){
            if(getVideoAdCallback()!=null){
                getVideoAdCallback().onShowError(-5008, AOLErrorUtil.getErrorMsg(-5008));
            }
            return;
        }

        if(isSlotSupportBidding()){
            ad.setBidEcpm(bidPrice);
        }

        // The activity argument serves only the null check; the SDK is called with null.
        boolean showRes = ad.show(null);
        if(!showRes){
            if(getVideoAdCallback()!=null){
                getVideoAdCallback().onShowError(-5100, AOLErrorUtil.getErrorMsg(-5100));
            }
        }
    }

    @Override
    public void destroy() {
        if(ad!=null)ad.destroy();
    }

    @Override
    public void onInterstitialAdLoadSuccess(String s) {
        if(isSlotSupportBidding()){
            // Parses the SDK's eCPM string and keeps -1 when it is empty or not numeric. The float
            // is truncated, so "12.8" is passed on as 12.
            float ecpmResult = -1;
            String ecpm = ad.getEcpm();
            if (!TextUtils.isEmpty(ecpm)) {
                try {
                    ecpmResult = Float.parseFloat(ecpm);
                } catch (Exception e) {
                    try {
                        ecpmResult = Integer.parseInt(ecpm);
                    } catch (Exception exception) {
                    }
                }
            }
            setBiddingECPM((int) ecpmResult);
        }
        // Success is reported in every case, after any eCPM has been set.
        loadSuccess();
    }

    @Override
    public void onInterstitialAdPreLoadSuccess(String s) {
    }

    @Override
    public void onInterstitialAdPreLoadFail(String s) {
    }

    @Override
    public void onInterstitialAdLoadError(WindAdError windAdError, String s) {
        loadFail(windAdError.getErrorCode(),windAdError.getMessage());
    }

    @Override
    public void onInterstitialAdShow(String s) {
        // The SDK's show event is forwarded as both a show and a play-end, so listeners receive
        // both at once.
        if(getVideoAdCallback()!=null){
            getVideoAdCallback().onShow();
            getVideoAdCallback().onVideoPlayEnd();
        }
    }

    @Override
    public void onInterstitialAdClicked(String s) {
        if(getVideoAdCallback()!=null){
            getVideoAdCallback().onClick();
        }
    }

    @Override
    public void onInterstitialAdClosed(String s) {
        if(getVideoAdCallback()!=null){
            getVideoAdCallback().onClose();
        }
    }

    @Override
    public void onInterstitialAdShowError(WindAdError windAdError, String s) {
        if(getVideoAdCallback()!=null){
            // Show failures from the SDK also use -5100, but the text carries the ad type, the SDK
            // code and its message.
            getVideoAdCallback().onShowError(-5100,"type:"+getType()+";code:"+windAdError.getErrorCode()+";message:"+windAdError.getMessage());
        }
    }
}
