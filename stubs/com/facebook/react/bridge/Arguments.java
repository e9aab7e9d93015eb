// Stand-in for React Native's Arguments (com.facebook.react.bridge): plain, local.
package com.facebook.react.bridge;

public class Arguments {
    public static WritableMap createMap() {
        return new WritableMap();
    }
}
