/*
 * Adapts a Ks SDK reward video ad to the DCBaseAOLLoader lifecycle. init registers the app id
 * through the shared KSInit. load checks the slot id, attaches optional user and extra data for
 * the reward callback, and requests one ad. A successful load stores the first ad in rewardVideoAd
 * and registers this object for its interaction events. Playback, click, close and error events go
 * to the video ad callback. A reward verification produces an onReward call only when that
 * callback is the reward-capable listener type. show needs both a loaded ad that the SDK still
 * reports as enabled and a non-null activity.
 */
package io.dcloud.openapi.poly.adapter.ks;

import android.app.Activity;
import android.content.res.Configuration;
import android.text.TextUtils;

import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsRewardVideoAd;
import com.kwad.sdk.api.KsScene;
import com.kwad.sdk.api.KsVideoPlayConfig;
import com.kwad.sdk.api.model.AdExposureFailedReason;

import io.dcloud.openapi.core.entry.DCloudAOLSlot;
import io.dcloud.openapi.core.interfaces.AOLLoader;
import io.dcloud.openapi.core.module.DCBaseAOLLoader;
import io.dcloud.openapi.core.util.AOLErrorUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class KSRewardAOL extends DCBaseAOLLoader implements KsLoadManager.RewardVideoAdListener, KsRewardVideoAd.RewardAdInteractionListener {
    public KsRewardVideoAd rewardVideoAd;

    public KSRewardAOL(DCloudAOLSlot adLoaderParam, Activity activity) {
        super(adLoaderParam, activity);
    }

    @Override
    public String getType() {
        return "ks";
    }

    @Override
    public boolean isValid() {
        // Besides the null check, this asks the SDK whether the ad is still usable, so a loaded ad
        // that is no longer enabled makes show report -5008.
        return rewardVideoAd != null && rewardVideoAd.isAdEnable();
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
        String slotId = getSlotId();
        if (TextUtils.isEmpty(slotId)) {
            loadFail(-9999, "");
            return;
        }
        // Any parse failure leaves adSlotId at 0, so "abc", "0" and "-5" all fail with -9999
        // below.
        long adSlotId = 0;
        try {
            adSlotId = Long.parseLong(slotId);
        } catch (Exception ignored) {
        }
        if (adSlotId <= 0) {
            loadFail(-9999, "");
            return;
        }
        KsScene.Builder builder = new KsScene.Builder(adSlotId).adNum(1);
        // Only non-empty user id and extra are sent, under the keys thirdUserId and extraData. If
        // both are empty, no reward callback data is attached at all.
        Map<String, String> map = new HashMap<>();
        if (!TextUtils.isEmpty(getSlot().getUserId())) {
            map.put("thirdUserId", getSlot().getUserId());
        }
        if (!TextUtils.isEmpty(getSlot().getExtra())) {
            map.put("extraData", getSlot().getExtra());
        }
        if (map.size() > 0) {
            builder.rewardCallbackExtraData(map);
        }
        try {
            // Synchronous SDK exceptions become a load failure, and the asynchronous result comes
            // back through onRewardVideoAdLoad or onError.
            KsAdSDK.getLoadManager().loadRewardVideoAd(builder.build(), this);
        } catch (Exception e) {
            loadFail(-9999, "");
        }
    }

    @Override
    public void biddingFail(int ecpm, int reason, int adnId) {
        // The base class records the loss first, and the SDK is told only if an ad was actually
        // loaded.
        super.biddingFail(ecpm, reason, adnId);
        if (rewardVideoAd != null) {
            AdExposureFailedReason failedReason = new AdExposureFailedReason();
            failedReason.winEcpm = ecpm;
            rewardVideoAd.reportAdExposureFailed(2, failedReason);
        }
    }

    @Override
    public void biddingSuccess(int ecpm, int adnId) {
        super.biddingSuccess(ecpm, adnId);
        if (rewardVideoAd != null) {
            // The winning price and adnId are both passed on to the loaded ad.
            rewardVideoAd.setBidEcpm(ecpm, adnId);
        }
    }

    public void onRequestResult(int i) {

    }

    @Override
    public void onError(int code, String msg) {
        loadFail(code, msg);
    }

    @Override
    public void onRewardVideoAdLoad(List<KsRewardVideoAd> list) {
        if (list != null && list.size() > 0) {
            // Keeps only the first ad, matching adNum(1), and registers for interaction events
            // before loadSuccess so that no show-time event is missed.
            rewardVideoAd = list.get(0);
            rewardVideoAd.setRewardAdInteractionListener(this);
            if (isSlotSupportBidding()) {
                // The bid eCPM is set only for bidding slots and before loadSuccess, so it is in
                // place when success is reported.
                setBiddingECPM(rewardVideoAd.getECPM());
            }
            loadSuccess();
        } else {
            loadFail(-40003, AOLErrorUtil.getErrorMsg(200000));
        }
    }

    @Override
    public void onRewardVideoResult(List<KsRewardVideoAd> list) {

    }

    @Override
    public void onAdClicked() {
        if (getVideoAdCallback() != null) {
            getVideoAdCallback().onClick();
        }
    }

    @Override
    public void onPageDismiss() {
        // For reward videos, dismissing the SDK page is what reports close.
        if (getVideoAdCallback() != null) {
            getVideoAdCallback().onClose();
        }
    }

    @Override
    public void onVideoPlayStart() {
        if (getVideoAdCallback() != null) {
            // Show is reported when playback starts, not when the page opens.
            getVideoAdCallback().onShow();
        }
    }

    @Override
    public void onVideoPlayError(int code, int extra) {
        if (getVideoAdCallback() != null) {
            // Builds the same -5100 message shape as other errors. For example, code 3 and extra 7
            // give "type:kscode:3;message:7".
            getVideoAdCallback().onShowError(-5100, "type:" + getType() + "code:" + code + ";message:" + extra);
        }
    }


    @Override
    public void onVideoPlayEnd() {
        if (getVideoAdCallback() != null) {
            getVideoAdCallback().onVideoPlayEnd();
        }
    }

    @Override
    public void onVideoSkipToEnd(long l) {

    }

    /**
     * Only the no-argument onRewardVerify below delivers a reward, and the data in this map is not
     * used.
     */
    @Override
    public void onRewardVerify(Map<String, Object> map) {

    }

    @Override
    public void onRewardVerify() {
        // The reward goes out only when the callback implements RewVAOLInteractionListener, so any
        // other callback type gets no reward event.
        if (getVideoAdCallback() instanceof AOLLoader.RewVAOLInteractionListener) {
            JSONObject obj = new JSONObject();
            try {
                // put with a non-null name and a string value does not throw, so the empty catch
                // only satisfies the checked exception.
                obj.put("provider", "china");
            } catch (JSONException e) {
            }
            ((AOLLoader.RewVAOLInteractionListener) getVideoAdCallback()).onReward(obj);
        }
    }

    @Override
    public void onExtraRewardVerify(int i) {

    }

    @Override
    public void onRewardStepVerify(int i, int i1) {

    }

    @Override
    public void show(Activity activity) {
        if (activity != null) {
            if (isValid()) {
                // Only orientation is configured: any orientation other than portrait is shown in
                // landscape.
                rewardVideoAd.showRewardVideoAd(activity, new KsVideoPlayConfig.Builder().showLandscape(getSlot().getOrientation() != Configuration.ORIENTATION_PORTRAIT).build());
            } else {
                // With no callback set, a failed show is silently ignored.
                if (getVideoAdCallback() == null) {
                    return;
                }
                getVideoAdCallback().onShowError(-5008, AOLErrorUtil.getErrorMsg(-5008));
            }
        } else {
            if (getVideoAdCallback() == null) {
                return;
            }
            getVideoAdCallback().onShowError(-5014, AOLErrorUtil.getErrorMsg(-5014));
        }
    }
}
