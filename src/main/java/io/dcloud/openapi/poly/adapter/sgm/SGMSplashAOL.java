/*
 * Loads a splash ad through the WindAds SDK and shows it inside a container the caller supplies.
 * Show, click, skip, close and error events are forwarded to the base loader's video callback.
 * load builds a request with a fetch delay and auto-hide left on, and the SDK's load callbacks
 * report either an eCPM plus success, or a failure. In bidding slots the auction result is sent to
 * the ad, and the winning price is applied just before the ad is shown on the main thread.
 */
package io.dcloud.openapi.poly.adapter.sgm;

import android.app.Activity;
import android.os.Looper;
import android.text.TextUtils;
import android.view.ViewGroup;

import com.sigmob.windad.Splash.WindSplashAD;
import com.sigmob.windad.Splash.WindSplashADListener;
import com.sigmob.windad.Splash.WindSplashAdRequest;
import com.sigmob.windad.WindAdBiddingLossReason;
import com.sigmob.windad.WindAdError;

import io.dcloud.openapi.core.entry.DCloudAOLSlot;
import io.dcloud.openapi.core.module.DCBaseAOLLoader;
import io.dcloud.openapi.core.util.AOLErrorUtil;
import io.dcloud.openapi.core.util.MainHandlerUtil;

import java.util.HashMap;
import java.util.Map;

public class SGMSplashAOL extends DCBaseAOLLoader implements WindSplashADListener {
    public WindSplashAD ad;
    public int bidPrice = 0;
    public SGMSplashAOL(DCloudAOLSlot dCloudAOLSlot, Activity activity) {
        super(dCloudAOLSlot, activity);
    }

    @Override
    public void init(String appId, String appKey) {
        SGMInit.getInstance().init(getActivity(),appId,appKey);
    }

    @Override
    public void load() {
        // False keeps the SDK's auto-hide enabled; the fetch delay of 5 is passed straight to the
        // request.
        boolean disableAutoHideAd = false;
        WindSplashAdRequest splashAdRequest = new WindSplashAdRequest(getSlotId(), null, null);
        splashAdRequest.setDisableAutoHideAd(disableAutoHideAd);
        splashAdRequest.setFetchDelay(5);
        // Unlike the other loaders, the listener goes into the constructor, so it is in place
        // before loadAd.
        ad = new WindSplashAD(splashAdRequest, this);
        ad.loadAd();
    }

    @Override
    public void biddingFail(int price, int secondPrice, int failCode) {
        super.biddingFail(price, secondPrice, failCode);
        if(ad!=null){
            Map<String,Object> info = new HashMap<>();
            info.put("AUCTION_PRICE", price);
            info.put("CURRENCY", "CNY");
            // failCode 2 is reported as a low-price loss; any other value is reported as a
            // timeout.
            String reason = failCode!=2? WindAdBiddingLossReason.LOSS_REASON_RETURN_TIMEOUT.getCode():WindAdBiddingLossReason.LOSS_REASON_LOW_PRICE.getCode();
            info.put("LOSS_REASON", reason);
            info.put("ADN_ID","10001");
            ad.sendLossNotificationWithInfo(info);
        }
    }

    @Override
    public void biddingSuccess(int price, int secondPrice) {
        super.biddingSuccess(price, secondPrice);
        if(ad!=null){
            // Stored for showIn, which passes it to the ad in bidding slots.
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
    public void showIn(ViewGroup container) {
        // A null container reports -5014 and an ad that is not ready reports -5008, each only when
        // a callback is set. No result of the SDK's show is checked here, so show failures arrive
        // through onSplashAdShowError.
        if(container==null){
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

        // Android views must be touched on the main thread. A call already on the main looper
        // shows at once; any other thread posts the same steps to the main handler, so they run
        // later and the ad's readiness is not checked again.
        if(Looper.myLooper()==Looper.getMainLooper()){
            // The bid price is applied just before show, on either path.
            if(isSlotSupportBidding()){
                ad.setBidEcpm(bidPrice);
            }
            ad.show(container);
        }else{
            MainHandlerUtil.getMainHandler().post(() -> {
                if(isSlotSupportBidding()){
                    ad.setBidEcpm(bidPrice);
                }
                ad.show(container);
            });
        }
    }

    @Override
    public void onSplashAdLoadSuccess(String s) {
        if(isSlotSupportBidding()){
            // An empty or unparsable eCPM leaves -1; a value such as "3.7" is truncated to 3.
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
        loadSuccess();
    }

    @Override
    public void onSplashAdLoadFail(WindAdError windAdError, String s) {
        loadFail(windAdError.getErrorCode(),windAdError.getMessage());
    }

    @Override
    public void onSplashAdShow(String s) {
        if(getVideoAdCallback()!=null){
            getVideoAdCallback().onShow();
        }
    }

    @Override
    public void onSplashAdClose(String s) {
        if(getVideoAdCallback()!=null){
            getVideoAdCallback().onClose();
        }
    }

    @Override
    public void onSplashAdClick(String s) {
        if(getVideoAdCallback()!=null){
            getVideoAdCallback().onClick();
        }
    }

    @Override
    public void onSplashAdShowError(WindAdError windAdError, String s) {
        if(getVideoAdCallback()!=null){
            // SDK show errors are reported as -5100, with the type, SDK code and message joined in
            // the text.
            getVideoAdCallback().onShowError(-5100,"type:"+getType()+";code:"+windAdError.getErrorCode()+";message:"+windAdError.getMessage());
        }
    }

    @Override
    public void destroy() {
    }

    @Override
    public void onSplashAdSkip(String s) {
        // Skip is forwarded as its own onSkip event, separate from close.
        if(getVideoAdCallback()!=null){
            getVideoAdCallback().onSkip();
        }
    }
}
