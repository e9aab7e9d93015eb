/*
 * Registers exactly one native module, a new AwardVideModule bound to the given React context,
 * each time React Native asks this package for its modules.
 */
package io.dcloud.uni_ad;

import com.facebook.react.ReactPackage;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;

import java.util.Collections;
import java.util.List;

/**
 * Hands AwardVideModule to React Native; MainApplication lists this package.
 */
public class AwardVidePackage implements ReactPackage {
    @Override
    public List<NativeModule> createNativeModules(ReactApplicationContext reactContext) {
        return Collections.<NativeModule>singletonList(new AwardVideModule(reactContext));
    }
}
