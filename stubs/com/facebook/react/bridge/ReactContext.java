// Stand-in for React Native's ReactContext (com.facebook.react.bridge): holds the native modules by
// name and hands emitted device events to the listeners that play JavaScript. Plain, local.
package com.facebook.react.bridge;

import android.content.Context;
import android.content.ContextWrapper;

import com.facebook.react.modules.core.DeviceEventManagerModule.RCTDeviceEventEmitter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ReactContext extends ContextWrapper {
    private final Map<String, NativeModule> mModules = new HashMap<>();
    private final List<RCTDeviceEventEmitter> mJSListeners = new ArrayList<>();
    private final RCTDeviceEventEmitter mEmitter = (eventName, data) -> {
        for (RCTDeviceEventEmitter listener : mJSListeners) {
            listener.emit(eventName, data);
        }
    };

    public ReactContext(Context base) {
        super(base);
    }

    public void addNativeModule(NativeModule module) {
        mModules.put(module.getName(), module);
    }

    public NativeModule getNativeModule(String moduleName) {
        return mModules.get(moduleName);
    }

    /** Plays JavaScript's side: the listener gets every event emitted through getJSModule. */
    public void addJSListener(RCTDeviceEventEmitter listener) {
        mJSListeners.add(listener);
    }

    public <T> T getJSModule(Class<T> jsInterface) {
        return jsInterface.cast(mEmitter);
    }
}
