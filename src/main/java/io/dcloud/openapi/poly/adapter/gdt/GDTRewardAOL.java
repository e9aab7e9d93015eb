/*
 * Adapts a GDT rewarded video ad to the DCBaseAOLLoader lifecycle. load starts the SDK, builds
 * server-side verification options from the slot's user id and extra, then creates and loads the
 * ad. Load success is reported from onVideoCached rather than onADLoad, which is empty. Rewards
 * are passed on only when the callback implements RewVAOLInteractionListener. SDK errors become
 * show errors or load failures depending on the ad status. Bidding follows the same win/loss
 * pattern as the other adapters, with the stored price applied just before showAD.
 */
package io.dcloud.openapi.poly.adapter.gdt;

import android.app.Activity;
import android.text.TextUtils;

import com.qq.e.ads.rewardvideo.RewardVideoAD;
import com.qq.e.ads.rewardvideo.RewardVideoADListener;
import com.qq.e.ads.rewardvideo.ServerSideVerificationOptions;
import com.qq.e.comm.managers.GDTAdSdk;
import com.qq.e.comm.util.AdError;

import io.dcloud.openapi.core.entry.DCloudAOLSlot;
import io.dcloud.openapi.core.interfaces.AOLLoader;
import io.dcloud.openapi.core.module.DCBaseAOLLoader;
import io.dcloud.openapi.core.util.AOLErrorUtil;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

class GDTRewardAOL extends DCBaseAOLLoader implements RewardVideoADListener {

    /**
     * Null until the SDK start succeeds; show reaches it through isValid, and the other methods
     * check it for null.
     */
    public RewardVideoAD rewardAd;

    /**
     * Winning price from biddingSuccess, applied with setBidECPM in show; 0 if biddingSuccess
     * never runs.
     */
    public int bidPrice = 0;

    public GDTRewardAOL(DCloudAOLSlot adSlot, Activity activity) {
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
                // 有用户 id 或自定义信息时才设置服务端验证参数
                ServerSideVerificationOptions.Builder builder = null;
                if (!TextUtils.isEmpty(getSlot().getUserId())) {
                    builder = new ServerSideVerificationOptions.Builder();
                    builder.setUserId(getSlot().getUserId());  //用户 id
                }
                if (!TextUtils.isEmpty(getSlot().getExtra())) {
                    if (builder == null) {
                        builder = new ServerSideVerificationOptions.Builder();
                    }
                    builder.setCustomData(getSlot().getExtra()); // 激励视频服务端验证的自定义信息
                }
                rewardAd = new RewardVideoAD(getActivity(), getSlotId(), GDTRewardAOL.this);

                // The options are applied before loadAD is called.
                if (builder != null) {
                    rewardAd.setServerSideVerificationOptions(builder.build());
                }
                rewardAd.loadAD();
            }

            @Override
            public void onStartFailed(Exception e) {
                // A failed SDK start fails the load with -4001; rewardAd stays null, so a later
                // show reports -5008.
                loadFail(-4001, e.getMessage());
            }
        });

    }

    @Override
    public void show(Activity activity) {
        // A null activity reports -5014, and an ad that is not valid reports -5008. Either way
        // nothing is shown, and without a callback the failure is silent.
        if (activity == null) {
            if (getVideoAdCallback() != null) {
                getVideoAdCallback().onShowError(-5014, AOLErrorUtil.getErrorMsg(-5014));
            }
        } else {
            if (isValid()) {
                if (isSlotSupportBidding()) {
                    rewardAd.setBidECPM(bidPrice);
                }
                rewardAd.showAD(activity);
            } else {
                if (getVideoAdCallback() != null) {
                    getVideoAdCallback().onShowError(-5008, AOLErrorUtil.getErrorMsg(-5008));
                }
            }
        }
    }

    @Override
    public void destroy() {
    }

    @Override
    public boolean isValid() {
        return rewardAd != null && rewardAd.isValid();
    }

    @Override
    public void biddingSuccess(int expectCostPrice, int lossHighestPrice) {
        super.biddingSuccess(expectCostPrice, lossHighestPrice);
        if (rewardAd != null) {
            bidPrice = expectCostPrice;
            Map<String, Object> extendInfo = new HashMap<>();
            extendInfo.put("expectCostPrice", expectCostPrice);
            extendInfo.put("highestLossPrice", lossHighestPrice);
            rewardAd.sendWinNotification(extendInfo);
        }
    }

    @Override
    public void biddingFail(int winExpectCostPrice, int lossHighestPrice, int lossReason) {
        super.biddingFail(winExpectCostPrice, lossHighestPrice, lossReason);
        if (rewardAd != null) {
            // 将竞价失败原因转换为优量汇的失败原因码
            int gdtLossReason;
            // Loss reason 2 becomes 1, and any other value, for example 5, becomes 10001.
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
            rewardAd.sendLossNotification(extendInfo);
        }
    }

    @Override
    public void onADLoad() {

    }

    @Override
    public void onVideoCached() {
        // The eCPM is stored before loadSuccess, and only when the slot takes part in bidding.
        if (rewardAd != null && isSlotSupportBidding()) {
            setBiddingECPM(rewardAd.getECPM());
        }
        loadSuccess();
    }

    @Override
    public void onADShow() {

    }

    @Override
    public void onADExpose() {
        if (getVideoAdCallback() != null) {
            getVideoAdCallback().onShow();
        }
    }

    @Override
    public void onReward(Map<String, Object> map) {
        // The SDK's reward map is not used. The listener receives a JSON object holding only
        // provider "china", and a JSONException from that put is ignored.
        if (getVideoAdCallback() instanceof AOLLoader.RewVAOLInteractionListener) {
            JSONObject extra = new JSONObject();
            try {
                extra.put("provider", "china");
            } catch (JSONException e) {
                //ignored
            }
            ((AOLLoader.RewVAOLInteractionListener) getVideoAdCallback()).onReward(extra);
        }
    }

    @Override
    public void onVideoComplete() {
        if (getVideoAdCallback() != null) {
            getVideoAdCallback().onVideoPlayEnd();
        }
    }

    @Override
    public void onADClick() {
        if (getVideoAdCallback() != null) {
            getVideoAdCallback().onClick();
        }
    }

    @Override
    public void onADClose() {
        if (getVideoAdCallback() != null) {
            getVideoAdCallback().onClose();
        }
    }

    @Override
    public void onError(AdError error) {
        // With status 1 the error goes to the show callback as -5100 with type, code and message
        // in the text. With any other status it fails the load with the SDK's code.
        if (getAdStatus() == 1) {
            if (getVideoAdCallback() != null) {
                getVideoAdCallback().onShowError(-5100, "type:" + getType() + ";code:" + error.getErrorCode() + ";message:" + error.getErrorMsg());
            }
        } else {
            loadFail(error.getErrorCode(), error.getErrorMsg());
        }
    }
}
