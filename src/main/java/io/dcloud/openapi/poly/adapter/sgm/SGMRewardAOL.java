/*
 * Loads and shows one rewarded video through the WindAds SDK and forwards its events, including a
 * reward payload, to the base loader's video callback. load resets the reward flag, builds a
 * request carrying the slot's user id and extra, and registers this class as listener. The SDK's
 * callbacks then report the load outcome, playback and reward. The rewarded flag links the reward
 * event to the later play-end event, and in bidding slots the auction result and winning price
 * pass between the base loader and the ad.
 */
package io.dcloud.openapi.poly.adapter.sgm;

import android.app.Activity;
import android.text.TextUtils;

import com.sigmob.windad.WindAdBiddingLossReason;
import com.sigmob.windad.WindAdError;
import com.sigmob.windad.rewardVideo.WindRewardAdRequest;
import com.sigmob.windad.rewardVideo.WindRewardInfo;
import com.sigmob.windad.rewardVideo.WindRewardVideoAd;
import com.sigmob.windad.rewardVideo.WindRewardVideoAdListener;

import io.dcloud.openapi.core.entry.DCloudAOLSlot;
import io.dcloud.openapi.core.interfaces.AOLLoader;
import io.dcloud.openapi.core.module.DCBaseAOLLoader;
import io.dcloud.openapi.core.util.AOLErrorUtil;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class SGMRewardAOL extends DCBaseAOLLoader implements WindRewardVideoAdListener {
    public WindRewardVideoAd ad;
    /**
     * Written by onRewardAdRewarded and read by onRewardAdPlayEnd; volatile makes the write
     * visible to whichever thread delivers the later event. It is reset at the start of each load,
     * so a reward from an earlier ad does not carry over.
     */
    public volatile boolean rewarded = false;
    public int bidPrice = 0;

    public SGMRewardAOL(DCloudAOLSlot dCloudAOLSlot, Activity activity) {
        super(dCloudAOLSlot, activity);
    }

    @Override
    public void init(String appId, String appKey) {
        SGMInit.getInstance().init(getActivity(),appId,appKey);
    }

    @Override
    public void load() {
        rewarded = false;
        Map<String,Object> map = new HashMap<>();
        // An empty user id is sent as null, and extra goes into the map under "extra" only when
        // non-empty. A slot with neither yields a null user id and an empty map.
        String userId = !TextUtils.isEmpty(getSlot().getUserId()) ? getSlot().getUserId() : null;
        if(!TextUtils.isEmpty(getSlot().getExtra())){
            map.put("extra",getSlot().getExtra());
        }
        WindRewardAdRequest request = new WindRewardAdRequest(getSlotId(),userId,map);
        ad = new WindRewardVideoAd(request);
        ad.setWindRewardVideoAdListener(this);
        ad.loadAd();
    }

    @Override
    public void biddingFail(int price, int secondPrice, int failCode) {
        super.biddingFail(price, secondPrice, failCode);
        if(ad!=null){
            Map<String,Object> info = new HashMap<>();
            info.put("AUCTION_PRICE", price);
            info.put("CURRENCY", "CNY");
            // failCode 2 maps to a low-price loss; anything else maps to a timeout.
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
        // Same guard order as the interstitial loader: a null activity gives -5014, an ad that is
        // not ready gives -5008, and a refused show gives -5100. Each is sent only when a callback
        // is set.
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
    public void onRewardAdLoadSuccess(String s) {
        if(isSlotSupportBidding()){
            // An empty or non-numeric eCPM string leaves -1; otherwise the value is truncated, so
            // "5.9" becomes 5.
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
    public void onRewardAdPreLoadSuccess(String s) {
    }

    @Override
    public void onRewardAdPreLoadFail(String s) {
    }

    @Override
    public void onRewardAdLoadError(WindAdError windAdError, String s) {
        loadFail(windAdError.getErrorCode(),windAdError.getMessage());
    }

    @Override
    public void onRewardAdPlayStart(String s) {
        if(getVideoAdCallback()!=null){
            getVideoAdCallback().onShow();
        }
    }

    @Override
    public void onRewardAdPlayEnd(String s) {
        // Play-end is forwarded only after the reward event has set the flag. If the SDK reports
        // play end before or without a reward, listeners get no play-end.
        if(rewarded && getVideoAdCallback()!=null){
            getVideoAdCallback().onVideoPlayEnd();
        }
    }

    @Override
    public void onRewardAdClosed(String s) {
        if(getVideoAdCallback()!=null){
            getVideoAdCallback().onClose();
        }
    }

    @Override
    public void onRewardAdClicked(String s) {
        if(getVideoAdCallback()!=null){
            getVideoAdCallback().onClick();
        }
    }

    @Override
    public void onRewardAdPlayError(WindAdError windAdError, String s) {
        if(getVideoAdCallback()!=null){
            getVideoAdCallback().onShowError(-5100,"type:"+getType()+";code:"+windAdError.getErrorCode()+";message:"+windAdError.getMessage());
        }
    }

    @Override
    public void onRewardAdRewarded(WindRewardInfo rewardInfo, String s) {
        rewarded = true;
        // The reward goes only to callbacks that implement the rewarded-video listener; other
        // callbacks receive no reward event.
        if(getVideoAdCallback() instanceof AOLLoader.RewVAOLInteractionListener){
            // The reward payload is a JSON object holding a single provider entry.
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("provider","china");
            } catch (JSONException exception) {
            }
            ((AOLLoader.RewVAOLInteractionListener) getVideoAdCallback()).onReward(jsonObject);
        }
    }
}
