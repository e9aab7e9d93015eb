// Stand-in for React Native's ReactContextBaseJavaModule (com.facebook.react.bridge): plain, local.
package com.facebook.react.bridge;

public abstract class ReactContextBaseJavaModule implements NativeModule {
    public ReactContextBaseJavaModule(ReactApplicationContext reactContext) {
    }
}
