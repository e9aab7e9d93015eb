/*
 * Application that stores itself in a static field for getInstance and supplies a React Native
 * host whose only package is AwardVidePackage.
 */
package com.nortevia.manke;

import android.app.Application;

import com.facebook.react.ReactApplication;
import com.facebook.react.ReactNativeHost;
import com.facebook.react.ReactPackage;

import java.util.Arrays;
import java.util.List;

import io.dcloud.uni_ad.AwardVidePackage;

public class MainApplication extends Application implements ReactApplication {
    private static MainApplication instance;

    private final ReactNativeHost mReactNativeHost = new ReactNativeHost(this) {
        @Override
        protected List<ReactPackage> getPackages() {
            return Arrays.<ReactPackage>asList(new AwardVidePackage());
        }
    };

    /**
     * Null until onCreate has run, so callers before application creation get null.
     */
    public static MainApplication getInstance() {
        return instance;
    }

    @Override
    public ReactNativeHost getReactNativeHost() {
        return mReactNativeHost;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }
}
