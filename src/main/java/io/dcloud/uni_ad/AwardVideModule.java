/*
 * React Native native module, exposed to JavaScript as "AwardVide", that lets scripts play a
 * rewarded video through AwardVideUtils or open SplashActivity on top of the main activity. The
 * constructor stores the React context in a static field, and show later uses it to send events
 * back to JavaScript.
 */
package io.dcloud.uni_ad;

import android.content.Intent;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.nortevia.manke.MainActivity;

public class AwardVideModule extends ReactContextBaseJavaModule {
    /**
     * Static, so each new module instance overwrites the context that show uses.
     */
    public static ReactContext sReactContext;
    public AwardVideModule(ReactApplicationContext reactContext) {
        super(reactContext);
        sReactContext = reactContext;
    }

    @ReactMethod
    public void  show(){
        // If MainActivity.sMainActivity is null, showAwardVideo sends onError instead of loading
        // an ad.
        AwardVideUtils.showAwardVideo(sReactContext,  MainActivity.sMainActivity);
    }

    @ReactMethod
    public void  showSplash(){
        MainActivity.sMainActivity.startActivity(new Intent(MainActivity.sMainActivity, SplashActivity.class));
        // Both animations set to 0, so the splash appears with no transition.
        MainActivity.sMainActivity.overridePendingTransition(0, 0);
    }
    @Override
    public String getName() {
        return "AwardVide";
    }
}
