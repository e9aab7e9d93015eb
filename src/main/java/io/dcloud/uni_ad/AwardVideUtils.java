/*
 * Loads a rewarded video ad for a fixed slot id and shows it as soon as it is ready, reporting
 * each stage to JavaScript as a device event. showAwardVideo creates a DCRewardAd, attaches the
 * playback listener, then starts the load; the load listener's success callback calls show, so
 * playback events follow only a successful load. JavaScript receives onError for a missing
 * activity, onADShow and onRewardGet during playback, and onAllFail for load or display failures.
 */
package io.dcloud.uni_ad;

import android.app.Activity;
import android.util.Log;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.ReactContext;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.modules.core.DeviceEventManagerModule;

import io.dcloud.ads.core.entry.DCloudAdSlot;
import io.dcloud.ads.core.v2.reward.DCRewardAd;
import io.dcloud.ads.core.v2.reward.DCRewardAdListener;
import io.dcloud.ads.core.v2.reward.DCRewardAdLoadListener;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class AwardVideUtils {



    // uniapp激励视频
    public static final String rewardVideoId = "1628566167";
    /**
     * A null activity sends onError with code "8001" and the literal text "null" as awardPosId,
     * and returns before any ad object is created.
     */
    public static void showAwardVideo(ReactContext reactContext, final Activity activity) {
        if (activity == null) {
            WritableMap params = Arguments.createMap();
            params.putString("code", "8001");
            params.putString("message", "activity null");
            params.putString("awardPosId", "null");
            sendEvent(reactContext, "onError", params);
            return;
        }
        // Each call gets its own list, which both failure callbacks append to. Every failure adds
        // the SDK code and then the message, and the event message is Arrays.toString of
        // everything collected so far: for example, code 5 with message "x" gives "[5, x]".
        final List<String> stringList = new ArrayList<>();
        final DCRewardAd rewardAd = new DCRewardAd(activity);
        // Set before load so the playback callbacks are in place by the time onRewardAdLoad calls
        // show.
        rewardAd.setRewardAdListener(new DCRewardAdListener() {
            @Override
            public void onVideoPlayEnd() {
                Log.d("uniad", "videostate:onVideoPlayEnd  ");

            }

            @Override
            public void onClick() {
                //广告被点击时回调接口
                Log.d("uniad", "videostate:onClick  ");
            }

            @Override
            public void onSkip() {
                Log.d("uniad", "videostate:onSkip  ");
            }

            @Override
            public void onShow() {
                // Sent with null params, so JavaScript gets the event with no payload.
                sendEvent(reactContext,"onADShow",null);
                Log.d("uniad", "videostate:onShow  ");
            }

            @Override
            public void onClose() {
                Log.d("uniad", "videostate:onClose  ");
            }

            @Override
            public void onReward(JSONObject jsonObject) {
                // The JSONObject from the SDK is not forwarded; JavaScript only learns that a
                // reward was granted.
                sendEvent(reactContext,"onRewardGet",null);
                Log.d("uniad", "videostate:onReward  ");
            }

            @Override
            public void onShowError(final int code, final String message) {
                Log.d("uniad", "videostate:onShowError  ");
                WritableMap params = Arguments.createMap();
                // "222" marks a display failure and "111" marks a load failure; the SDK's own code
                // goes only into message.
                params.putString("code", "222");
                stringList.add(String.valueOf(code));
                stringList.add(String.valueOf(message));
                params.putString("message", Arrays.toString(stringList.toArray()));
                params.putString("awardPosId", rewardVideoId);
                sendEvent(reactContext, "onAllFail", params);
            }
        });
        // Shows straight into the same activity once loading succeeds; loading failure goes to
        // onError below instead.
        rewardAd.load(new DCloudAdSlot.Builder().adpid(rewardVideoId).build(), new DCRewardAdLoadListener() {
            @Override
            public void onRewardAdLoad() {
                rewardAd.show(activity);
                Log.d("uniad", "videostate:onRewardAdLoad  ");
            }

            @Override
            public void onError(int code, String message, JSONArray errors) {
                Log.e("打印日志", code+message);
                Log.d("uniad", "videostate:onError  "+code+message);
                WritableMap params = Arguments.createMap();
                params.putString("code", "111");
                stringList.add(String.valueOf(code));
                stringList.add(String.valueOf(message));
                params.putString("message", Arrays.toString(stringList.toArray()));
                params.putString("awardPosId", rewardVideoId);
                sendEvent(reactContext, "onAllFail", params);
 
            }
        });
    }

    /**
     * Emits through React Native's RCTDeviceEventEmitter; JavaScript listeners subscribe by
     * eventName.
     */
    private static void sendEvent(ReactContext reactContext,
                                  String eventName,
                                  WritableMap params) {
        reactContext
            .getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class)
            .emit(eventName, params);
    }
}
