// Stand-in for React Native's ReactInstanceManager (com.facebook.react): registers the modules of
// every package in the context at once (no JS thread). Plain, local.
package com.facebook.react;

import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContext;

import java.util.List;

public class ReactInstanceManager {
    private final ReactContext mCurrentReactContext;

    ReactInstanceManager(ReactApplicationContext context, List<ReactPackage> packages) {
        for (ReactPackage reactPackage : packages) {
            for (NativeModule module : reactPackage.createNativeModules(context)) {
                context.addNativeModule(module);
            }
        }
        mCurrentReactContext = context;
    }

    public ReactContext getCurrentReactContext() {
        return mCurrentReactContext;
    }
}
