// Stand-in for React Native's DeviceEventManagerModule (com.facebook.react.modules.core): the
// emitter that ReactContext.getJSModule hands out. Plain, local.
package com.facebook.react.modules.core;

public class DeviceEventManagerModule {
    public interface RCTDeviceEventEmitter {
        void emit(String eventName, Object data);
    }
}
